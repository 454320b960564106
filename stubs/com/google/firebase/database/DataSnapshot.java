// Stand-in for Firebase Realtime Database (com.google.firebase.database.DataSnapshot): a fixed copy of one node of the tree.
package com.google.firebase.database;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final String key;
    private final Object value;
    private final String orderBy;

    DataSnapshot(String key, Object value, String orderBy) {
        this.key = key;
        this.value = value;
        this.orderBy = orderBy;
    }

    public boolean exists() {
        return value != null;
    }

    public String getKey() {
        return key;
    }

    public DataSnapshot child(String path) {
        Object node = value;
        List<String> keys = Repo.append(new ArrayList<>(), path);
        for (String k : keys) node = node instanceof Map ? ((Map<?, ?>) node).get(k) : null;
        return new DataSnapshot(keys.isEmpty() ? key : keys.get(keys.size() - 1), node, null);
    }

    public boolean hasChild(String path) {
        return child(path).exists();
    }

    public long getChildrenCount() {
        return value instanceof Map ? ((Map<?, ?>) value).size() : 0;
    }

    /** Children in Firebase order: by the ordering child's value when the query had one, else by key. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                children.add(new DataSnapshot((String) e.getKey(), e.getValue(), null));
            }
        }
        Comparator<DataSnapshot> byKey = (a, b) -> compareKeys(a.key, b.key);
        if (orderBy != null) {
            children.sort(Comparator.<DataSnapshot>comparingInt(s -> rank(s.child(orderBy).value))
                    .thenComparing((a, b) -> compareValues(a.child(orderBy).value, b.child(orderBy).value))
                    .thenComparing(byKey));
        } else {
            children.sort(byKey);
        }
        return children;
    }

    /** Long, Double, String, Boolean, or a Map of those for a node with children; a fresh copy each time. */
    public Object getValue() {
        // A node is always a Map here, even with keys 0, 1, 2, for which Firebase returns a List.
        return copy(value);
    }

    /** Converts the value to the class: a plain value as it is, a node into a new object whose fields take its children. */
    @SuppressWarnings("unchecked")
    public <T> T getValue(Class<T> valueType) {
        return (T) convert(value, valueType);
    }

    private static Object copy(Object node) {
        if (!(node instanceof Map)) return node;
        Map<String, Object> out = new HashMap<>();
        for (Map.Entry<?, ?> e : ((Map<?, ?>) node).entrySet()) out.put((String) e.getKey(), copy(e.getValue()));
        return out;
    }

    private static Object convert(Object node, Class<?> type) {
        if (node == null) return null;
        // Any node, a number or a Map too, becomes its toString() here; Firebase throws unless the
        // value is a String.
        if (type == String.class) return node.toString();
        if (node instanceof Number) {
            Number n = (Number) node;
            // Numbers out of the int range wrap here; Firebase refuses values beyond 32 bits.
            if (type == Integer.class || type == int.class) return n.intValue();
            if (type == Long.class || type == long.class) return n.longValue();
            if (type == Double.class || type == double.class) return n.doubleValue();
            if (type == Float.class || type == float.class) return n.floatValue();
        }
        if (!(node instanceof Map) || type.isInstance(node)) return copy(node);
        try {
            // A List field cannot be filled: its node is a Map and an interface has no
            // constructor, so this throws where Firebase builds a List.
            Object target = type.getDeclaredConstructor().newInstance();
            for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    Object child = ((Map<?, ?>) node).get(f.getName());
                    if (child == null || Modifier.isStatic(f.getModifiers())) continue;
                    f.setAccessible(true);
                    f.set(target, convert(child, f.getType()));
                }
            }
            return target;
        } catch (ReflectiveOperationException e) {
            // Firebase reports such failures as DatabaseException instead.
            throw new IllegalArgumentException("Cannot convert a node to " + type.getName(), e);
        }
    }

    /** Firebase puts keys that are 32-bit integers first, in numeric order, then the others as text. */
    private static int compareKeys(String a, String b) {
        Integer ia = asInt(a), ib = asInt(b);
        if (ia != null && ib != null) return ia.compareTo(ib);
        if (ia != null) return -1;
        if (ib != null) return 1;
        return a.compareTo(b);
    }

    private static Integer asInt(String s) {
        try {
            return Integer.valueOf(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Firebase order of value types: none, false, true, numbers, strings, nodes. */
    private static int rank(Object v) {
        if (v == null) return 0;
        if (v instanceof Boolean) return (Boolean) v ? 2 : 1;
        if (v instanceof Number) return 3;
        if (v instanceof String) return 4;
        return 5;
    }

    private static int compareValues(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof String && b instanceof String) return ((String) a).compareTo((String) b);
        return 0;
    }
}
