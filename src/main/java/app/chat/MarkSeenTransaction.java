/*
 * Transaction handler that marks one message node as read: it sets seen and sent to true and
 * seen_date to the server time, then commits.
 */
package app.chat;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.Transaction;

import kotlin.jvm.internal.Intrinsics;

public final class MarkSeenTransaction implements Transaction.Handler {
    @Override
    public final Transaction.Result doTransaction(MutableData mutableData) {
        Intrinsics.checkNotNullParameter(mutableData, "mutableData");
        MutableData seen = mutableData.child("seen");
        Intrinsics.checkNotNullExpressionValue(seen, "child(...)");
        MutableData sent = mutableData.child("sent");
        Intrinsics.checkNotNullExpressionValue(sent, "child(...)");
        MutableData seenDate = mutableData.child("seen_date");
        Intrinsics.checkNotNullExpressionValue(seenDate, "child(...)");
        // The three writes replace whatever the node holds, so a rerun of doTransaction after a
        // concurrent change gives the same result.
        seen.setValue(Boolean.TRUE);
        sent.setValue(Boolean.TRUE);
        seenDate.setValue(ServerValue.TIMESTAMP);
        Transaction.Result result = Transaction.success(mutableData);
        Intrinsics.checkNotNullExpressionValue(result, "success(...)");
        return result;
    }

    /**
     * Results are ignored, so a failed or uncommitted transaction goes unreported.
     */
    @Override
    public final void onComplete(DatabaseError databaseError, boolean committed, DataSnapshot dataSnapshot) {
    }
}
