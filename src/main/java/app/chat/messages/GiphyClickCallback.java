package app.chat.messages;

/**
 * The item listener of MessagesAdapter: a click on a GIF message opens it full screen
 * (implemented by app.ui2.MessagesFragmentActions).
 */
public interface GiphyClickCallback {
    void openGiphyView(String url);
}
