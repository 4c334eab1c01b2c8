/*
 * Handles a click on a chat message's GIF by opening it through the listener, passing the
 * message's GIPHY URL or an empty string when it has none.
 */
package app.chat.messages;

import android.view.View;

import app.chat2.ChatMessage;
import app.ui2.MessagesFragmentActions;

public final class GiphyClickListener implements View.OnClickListener {
  public final int variant;
  public final GiphyClickCallback listener;
  public final ChatMessage message;
  
  public GiphyClickListener(GiphyClickCallback listener, ChatMessage message, int variant) {
    this.variant = variant;
    this.listener = listener;
    this.message = message;
  }

  @Override
  public final void onClick(View v) {
    // Variant 0 and every other variant behave the same. Nothing happens without a listener, and
    // the listener must be a MessagesFragmentActions for the cast to succeed.
    switch (variant) {
      case 0:
        if (listener != null) {
          String giphyUrl = message.getGiphy_url();
          ((MessagesFragmentActions) listener).openGiphyView(giphyUrl != null ? giphyUrl : "");
        }
        return;
      default:
        {
          int viewType = GiphyMessageHolder.$stable;
          if (listener != null) {
            String giphyUrl = message.getGiphy_url();
            ((MessagesFragmentActions) listener).openGiphyView(giphyUrl != null ? giphyUrl : "");
          }
          return;
        }
    }
  }
}
