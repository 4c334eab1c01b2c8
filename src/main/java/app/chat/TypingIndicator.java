/*
 * Shares the local user's typing state with one matched user through the Realtime Database.
 * startPresence either sets up or tears down, depending on sign-in and the active flag. Setup
 * listens on the other side's typing node with childListener, owns a per-device presence node that
 * the server removes on disconnect, and watches .info/connected through ConnectionListener.
 * Teardown removes both listeners and drops the references. setTyping writes the presence node
 * and, while typing, schedules a TypingTimeout five seconds out.
 */
package app.chat;

import android.content.Context;
import android.content.ContextWrapper;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;

import app.callbacks.MultiCallback;

import app.media.files.ConfigurableHandler;

import timers.TypingTimeout;

import java.util.HashMap;
import java.util.Timer;
import java.util.UUID;

public final class TypingIndicator {

    public final Context context;
    public final long matchedUserId;
    public final long userId;

    /**
     * Set by setup and cleared by teardown; while null, setTyping does nothing.
     */
    public DatabaseReference presenceRef = null;
    public final HashMap pending = new HashMap();

    public final MultiCallback childListener = new MultiCallback(this, 1);

    /**
     * Replaced on each typing update, so at most one timeout from this object is pending.
     */
    public Timer timer = null;
    /**
     * True between a setup and the next teardown; calling startPresence while it is true tears
     * down.
     */
    public boolean active = false;
    public DatabaseReference typingRef;
    public DatabaseReference connectedRef = null;
    public final ConnectionListener connectionListener = new ConnectionListener(this);
    public boolean isTyping = false;

    public TypingIndicator(ContextWrapper contextWrapper, long matchedUserId, long userId) {
        this.context = contextWrapper;
        this.matchedUserId = matchedUserId;
        this.userId = userId;
    }

    /**
     * When signed out or already active, both listeners are detached and the references cleared;
     * connectedRef itself is kept with only its listener removed.
     */
    public final synchronized void startPresence() {
        FirebaseSession session = FirebaseSession.Companion.getOrCreateSession(this.userId);
        if (!session.signedIn || this.active) {
            if (this.typingRef != null) {
                this.typingRef.removeEventListener((ChildEventListener)this.childListener);
            }
            if (this.connectedRef != null) {
                this.connectedRef.removeEventListener(this.connectionListener);
            }
            this.presenceRef = null;
            this.typingRef = null;
            this.active = false;
        } else {
            String deviceId = null;
            new ConfigurableHandler(this.context);
            // The device id is read from the static field after a ConfigurableHandler is
            // constructed, falling back to "typing" when it is unset.
            UUID id = ConfigurableHandler.deviceId;
            if (id != null) {
                deviceId = id.toString();
            }
            if (deviceId == null) {
                deviceId = "typing";
            }
            this.active = true;

            FirebaseDatabase db1 = FirebaseDatabase.getInstance("https://chat-db.example/");
            DatabaseReference ref1 = db1.getReference("server");
            StringBuilder path1 = new StringBuilder();
            path1.append("typing/user-");
            path1.append(this.matchedUserId);
            path1.append("/");
            path1.append("other-user-");
            path1.append(this.userId);
            // Listens where the other side writes. For matched user 4 and user 9, this reads
            // typing/user-4/other-user-9 and writes typing/user-9/other-user-4/<device>.
            this.typingRef = ref1.child(path1.toString());

            FirebaseDatabase db2 = FirebaseDatabase.getInstance("https://chat-db.example/");
            DatabaseReference ref2 = db2.getReference("server");
            StringBuilder path2 = new StringBuilder();
            path2.append("typing/user-");
            path2.append(this.userId);
            path2.append("/");
            path2.append("other-user-");
            path2.append(this.matchedUserId);
            path2.append("/");
            path2.append(deviceId);
            ref2 = ref2.child(path2.toString());
            this.presenceRef = ref2;
            // The server deletes this node on disconnect, so a lost connection does not leave a
            // stale typing flag.
            ref2.onDisconnect().removeValue(new LoggingCompletionListener());

            Query previousConnected = this.connectedRef;
            if (previousConnected != null) {
                // Detaching from any earlier connectedRef before replacing it keeps a single
                // ConnectionListener registration.
                previousConnected.removeEventListener(this.connectionListener);
            }

            FirebaseDatabase db3 = FirebaseDatabase.getInstance("https://chat-db.example/");
            this.connectedRef = db3.getReference(".info/connected");
            Query connectedQuery = this.connectedRef;
            if(connectedQuery!= null){
                connectedQuery.addValueEventListener(this.connectionListener);
            }

            Query typingQuery = this.typingRef;
            if(typingQuery!= null){
                // Removing before adding keeps childListener from being registered twice on the
                // same query.
                typingQuery.removeEventListener((ChildEventListener)this.childListener);

                Query currentTypingQuery = this.typingRef;
                if(currentTypingQuery!= null){
                    currentTypingQuery.addChildEventListener((ChildEventListener)this.childListener);
                }
            }
        }
    }

    public final void setTyping(boolean typing) {
        // Does nothing until startPresence has set presenceRef.
        DatabaseReference presenceRef = this.presenceRef;
        if (presenceRef == null) {
            return;
        }

        this.isTyping = typing;

        if (typing) {
            presenceRef.setValue(Boolean.TRUE);

            // Restart the timeout that follows each typing update
            Timer timer = this.timer;
            if (timer != null) {
                timer.cancel();
                timer.purge();
            }

            this.timer = new Timer();
            Timer newTimer = this.timer;
            TypingTimeout typingTimeout = new TypingTimeout(this, 3);
            // With updates at 0 s and 3 s, the first timer is cancelled and the timeout runs at 8
            // s.
            newTimer.schedule(typingTimeout, 5000L);
        } else {
            // Stopping deletes the node instead of writing false, so a child listener on the
            // parent path sees a removal rather than a change.
            presenceRef.removeValue();
        }
    }

}
