// Stand-in for Firebase Realtime Database (com.google.firebase.database.Query): a path of the in-memory tree, maybe ordered.
package com.google.firebase.database;

import java.util.List;

public class Query {
    final List<String> path;
    final String orderBy;

    Query(List<String> path, String orderBy) {
        this.path = path;
        this.orderBy = orderBy;
    }

    /** Calls the listener on the main thread now and after each change at this path or below. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        // onCancelled is never called here; Firebase calls it when a read is refused.
        Repo.INSTANCE.addListener(path, orderBy, listener);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        Repo.INSTANCE.addSingleListener(path, orderBy, listener);
    }

    /** Removes the listener from this path, whatever ordering it was added with. */
    public void removeEventListener(ValueEventListener listener) {
        Repo.INSTANCE.removeListener(path, listener);
    }

    /** Snapshots of the result list their children by the value of this child. */
    public Query orderByChild(String childKey) {
        return new Query(path, childKey);
    }
}
