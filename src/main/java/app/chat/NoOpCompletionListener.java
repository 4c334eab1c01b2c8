/*
 * Completion callback that ignores the outcome of a database operation, success or failure.
 */
package app.chat;

import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;

public final class NoOpCompletionListener implements DatabaseReference.CompletionListener {
    @Override
    public void onComplete(DatabaseError error, DatabaseReference reference) {
    }
}
