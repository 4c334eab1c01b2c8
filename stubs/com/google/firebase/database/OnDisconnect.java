// Stand-in for Firebase Realtime Database (not served here): writes the server makes when this
// client's connection drops (FirebaseDatabase.goOffline()).
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;

import java.util.Map;

public class OnDisconnect {
    private final DatabaseReference ref;

    OnDisconnect(DatabaseReference ref) {
        this.ref = ref;
    }

    public Task<Void> setValue(Object value) {
        return setValue(value, null);
    }

    public Task<Void> setValue(Object value, DatabaseReference.CompletionListener listener) {
        ref.repo.addDisconnectOp(new Repo.DisconnectOp(ref.path, null, Values.normalize(value)));
        return ref.complete(listener);
    }

    public Task<Void> updateChildren(Map<String, Object> update) {
        return updateChildren(update, null);
    }

    public Task<Void> updateChildren(Map<String, Object> update, DatabaseReference.CompletionListener listener) {
        ref.repo.addDisconnectOp(new Repo.DisconnectOp(ref.path, update, null));
        return ref.complete(listener);
    }

    public Task<Void> removeValue() {
        return setValue(null, null);
    }

    public Task<Void> removeValue(DatabaseReference.CompletionListener listener) {
        return setValue(null, listener);
    }

    public Task<Void> cancel() {
        return cancel(null);
    }

    public Task<Void> cancel(DatabaseReference.CompletionListener listener) {
        ref.repo.cancelDisconnectOps(ref.path);
        return ref.complete(listener);
    }
}
