// Stand-in for the AdMob Meta Audience Network mediation adapter: only named as the key of an extras bundle; see README.
package com.google.ads.mediation.facebook;

public class FacebookAdapter {
}
