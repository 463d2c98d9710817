package com.google.firebase.database;

import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the client's Query: the node at a path, optionally narrowed to the children whose
 * orderBy child equals a value.
 */
public class Query {
    final FirebaseDatabase database;
    final String path;
    final String orderBy;
    final Object equalTo;

    Query(FirebaseDatabase database, String path, String orderBy, Object equalTo) {
        this.database = database;
        this.path = path;
        this.orderBy = orderBy;
        this.equalTo = equalTo;
    }

    public Query orderByChild(String name) {
        return new Query(database, path, name, null);
    }

    public Query equalTo(String value) {
        return new Query(database, path, orderBy, value);
    }

    /** Delivers the current snapshot now, and again after each later change on this path. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.listeners.put(listener, this);
        listener.onDataChange(snapshot());
        return listener;
    }

    DataSnapshot snapshot() {
        String key = path.substring(path.lastIndexOf('/') + 1);
        Object value = new DataSnapshot("", database.root).child(path).getValue();
        if (orderBy == null || !(value instanceof Map)) {
            return new DataSnapshot(key, value);
        }
        Map<String, Object> matching = new TreeMap<>();
        for (Map.Entry<String, Object> entry : ((Map<String, Object>) value).entrySet()) {
            Object field = new DataSnapshot(entry.getKey(), entry.getValue()).child(orderBy).getValue();
            if (field != null && field.equals(equalTo)) {
                matching.put(entry.getKey(), entry.getValue());
            }
        }
        return new DataSnapshot(key, matching.isEmpty() ? null : matching);
    }
}
