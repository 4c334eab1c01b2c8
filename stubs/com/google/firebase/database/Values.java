// Stand-in for Firebase Realtime Database (not served here): the values the tree holds (maps of
// children; Boolean, Long, Double and String leaves) and the conversions into that form.
package com.google.firebase.database;

import java.util.Collection;
import java.util.Map;
import java.util.TreeMap;

final class Values {
    private Values() {
    }

    /** Turns what the app writes (model objects, maps, lists, numbers) into tree values. */
    static Object normalize(Object value) {
        Object plain = CustomClassMapper.serialize(value);
        return toTree(plain);
    }

    private static Object toTree(Object value) {
        if (value instanceof Map) {
            TreeMap<String, Object> node = new TreeMap<>(KeyComparator.INSTANCE);
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                Object child = toTree(entry.getValue());
                if (child != null) {
                    node.put(String.valueOf(entry.getKey()), child);
                }
            }
            // A node without children does not exist.
            return node.isEmpty() && !isServerValue(value) ? null : node;
        }
        if (value instanceof Collection) {
            TreeMap<String, Object> node = new TreeMap<>(KeyComparator.INSTANCE);
            int index = 0;
            for (Object item : (Collection<?>) value) {
                Object child = toTree(item);
                if (child != null) {
                    node.put(String.valueOf(index), child);
                }
                index++;
            }
            return node.isEmpty() ? null : node;
        }
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Float) {
            return ((Float) value).doubleValue();
        }
        if (value instanceof Double) {
            double d = (Double) value;
            // Whole numbers are stored as integers, as the server does.
            if (d == Math.rint(d) && Math.abs(d) < 9.007199254740992E15) {
                return (long) d;
            }
        }
        return value;
    }

    static boolean isServerValue(Object value) {
        return value instanceof Map && ((Map<?, ?>) value).containsKey(".sv");
    }

    /** Replaces ServerValue placeholders by what the server puts there. */
    static Object resolveServerValues(Object value) {
        if (isServerValue(value)) {
            Object op = ((Map<?, ?>) value).get(".sv");
            if ("timestamp".equals(op)) {
                return System.currentTimeMillis();
            }
            throw new DatabaseException("Invalid server value: " + op);
        }
        if (value instanceof Map) {
            //noinspection unchecked
            Map<String, Object> node = (Map<String, Object>) value;
            for (Map.Entry<String, Object> entry : node.entrySet()) {
                entry.setValue(resolveServerValues(entry.getValue()));
            }
        }
        return value;
    }

    /** Deep copy, so what listeners and snapshots hold does not change with later writes. */
    static Object copy(Object value) {
        if (value instanceof Map) {
            TreeMap<String, Object> node = new TreeMap<>(KeyComparator.INSTANCE);
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                node.put((String) entry.getKey(), copy(entry.getValue()));
            }
            return node;
        }
        return value;
    }

    /** The rank of a value in Firebase's ordering: null, false, true, numbers, strings, objects. */
    private static int rank(Object value) {
        if (value == null) {
            return 0;
        }
        if (value instanceof Boolean) {
            return (Boolean) value ? 2 : 1;
        }
        if (value instanceof Number) {
            return 3;
        }
        if (value instanceof String) {
            return 4;
        }
        return 5;
    }

    static int compare(Object a, Object b) {
        int ra = rank(a);
        int rb = rank(b);
        if (ra != rb) {
            return Integer.compare(ra, rb);
        }
        if (ra == 3) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (ra == 4) {
            return ((String) a).compareTo((String) b);
        }
        return 0;
    }
}
