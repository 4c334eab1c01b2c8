/*
 * Click listener that hands one fixed user to each handler stored as a value in the map it was
 * given. The map is kept by reference, not copied, so handlers its owner adds or removes later are
 * seen on the next click.
 */
package app.chat.messages;

import android.view.View;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import app.country.WhoLikesMeUser;
import app.ui2.WhoLikesMeUserClickHandler;

public final class ListenerDispatcher implements View.OnClickListener {
    public final int variant;
    /**
     * Raw map: keys are ignored, and every value must be a WhoLikesMeUserClickHandler or the cast
     * in onClick throws.
     */
    public final HashMap listenerMap;
    public final WhoLikesMeUser user;

    public ListenerDispatcher(final HashMap listenerMap, final WhoLikesMeUser user, final int variant) {
        this.variant = variant;
        this.listenerMap = listenerMap;
        this.user = user;
    }

    // Both variants notify every registered handler of the clicked user.
    @Override
    public final void onClick(final View view) {
        int variant = this.variant;
        WhoLikesMeUser user = this.user;
        Map listenerMap = this.listenerMap;
        switch (variant) {
            case 0:
                // Handlers are called in HashMap iteration order, which has no defined sequence.
                for (Map.Entry entry : (Set<Map.Entry>) listenerMap.entrySet()) {
                    ((WhoLikesMeUserClickHandler) entry.getValue()).onUserClicked(user);
                }
                return;
            default:
                for (Map.Entry entry : (Set<Map.Entry>) listenerMap.entrySet()) {
                    ((WhoLikesMeUserClickHandler) entry.getValue()).onUserClicked(user);
                }
                return;
        }
    }
}
