package com.google.firebase.database;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the Firebase Realtime Database client: one in-memory tree of values shared by the
 * whole process, with no server behind it. Data gets in through DatabaseReference.setValue.
 */
public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    final Map<String, Object> root = new TreeMap<>();
    final Map<ValueEventListener, Query> listeners = new LinkedHashMap<>();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    /** Delivers a fresh snapshot to each listener whose path lies on the changed path. */
    void changed(String path) {
        for (Map.Entry<ValueEventListener, Query> entry : new LinkedHashMap<>(listeners).entrySet()) {
            Query query = entry.getValue();
            if (query.path.startsWith(path) || path.startsWith(query.path)) {
                // Listeners run synchronously inside setValue; the Android client raises value
                // events later, on the main thread.
                entry.getKey().onDataChange(query.snapshot());
            }
        }
    }
}
