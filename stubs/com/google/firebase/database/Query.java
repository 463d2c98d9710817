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

    /**
     * Only a String can be matched; the client also has equalTo for double and boolean values.
     */
    public Query equalTo(String value) {
        return new Query(database, path, orderBy, value);
    }

    /** Delivers the current snapshot now, and again after each later change on this path. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.listeners.put(listener, this);
        // The first snapshot arrives before this call returns; the Android client delivers it
        // asynchronously on the main thread.
        listener.onDataChange(snapshot());
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        database.listeners.remove(listener);
    }

    DataSnapshot snapshot() {
        DataSnapshot node = new DataSnapshot("", database.root).child(path);
        if (orderBy == null || !(node.getValue() instanceof Map)) {
            return node;
        }
        Map<String, Object> matching = new TreeMap<>();
        for (DataSnapshot child : node.getChildren()) {
            Object field = child.child(orderBy).getValue();
            if (field != null && field.equals(equalTo)) {
                matching.put(child.getKey(), child.getValue());
            }
        }
        return new DataSnapshot(node.getKey(), matching.isEmpty() ? null : matching);
    }
}
