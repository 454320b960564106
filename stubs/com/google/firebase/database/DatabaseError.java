// Stand-in for Firebase Realtime Database (com.google.firebase.database.DatabaseError).
package com.google.firebase.database;

/** The in-memory tree never fails a read or a write, so no error is ever made. */
public final class DatabaseError {
    /**
     * Offers no code, message or toException(), unlike Firebase's.
     */
    private DatabaseError() {
    }
}
