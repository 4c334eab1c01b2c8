// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database), which is not
// served here: the in-memory tree behind one database URL, shared by everything in the JVM, with
// its registered listeners. Events reach the listeners on the main thread, after the write, as the
// real client delivers them.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

final class Repo {

    /** A listener attached to a query, with the last view it was told about. */
    static final class Registration {
        final Query query;
        final ValueEventListener valueListener;
        final ChildEventListener childListener;
        final boolean once;
        volatile boolean active = true;
        boolean initialized;
        LinkedHashMap<String, Object> lastChildren = new LinkedHashMap<>();
        Object lastValue;

        Registration(Query query, ValueEventListener valueListener, ChildEventListener childListener, boolean once) {
            this.query = query;
            this.valueListener = valueListener;
            this.childListener = childListener;
            this.once = once;
        }
    }

    static final String INFO = ".info";

    final String url;
    private final TreeMap<String, Object> root = new TreeMap<>(KeyComparator.INSTANCE);
    private final CopyOnWriteArrayList<Registration> registrations = new CopyOnWriteArrayList<>();

    Repo(String url) {
        this.url = url;
        TreeMap<String, Object> info = new TreeMap<>(KeyComparator.INSTANCE);
        // Always true here, since the in-memory tree never loses its connection; in Firebase this
        // flips with the network.
        info.put("connected", Boolean.TRUE);
        root.put(INFO, info);
    }

    // ---- event delivery

    void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    // ---- reads

    synchronized Object read(List<String> path) {
        return Values.copy(nodeAt(path));
    }

