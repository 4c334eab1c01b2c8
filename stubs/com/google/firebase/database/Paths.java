// Stand-in for Firebase Realtime Database (not served here): database paths as lists of keys.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;

final class Paths {
    private Paths() {
    }

    static List<String> parse(String path) {
        List<String> keys = new ArrayList<>();
        if (path == null) {
            return keys;
        }
        for (String key : path.split("/")) {
            if (key.isEmpty()) {
                continue;
            }
            for (char c : new char[]{'.', '#', '$', '[', ']'}) {
                // Accepts .info as any key of a path, unlike Firebase, which allows it only as the
                // first key.
                if (key.indexOf(c) >= 0 && !(c == '.' && key.equals(Repo.INFO))) {
                    throw new DatabaseException("Invalid Firebase Database path: " + path
                            + ". Firebase Database paths must not contain '.', '#', '$', '[', or ']'");
                }
            }
            keys.add(key);
        }
        return keys;
    }

    static List<String> join(List<String> parent, String path) {
        List<String> keys = new ArrayList<>(parent);
        keys.addAll(parse(path));
        return keys;
    }

    static String toString(List<String> path) {
        return path.isEmpty() ? "/" : "/" + String.join("/", path);
    }
}
