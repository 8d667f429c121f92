// Stand-in for Firebase's events.Event: an event delivered to an EventHandler; see README.
package com.google.firebase.events;

public class Event<T> {
}
