// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database), not served
// here: one in-memory database per URL, shared by everything in the JVM.
package com.google.firebase.database;

import java.util.HashMap;
import java.util.Map;

public class FirebaseDatabase {
    private static final Map<String, FirebaseDatabase> INSTANCES = new HashMap<>();

    private final Repo repo;

    private FirebaseDatabase(String url) {
        this.repo = new Repo(url);
    }

    public static synchronized FirebaseDatabase getInstance(String url) {
        String key = url;
        while (key.endsWith("/")) {
            key = key.substring(0, key.length() - 1);
        }
        FirebaseDatabase database = INSTANCES.get(key);
        if (database == null) {
            database = new FirebaseDatabase(key);
            INSTANCES.put(key, database);
        }
        return database;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(repo, Paths.parse(path));
    }
}
