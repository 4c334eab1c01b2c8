/*
 * Watches the connection flag for one TypingIndicator. Each time the client reports it is
 * connected, it re-arms removal of the presence node on disconnect, or, when no presence node
 * exists yet, runs presence setup again. Failures, including a missing value that cannot unbox,
 * are only logged, and cancellation is ignored.
 */
package app.chat;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import app.logging.Logger;

public final class ConnectionListener implements ValueEventListener {
    public final TypingIndicator typingIndicator;

    public ConnectionListener(TypingIndicator typingIndicator) {
        this.typingIndicator = typingIndicator;
    }

    @Override
    public void onCancelled(DatabaseError error) {
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        try {
            Object value = snapshot.getValue(Boolean.class);
            boolean isConnected = ((Boolean) value).booleanValue();

            if (isConnected == true) {
                TypingIndicator indicator = this.typingIndicator;
                DatabaseReference presenceRef = indicator.presenceRef;
                if (presenceRef != null) {
                    presenceRef.onDisconnect().removeValue(new NoOpCompletionListener());
                } else {
                    // active is cleared first because startPresence tears down, rather than sets
                    // up, while active is true.
                    indicator.active = false;
                    indicator.startPresence();
                }
            }
        } catch (Exception ex) {
            Logger.error(ex.toString());
        }
    }
}
