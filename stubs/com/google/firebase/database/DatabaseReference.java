package com.google.firebase.database;

import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the client's DatabaseReference: a path in the in-memory tree that can be written.
 */
public class DatabaseReference extends Query {

    DatabaseReference(FirebaseDatabase database, String path) {
        super(database, path, null, null);
    }

    public DatabaseReference child(String path) {
        return new DatabaseReference(database, this.path.isEmpty() ? path : this.path + "/" + path);
    }

    /**
     * Replaces the value at this path. Maps become child nodes, whole numbers are kept as Long and
     * null removes the node.
     */
    public void setValue(Object value) {
        Map<String, Object> node = database.root;
        String[] names = path.split("/");
        for (int i = 0; i < names.length - 1; i++) {
            Object next = node.get(names[i]);
            if (!(next instanceof Map)) {
                next = new TreeMap<String, Object>();
                node.put(names[i], next);
            }
            node = (Map<String, Object>) next;
        }
        Object stored = stored(value);
        if (stored == null) {
            node.remove(names[names.length - 1]);
        } else {
            node.put(names[names.length - 1], stored);
        }
        database.changed(path);
    }

    private static Object stored(Object value) {
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (!(value instanceof Map)) {
            // A List or any other object is kept as it is; the client turns lists into numbered
            // children and plain objects into maps of their properties.
            return value;
        }
        Map<String, Object> node = new TreeMap<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
            Object child = stored(entry.getValue());
            if (child != null) {
                node.put(String.valueOf(entry.getKey()), child);
            }
        }
        return node.isEmpty() ? null : node;
    }
}
