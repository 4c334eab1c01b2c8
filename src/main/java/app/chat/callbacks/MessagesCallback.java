package app.chat.callbacks;

import app.chat.messages.GiphyClickCallback;
import app.resources.PhotoClickCallback;

/**
 * What a conversation's messages ask of their screen: open a GIF or a photo message full screen
 * (implemented by app.ui2.MessagesFragmentActions).
 */
public interface MessagesCallback extends GiphyClickCallback, PhotoClickCallback {
}
