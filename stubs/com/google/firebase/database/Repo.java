// Stand-in for Firebase Realtime Database (com.google.firebase.database): the one in-memory tree of the process.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/** Holds the values as nested Maps, applies writes and tells the value listeners of each changed path. */
final class Repo {
    static final Repo INSTANCE = new Repo();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Registration> registrations = new ArrayList<>();
    private Object root;

    private static final class Registration {
        final List<String> path;
        final String orderBy;
        final ValueEventListener listener;
        Object lastValue;

        Registration(List<String> path, String orderBy, ValueEventListener listener, Object value) {
            this.path = path;
            this.orderBy = orderBy;
            this.listener = listener;
            this.lastValue = value;
        }
    }

    static List<String> append(List<String> path, String childPath) {
        List<String> out = new ArrayList<>(path);
        for (String part : childPath.split("/")) {
            if (!part.isEmpty()) out.add(part);
        }
        return out;
    }

    synchronized Object get(List<String> path) {
        Object node = root;
        for (String key : path) {
            if (!(node instanceof Map)) return null;
            node = ((Map<?, ?>) node).get(key);
        }
        return node;
    }

    void set(List<String> path, Object value) {
        synchronized (this) {
            root = setAt(root, path, 0, normalize(value));
        }
        notifyChanged();
    }

    void update(List<String> path, Map<String, ?> values) {
        synchronized (this) {
            for (Map.Entry<String, ?> e : values.entrySet()) {
                root = setAt(root, append(path, e.getKey()), 0, normalize(e.getValue()));
            }
        }
        notifyChanged();
    }

    void complete(DatabaseReference.CompletionListener listener, DatabaseReference ref) {
        if (listener != null) main.post(() -> listener.onComplete(null, ref));
    }

    void addListener(List<String> path, String orderBy, ValueEventListener listener) {
        Registration r;
        synchronized (this) {
            r = new Registration(path, orderBy, listener, get(path));
            registrations.add(r);
        }
        deliver(r, r.lastValue);
    }

    void addSingleListener(List<String> path, String orderBy, ValueEventListener listener) {
        Object value = get(path);
        main.post(() -> listener.onDataChange(snapshot(path, orderBy, value)));
    }

    synchronized void removeListener(List<String> path, ValueEventListener listener) {
        registrations.removeIf(r -> r.listener == listener && r.path.equals(path));
    }

    private void notifyChanged() {
        List<Registration> changed = new ArrayList<>();
        List<Object> values = new ArrayList<>();
        synchronized (this) {
            for (Registration r : registrations) {
                Object value = get(r.path);
                if (!Objects.equals(value, r.lastValue)) {
                    r.lastValue = value;
                    changed.add(r);
                    values.add(value);
                }
            }
        }
        for (int i = 0; i < changed.size(); i++) deliver(changed.get(i), values.get(i));
    }

    private void deliver(Registration r, Object value) {
        main.post(() -> {
            boolean live;
            synchronized (this) {
                live = registrations.contains(r);
            }
            if (live) r.listener.onDataChange(snapshot(r.path, r.orderBy, value));
        });
    }

    private static DataSnapshot snapshot(List<String> path, String orderBy, Object value) {
        return new DataSnapshot(path.isEmpty() ? null : path.get(path.size() - 1), value, orderBy);
    }

    /** Copies the maps along the path, so values handed out earlier never change. Empty maps go away. */
    private static Object setAt(Object node, List<String> path, int i, Object value) {
        if (i == path.size()) return value;
        Map<String, Object> copy = new HashMap<>();
        if (node instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) node).entrySet()) copy.put((String) e.getKey(), e.getValue());
        }
        String key = path.get(i);
        Object child = setAt(copy.get(key), path, i + 1, value);
        if (child == null) copy.remove(key);
        else copy.put(key, child);
        return copy.isEmpty() ? null : copy;
    }

    /** Stores what Firebase stores: whole numbers as Long, other numbers as Double, maps and lists as maps. */
    private static Object normalize(Object value) {
        if (value instanceof Map || value instanceof List || value instanceof Object[]) {
            Map<String, Object> out = new HashMap<>();
            if (value instanceof Object[]) value = Arrays.asList((Object[]) value);
            if (value instanceof List) {
                List<?> list = (List<?>) value;
                for (int i = 0; i < list.size(); i++) putNormalized(out, String.valueOf(i), list.get(i));
            } else {
                // Keys are kept as given, even with '/' or '.', which Firebase refuses; a key with
                // '/' then cannot be read, since child() splits on it.
                for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) putNormalized(out, String.valueOf(e.getKey()), e.getValue());
            }
            return out.isEmpty() ? null : out;
        }
        if (value instanceof Float || value instanceof Double) {
            double d = ((Number) value).doubleValue();
            return d == Math.rint(d) && Math.abs(d) < 9.0E18 ? (Object) (long) d : (Object) d;
        }
        if (value instanceof Number) return ((Number) value).longValue();
        // Any other object, such as a data class, is kept as the same instance; Firebase would
        // store a Map of its properties, so reads here give back that object, not a Map.
        return value;
    }

    private static void putNormalized(Map<String, Object> out, String key, Object value) {
        Object v = normalize(value);
        if (v != null) out.put(key, v);
    }
}
