// Stand-in for Firebase's events.EventHandler; see README.
package com.google.firebase.events;

public interface EventHandler<T> {
    void handle(Event<T> event);
}
