// Stand-in for Firebase Realtime Database (not served here): the order of child keys. Keys that
// are 32-bit integers come first, by value; the others follow as strings.
package com.google.firebase.database;

import java.util.Comparator;

final class KeyComparator implements Comparator<String> {
    static final KeyComparator INSTANCE = new KeyComparator();

    private static Integer asInt(String key) {
        if (key.isEmpty() || key.length() > 11) {
            return null;
        }
        try {
            int value = Integer.parseInt(key);
            // "007" or "+7" sort as strings.
            return String.valueOf(value).equals(key) ? value : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    public int compare(String a, String b) {
        if (a.equals(b)) {
            return 0;
        }
        Integer ia = asInt(a);
        Integer ib = asInt(b);
        if (ia != null && ib != null) {
            return ia.compareTo(ib);
        }
        if (ia != null) {
            return -1;
        }
        if (ib != null) {
            return 1;
        }
        return a.compareTo(b);
    }
}
