// Stand-in for Firebase Realtime Database (com.google.firebase.database.FirebaseDatabase): one in-memory tree per process.
package com.google.firebase.database;

import java.util.Collections;

public final class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    private FirebaseDatabase() {
    }

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    /**
     * Data lives only in process memory here, never on a server.
     */
    public DatabaseReference getReference() {
        return new DatabaseReference(Collections.emptyList());
    }
}
