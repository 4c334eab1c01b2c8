// Stand-in for Firebase Realtime Database (not served here): a location with an ordering and
// limit, and the listeners attached to it.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Query {
    static final int BY_KEY = 0;
    static final int BY_CHILD = 1;

    final Repo repo;
    final List<String> path;
    final int orderBy;
    final List<String> orderPath;
    final int limit;          // 0: none; else the last children

    Query(Repo repo, List<String> path) {
        this(repo, path, BY_KEY, null, 0);
    }

    private Query(Repo repo, List<String> path, int orderBy, List<String> orderPath, int limit) {
        this.repo = repo;
        this.path = path;
        this.orderBy = orderBy;
        this.orderPath = orderPath;
        this.limit = limit;
    }

    private Query with(int orderBy, List<String> orderPath) {
        return new Query(repo, path, orderBy, orderPath, limit);
    }

    boolean hasFilter() {
        return limit != 0;
    }

    /**
     * Replaces an earlier ordering silently, unlike Firebase, which throws when a query is given a
     * second orderBy.
     */
    public Query orderByChild(String childPath) {
        return with(BY_CHILD, Paths.parse(childPath));
    }

    public Query limitToLast(int limit) {
        if (limit <= 0) {
            throw new IllegalArgumentException("Limit must be a positive integer!");
        }
        if (this.limit != 0) {
            throw new IllegalArgumentException("Can't call limitToLast on query with previously set limit!");
        }
        return new Query(repo, path, orderBy, orderPath, limit);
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

    // ---- the view: children of the node, ordered and limited

    private Object orderValue(Object child) {
        Object node = child;
        for (String part : orderPath) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(part) : null;
        }
        // A child that is a map orders like a missing one here, so it sorts first, unlike
        // Firebase, which puts objects after strings.
        return node instanceof Map ? null : node;
    }

    private int compare(String keyA, Object a, String keyB, Object b) {
        if (orderBy == BY_CHILD) {
            int byValue = Values.compare(orderValue(a), orderValue(b));
            if (byValue != 0) {
                return byValue;
            }
        }
        return KeyComparator.INSTANCE.compare(keyA, keyB);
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
            entries.add(new java.util.AbstractMap.SimpleEntry<>(key, Values.copy(entry.getValue())));
        }
        entries.sort(new Comparator<Map.Entry<String, Object>>() {
            @Override
            public int compare(Map.Entry<String, Object> a, Map.Entry<String, Object> b) {
                return Query.this.compare(a.getKey(), a.getValue(), b.getKey(), b.getValue());
            }
        });
        if (limit != 0 && entries.size() > limit) {
            entries = entries.subList(entries.size() - limit, entries.size());
        }
        for (Map.Entry<String, Object> entry : entries) {
            result.put(entry.getKey(), entry.getValue());
        }
        return result;
    }
}
