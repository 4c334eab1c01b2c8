// Stand-in for Firebase Realtime Database (not served here): a location in the in-memory tree,
// with the writes the app makes there.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DatabaseReference extends Query {

    public interface CompletionListener {
        void onComplete(DatabaseError error, DatabaseReference ref);
    }

    DatabaseReference(Repo repo, List<String> path) {
        super(repo, path);
    }

    public DatabaseReference child(String pathString) {
        if (pathString == null) {
            throw new NullPointerException("Can't pass null for argument 'pathString' in child()");
        }
        return new DatabaseReference(repo, Paths.join(path, pathString));
    }

    /** A child with a new key, ordered by the time it was made (see PushIdGenerator). */
    public DatabaseReference push() {
        return child(PushIdGenerator.generate(System.currentTimeMillis()));
    }

    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    public DatabaseReference getParent() {
        return path.isEmpty() ? null : new DatabaseReference(repo, new ArrayList<>(path.subList(0, path.size() - 1)));
    }

    @Override
    public DatabaseReference getRef() {
        return this;
    }

    private void checkWritable() {
        if (!path.isEmpty() && Repo.INFO.equals(path.get(0))) {
            throw new DatabaseException("Invalid write location: " + Paths.toString(path));
        }
    }

    /**
     * The write is already applied before this, and the listener and Task always succeed on a
     * later repo.post; Firebase completes them only once the server acknowledges, and can report a
     * failure such as a denied permission.
     */
    Task<Void> complete(final CompletionListener listener) {
        final TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        final DatabaseReference ref = this;
        repo.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onComplete(null, ref);
                }
                source.setResult(null);
            }
        });
        return source.getTask();
    }

    public Task<Void> setValue(Object value) {
        return setValue(value, null);
    }

    public Task<Void> setValue(Object value, CompletionListener listener) {
        checkWritable();
        repo.set(path, value);
        return complete(listener);
    }

    public Task<Void> updateChildren(Map<String, Object> update) {
        return updateChildren(update, null);
    }

    public Task<Void> updateChildren(Map<String, Object> update, CompletionListener listener) {
        checkWritable();
        repo.update(path, update);
        return complete(listener);
    }

    public Task<Void> removeValue() {
        return setValue(null, null);
    }

    public OnDisconnect onDisconnect() {
        return new OnDisconnect(this);
    }

    public void runTransaction(Transaction.Handler handler) {
        runTransaction(handler, true);
    }

    /**
     * fireLocalEvents is ignored; in Firebase, false fires events only for the final state of the
     * transaction and not for intermediate ones.
     */
    public void runTransaction(final Transaction.Handler handler, boolean fireLocalEvents) {
        checkWritable();
        DatabaseError error = null;
        Object[] outcome;
        try {
            outcome = repo.transact(path, handler);
        } catch (RuntimeException e) {
            error = DatabaseError.fromException(e);
            outcome = new Object[]{false, repo.read(path)};
        }
        final DatabaseError transactionError = error;
        final boolean committed = (Boolean) outcome[0];
        final DataSnapshot snapshot = new DataSnapshot(this, outcome[1], null);
        repo.post(new Runnable() {
            @Override
            public void run() {
                handler.onComplete(transactionError, committed, snapshot);
            }
        });
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DatabaseReference && toString().equals(other.toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    @Override
    public String toString() {
        return repo.url + Paths.toString(path);
    }
}
