// Stand-in for Firebase Realtime Database (not served here): writes the server makes when this
// client's connection drops. The connection never drops here, so they are only acknowledged.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;

public class OnDisconnect {
    private final DatabaseReference ref;

    OnDisconnect(DatabaseReference ref) {
        this.ref = ref;
    }

    public Task<Void> removeValue(DatabaseReference.CompletionListener listener) {
        return ref.complete(listener);
    }
}
