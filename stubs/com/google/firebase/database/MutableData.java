// Stand-in for Firebase Realtime Database (not served here): the data a transaction reads and
// changes, rooted at the transaction's location.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Has only child, getKey, getValue and setValue; Firebase's MutableData also lists children and
 * holds priorities.
 */
public class MutableData {
    /** The transaction's whole value, shared by all the MutableData of one transaction. */
    private static final class Holder {
        Object value;
    }

    private final Holder holder;
    private final List<String> path;

    MutableData(Object value) {
        this.holder = new Holder();
        this.holder.value = value;
        this.path = new ArrayList<>();
    }

    private MutableData(Holder holder, List<String> path) {
        this.holder = holder;
        this.path = path;
    }

    Object rootValue() {
        return holder.value;
    }

    private Object node() {
        Object node = holder.value;
        for (String key : path) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return node;
    }

    public MutableData child(String childPath) {
        return new MutableData(holder, Paths.join(path, childPath));
    }

    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    public Object getValue() {
        return CustomClassMapper.toPlain(node());
    }

    public <T> T getValue(Class<T> valueType) {
        return CustomClassMapper.convert(node(), valueType);
    }

    /** Sets the value here, making the parent nodes that do not exist yet. */
    public void setValue(Object value) {
        Object normalized = Values.normalize(value);
        if (path.isEmpty()) {
            holder.value = normalized;
            return;
        }
        if (!(holder.value instanceof Map)) {
            holder.value = new TreeMap<String, Object>(KeyComparator.INSTANCE);
        }
        //noinspection unchecked
        Map<String, Object> node = (Map<String, Object>) holder.value;
        for (int i = 0; i < path.size() - 1; i++) {
            Object next = node.get(path.get(i));
            if (!(next instanceof Map)) {
                next = new TreeMap<String, Object>(KeyComparator.INSTANCE);
                node.put(path.get(i), next);
            }
            //noinspection unchecked
            node = (Map<String, Object>) next;
        }
        String last = path.get(path.size() - 1);
        if (normalized == null) {
            node.remove(last);
        } else {
            node.put(last, normalized);
        }
    }

    @Override
    public String toString() {
        return "MutableData { key = " + getKey() + ", value = " + node() + " }";
    }
}
