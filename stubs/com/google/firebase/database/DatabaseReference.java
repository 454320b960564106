// Stand-in for Firebase Realtime Database (com.google.firebase.database.DatabaseReference): writes to the in-memory tree.
package com.google.firebase.database;

import java.util.Map;

public class DatabaseReference extends Query {

    public interface CompletionListener {
        void onComplete(DatabaseError error, DatabaseReference ref);
    }

    DatabaseReference(java.util.List<String> path) {
        super(path, null);
    }

    /** The path may hold several keys split by '/'. */
    public DatabaseReference child(String pathString) {
        // Keys go unchecked here; Firebase refuses '.', '#', '$', '[' and ']'.
        return new DatabaseReference(Repo.append(path, pathString));
    }

    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    public void setValue(Object value) {
        Repo.INSTANCE.set(path, value);
    }

    public void setValue(Object value, CompletionListener listener) {
        setValue(value);
        // Called with a null error on the next main-loop turn; no server confirms the write.
        Repo.INSTANCE.complete(listener, this);
    }

    /** Writes each entry at its own child path and leaves the other children as they are. Any value type is taken. */
    public void updateChildren(Map<String, ?> update) {
        Repo.INSTANCE.update(path, update);
    }

    public void updateChildren(Map<String, ?> update, CompletionListener listener) {
        updateChildren(update);
        Repo.INSTANCE.complete(listener, this);
    }

    public void removeValue() {
        setValue(null);
    }

    public void removeValue(CompletionListener listener) {
        setValue(null, listener);
    }
}
