// Stand-in for Firebase Realtime Database (not served here): an error given to listeners.
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    private DatabaseError(String message) {
        this.message = message;
    }

    public static DatabaseError fromException(Throwable e) {
        return new DatabaseError("An unknown error occurred");
    }

    @Override
    public String toString() {
        return "DatabaseError: " + message;
    }
}
