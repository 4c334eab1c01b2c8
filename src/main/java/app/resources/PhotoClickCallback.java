package app.resources;

/**
 * Opens a photo message of a conversation full screen (implemented by MessagesFragmentActions).
 */
public interface PhotoClickCallback {
    void openPhotoView(String url);
}