    private Object nodeAt(List<String> path) {
        Object node = root;
        if (path.isEmpty()) {
            // The root of the data does not show the client's own .info node.
            TreeMap<String, Object> data = new TreeMap<>(root);
            data.remove(INFO);
            return data.isEmpty() ? null : data;
        }
        for (String key : path) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(key);
            if (node == null) {
                return null;
            }
        }
        return node;
    }

    // ---- writes

    synchronized void set(List<String> path, Object value) {
        // ServerValue.TIMESTAMP gets this device's clock here, unlike Firebase, where the server
        // fills in its own time.
        write(path, Values.resolveServerValues(Values.normalize(value)));
        dispatch();
    }

    synchronized void update(List<String> path, Map<String, Object> values) {
        // Writes each entry in turn with no check for overlapping keys, unlike Firebase, which
        // rejects an update where one key is an ancestor of another.
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            List<String> childPath = new ArrayList<>(path);
            childPath.addAll(Paths.parse(entry.getKey()));
            write(childPath, Values.resolveServerValues(Values.normalize(entry.getValue())));
        }
        dispatch();
    }

    /**
     * Runs a transaction handler on the current value of a node and stores its result when it
     * commits. Returns the committed flag and the value after the transaction.
     */
    synchronized Object[] transact(List<String> path, Transaction.Handler transactionHandler) {
        MutableData data = new MutableData(Values.copy(nodeAt(path)));
        // Runs doTransaction once, on the calling thread, unlike Firebase, which runs it off the
        // main thread and may call it again as it retries.
        Transaction.Result result = transactionHandler.doTransaction(data);
        boolean committed = result != null && result.isSuccess();
        if (committed) {
            write(path, Values.resolveServerValues(Values.normalize(data.rootValue())));
            dispatch();
        }
        return new Object[]{committed, Values.copy(nodeAt(path))};
    }

    private void write(List<String> path, Object value) {
        if (path.isEmpty()) {
            Object info = root.get(INFO);
            root.clear();
            if (value instanceof Map) {
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                    root.put((String) entry.getKey(), entry.getValue());
                }
            }
            root.put(INFO, info);
            return;
        }
        // Walk down, creating the parents of the written node.
        List<Map<String, Object>> parents = new ArrayList<>();
        Map<String, Object> node = root;
        for (int i = 0; i < path.size() - 1; i++) {
            parents.add(node);
            Object next = node.get(path.get(i));
            if (!(next instanceof Map)) {
                if (value == null) {
                    return;
                }
                next = new TreeMap<String, Object>(KeyComparator.INSTANCE);
                node.put(path.get(i), next);
            }
            //noinspection unchecked
            node = (Map<String, Object>) next;
        }
        String last = path.get(path.size() - 1);
        if (value == null) {
            node.remove(last);
        } else {
            node.put(last, value);
        }
        // A node left without children no longer exists.
        parents.add(node);
        for (int i = parents.size() - 1; i > 0; i--) {
            if (parents.get(i).isEmpty()) {
                parents.get(i - 1).remove(path.get(i - 1));
            }
        }
    }

    // ---- listeners

    synchronized void register(Registration registration) {
        registrations.add(registration);
        refresh(registration);
    }

    synchronized void unregister(Query query, Object listener) {
        for (Registration registration : registrations) {
            if ((registration.valueListener == listener || registration.childListener == listener)
                    && registration.query.path.equals(query.path)) {
                registration.active = false;
                registrations.remove(registration);
            }
        }
    }

    private void dispatch() {
        for (Registration registration : registrations) {
            refresh(registration);
        }
    }

    /** Computes the view of one registration and posts the events that tell its change. */
    private void refresh(final Registration registration) {
        if (!registration.active) {
            return;
        }
        final Query query = registration.query;
        Object node = nodeAt(query.path);
        LinkedHashMap<String, Object> children = query.view(node);
        final Object value = query.hasFilter() ? (children.isEmpty() ? null : children) : Values.copy(node);
        // This delivery calls only onDataChange, never onCancelled, while Firebase calls
        // onCancelled when security rules deny the read.
        if (registration.valueListener != null) {
            if (registration.initialized && Objects.equals(value, registration.lastValue)) {
                return;
            }
            registration.initialized = true;
            registration.lastValue = value;
            if (registration.once) {
                registration.active = false;
                registrations.remove(registration);
            }
            final DataSnapshot snapshot = new DataSnapshot(query.getRef(), Values.copy(value), new ArrayList<>(children.keySet()));
            post(new Runnable() {
                @Override
                public void run() {
                    if (registration.once || registration.active) {
                        registration.valueListener.onDataChange(snapshot);
                    }
                }
            });
            return;
        }
        final ChildEventListener listener = registration.childListener;
        LinkedHashMap<String, Object> before = registration.lastChildren;
        registration.lastChildren = children;
        registration.initialized = true;
        List<Runnable> events = new ArrayList<>();
        for (Map.Entry<String, Object> entry : before.entrySet()) {
            if (!children.containsKey(entry.getKey())) {
                final DataSnapshot snapshot = new DataSnapshot(query.getRef().child(entry.getKey()), Values.copy(entry.getValue()), null);
                events.add(() -> listener.onChildRemoved(snapshot));
            }
        }
        List<String> oldOrder = new ArrayList<>();
        for (String key : before.keySet()) {
            if (children.containsKey(key)) {
                oldOrder.add(key);
            }
        }
        List<String> newOrder = new ArrayList<>();
        String previous = null;
        // Events go out child by child, with adds, moves and changes interleaved, unlike Firebase,
        // which sends all removals, then all adds, then all moves, then all changes.
        for (Map.Entry<String, Object> entry : children.entrySet()) {
            final String key = entry.getKey();
            final String previousKey = previous;
            final DataSnapshot snapshot = new DataSnapshot(query.getRef().child(key), Values.copy(entry.getValue()), null);
            if (!before.containsKey(key)) {
                events.add(() -> listener.onChildAdded(snapshot, previousKey));
            } else {
                newOrder.add(key);
                if (oldOrder.indexOf(key) != newOrder.size() - 1) {
                    events.add(() -> listener.onChildMoved(snapshot, previousKey));
                }
                if (!Objects.equals(before.get(key), entry.getValue())) {
                    events.add(() -> listener.onChildChanged(snapshot, previousKey));
                }
            }
            previous = key;
        }
        if (events.isEmpty()) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                Iterator<Runnable> iterator = events.iterator();
                while (iterator.hasNext() && registration.active) {
                    iterator.next().run();
                }
            }
        });
    }
}
