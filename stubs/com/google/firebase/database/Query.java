// Stand-in for Firebase Realtime Database (not served here): a location with an ordering, range
// and limit, and the listeners attached to it.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Query {
    static final int BY_KEY = 0;
    static final int BY_CHILD = 1;
    static final int BY_VALUE = 2;

    final Repo repo;
    final List<String> path;
    final int orderBy;
    final List<String> orderPath;
    final boolean hasStart;
    final Object startValue;
    final String startKey;
    final boolean hasEnd;
    final Object endValue;
    final String endKey;
    final int limit;          // 0: none
    final boolean limitLast;

    Query(Repo repo, List<String> path) {
        this(repo, path, BY_KEY, null, false, null, null, false, null, null, 0, false);
    }

    private Query(Repo repo, List<String> path, int orderBy, List<String> orderPath, boolean hasStart,
                  Object startValue, String startKey, boolean hasEnd, Object endValue, String endKey,
                  int limit, boolean limitLast) {
        this.repo = repo;
        this.path = path;
        this.orderBy = orderBy;
        this.orderPath = orderPath;
        this.hasStart = hasStart;
        this.startValue = startValue;
        this.startKey = startKey;
        this.hasEnd = hasEnd;
        this.endValue = endValue;
        this.endKey = endKey;
        this.limit = limit;
        this.limitLast = limitLast;
    }

    private Query with(int orderBy, List<String> orderPath) {
        return new Query(repo, path, orderBy, orderPath, hasStart, startValue, startKey, hasEnd, endValue, endKey, limit, limitLast);
    }

    private Query withStart(Object value, String key) {
        if (hasStart) {
            throw new IllegalArgumentException("Can't call startAt() or equalTo() multiple times");
        }
        return new Query(repo, path, orderBy, orderPath, true, value, key, hasEnd, endValue, endKey, limit, limitLast);
    }

    private Query withEnd(Object value, String key) {
        if (hasEnd) {
            throw new IllegalArgumentException("Can't call endAt() or equalTo() multiple times");
        }
        return new Query(repo, path, orderBy, orderPath, hasStart, startValue, startKey, true, value, key, limit, limitLast);
    }

    private Query withLimit(int limit, boolean last) {
        if (limit <= 0) {
            throw new IllegalArgumentException("Limit must be a positive integer!");
        }
        if (this.limit != 0) {
            throw new IllegalArgumentException("Can't call limitToLast on query with previously set limit!");
        }
        return new Query(repo, path, orderBy, orderPath, hasStart, startValue, startKey, hasEnd, endValue, endKey, limit, last);
    }

    boolean hasFilter() {
        return hasStart || hasEnd || limit != 0;
    }

    public Query orderByChild(String childPath) {
        return with(BY_CHILD, Paths.parse(childPath));
    }

    public Query orderByKey() {
        return with(BY_KEY, null);
    }

    public Query orderByValue() {
        return with(BY_VALUE, null);
    }

    public Query orderByPriority() {
        return with(BY_KEY, null);
    }

    public Query limitToFirst(int limit) {
        return withLimit(limit, false);
    }

    public Query limitToLast(int limit) {
        return withLimit(limit, true);
    }

    public Query startAt(String value) {
        return withStart(value, null);
    }

    public Query startAt(double value) {
        return withStart(value, null);
    }

    public Query startAt(boolean value) {
        return withStart(value, null);
    }

    public Query startAt(String value, String key) {
        return withStart(value, key);
    }

    public Query endAt(String value) {
        return withEnd(value, null);
    }

    public Query endAt(double value) {
        return withEnd(value, null);
    }

    public Query endAt(boolean value) {
        return withEnd(value, null);
    }

    public Query endAt(String value, String key) {
        return withEnd(value, key);
    }

    public Query equalTo(String value) {
        return withStart(value, null).withEnd(value, null);
    }

    public Query equalTo(double value) {
        return withStart(value, null).withEnd(value, null);
    }

    public Query equalTo(boolean value) {
        return withStart(value, null).withEnd(value, null);
    }

    public Query equalTo(String value, String key) {
        return withStart(value, key).withEnd(value, key);
    }

    public DatabaseReference getRef() {
        return new DatabaseReference(repo, path);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        repo.register(new Repo.Registration(this, listener, null, false));
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        repo.register(new Repo.Registration(this, listener, null, true));
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        repo.register(new Repo.Registration(this, null, listener, false));
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        repo.unregister(this, listener);
    }

    public void removeEventListener(ChildEventListener listener) {
        repo.unregister(this, listener);
    }

    // ---- the view: children of the node, ordered, ranged and limited

    private Object orderValue(String key, Object child) {
        switch (orderBy) {
            case BY_CHILD:
                Object node = child;
                for (String part : orderPath) {
                    node = node instanceof Map ? ((Map<?, ?>) node).get(part) : null;
                }
                return node instanceof Map ? null : node;
            case BY_VALUE:
                return child instanceof Map ? null : child;
            default:
                return key;
        }
    }

    private int compare(String keyA, Object a, String keyB, Object b) {
        if (orderBy != BY_KEY) {
            int byValue = Values.compare(orderValue(keyA, a), orderValue(keyB, b));
            if (byValue != 0) {
                return byValue;
            }
        }
        return KeyComparator.INSTANCE.compare(keyA, keyB);
    }

    private int compareBound(String key, Object child, Object bound, String boundKey) {
        if (orderBy == BY_KEY) {
            return KeyComparator.INSTANCE.compare(key, String.valueOf(bound));
        }
        int byValue = Values.compare(orderValue(key, child), bound);
        if (byValue != 0 || boundKey == null) {
            return byValue;
        }
        return KeyComparator.INSTANCE.compare(key, boundKey);
    }

    LinkedHashMap<String, Object> view(Object node) {
        LinkedHashMap<String, Object> result = new LinkedHashMap<>();
        if (!(node instanceof Map)) {
            return result;
        }
        List<Map.Entry<String, Object>> entries = new ArrayList<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) node).entrySet()) {
            String key = (String) entry.getKey();
            if (path.isEmpty() && Repo.INFO.equals(key)) {
                continue;
            }
            Object child = entry.getValue();
            if (hasStart && compareBound(key, child, startValue, startKey) < 0) {
                continue;
            }
            if (hasEnd && compareBound(key, child, endValue, endKey) > 0) {
                continue;
            }
            entries.add(new java.util.AbstractMap.SimpleEntry<>(key, Values.copy(child)));
        }
        entries.sort(new Comparator<Map.Entry<String, Object>>() {
            @Override
            public int compare(Map.Entry<String, Object> a, Map.Entry<String, Object> b) {
                return Query.this.compare(a.getKey(), a.getValue(), b.getKey(), b.getValue());
            }
        });
        if (limit != 0 && entries.size() > limit) {
            entries = limitLast ? entries.subList(entries.size() - limit, entries.size()) : entries.subList(0, limit);
        }
        for (Map.Entry<String, Object> entry : entries) {
            result.put(entry.getKey(), entry.getValue());
        }
        return result;
    }
}
