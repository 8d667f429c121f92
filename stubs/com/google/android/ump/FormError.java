// Stand-in for the User Messaging Platform's FormError: an error with a message; see README.
package com.google.android.ump;

public class FormError {
    private final String message;

    public FormError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "FormError: " + message;
    }
}
