/*
 * Click handler that passes a stored URL to the messages screen so that it opens the photo view.
 */
package app.chat.messages;

import android.view.View;

import app.ui2.MessagesFragmentActions;

public final class UrlClickListener implements View.OnClickListener {

    public final int kind;
    public final GiphyClickCallback callback;
    public final String urlPath;

    public UrlClickListener(GiphyClickCallback callback, String urlPath, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.urlPath = urlPath;
    }

    @Override
    public final void onClick(View v) {
        // Kind 0 and every other kind take the same path. A null callback turns the tap into a
        // no-op, and a non-null one must also implement MessagesFragmentActions, or the cast
        // throws ClassCastException.
        switch (kind) {
            case 0: {
                GiphyClickCallback baseFragment = callback;
                if (baseFragment != null) {
                    MessagesFragmentActions messagesFragmentActions = (MessagesFragmentActions) baseFragment;
                    messagesFragmentActions.openPhotoView(urlPath);
                }
            }
            break;
            default: {
                GiphyClickCallback baseFragment = callback;
                if (baseFragment != null) {
                    MessagesFragmentActions messagesFragmentActions = (MessagesFragmentActions) baseFragment;
                    messagesFragmentActions.openPhotoView(urlPath);
                }

            }
        }
    }
}
