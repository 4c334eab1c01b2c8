/*
 * Reacts to Firebase sign-in changes for one FirebaseSession. On sign-in it marks the session
 * signed in, loads the user's chats and calls runDispatch on each registered ReviewListener. On
 * sign-out it clears the thread store, the chat manager and the token, then calls runCleanup on
 * each listener.
 */
package app.chat;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.util.HashMap;

import app.chat.ReviewListener;

public final class AuthStateHandler implements FirebaseAuth.AuthStateListener {
    public final FirebaseSession owner;

    public AuthStateHandler(FirebaseSession owner) {
        this.owner = owner;
    }

    @Override
    public final void onAuthStateChanged(FirebaseAuth auth) {
        FirebaseSession session = this.owner;

        FirebaseUser user = auth.getCurrentUser();
        // Each value in session.listeners is cast to ReviewListener in both loops, so any other
        // value type throws ClassCastException partway through notifying.
        HashMap listeners = session.listeners;

        if (user != null) {
            session.signedIn = true;
            session.tokenRequested = false;
            ChatManager.getInstance().ensureLoaded(session.userId);

            // Fire reviews
            for (Object element : listeners.values()) {
                ((ReviewListener) element).runDispatch();
            }

        } else {
            session.signedIn = false;
            session.tokenRequested = false;

            // Clear chat data
            BitTree threadStore = BitTree.getInstance(session.userId);
            // reset also drops the shared BitTree instance, so the next getInstance call builds a
            // fresh store for whatever user id it is given.
            threadStore.reset();

            ChatManager.getInstance().reset();
            session.firebaseToken = null;

            // Fire denied
            for (Object element : listeners.values()) {
                ((ReviewListener) element).runCleanup();
            }
        }
    }
}
