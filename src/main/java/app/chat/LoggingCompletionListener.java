/*
 * Completion callback that logs the error text on every completion, which is "null" when the
 * operation succeeded.
 */
package app.chat;

import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;

import app.logging.Logger;

public final class LoggingCompletionListener implements DatabaseReference.CompletionListener {
    @Override
    public void onComplete(DatabaseError error, DatabaseReference reference) {
        Logger.error(String.valueOf(error));
    }
}
