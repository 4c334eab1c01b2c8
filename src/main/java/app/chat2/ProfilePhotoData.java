package app.chat2;

/**
 * The profile photo of a conversation's other user: its URL and whether it is shown blurred.
 */
public class ProfilePhotoData {
    public long photo_id;
    public String photo_url;
    public boolean is_blurred;

    public ProfilePhotoData() {
    }
}
