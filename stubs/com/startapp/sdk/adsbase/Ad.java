// Stand-in for the StartApp SDK's Ad: the base of every StartApp ad handed to its listeners; see README.
package com.startapp.sdk.adsbase;

public abstract class Ad {
}
