package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the client's DataSnapshot: a key and the value that stood under it.
 */
public class DataSnapshot {
    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    /**
     * Only the untyped getValue exists here; the client also offers getValue(Class), exists() and
     * getChildrenCount().
     */
    public Object getValue() {
        return value;
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<String, Object> entry : ((Map<String, Object>) value).entrySet()) {
                children.add(new DataSnapshot(entry.getKey(), entry.getValue()));
            }
        }
        return children;
    }

    /** Walks down a slash-separated path; a missing node has a null value. */
    public DataSnapshot child(String path) {
        Object node = value;
        for (String name : path.split("/")) {
            if (!name.isEmpty()) {
                node = node instanceof Map ? ((Map<String, Object>) node).get(name) : null;
            }
        }
        return new DataSnapshot(path.substring(path.lastIndexOf('/') + 1), node);
    }
}
