package app.chat2;

/**
 * The profile photo of a conversation's other user: its URL and whether it is shown blurred.
 */
public class ProfilePhotoData {
    public String photo_url;
    public Boolean is_blurred;

    public ProfilePhotoData() {
    }
}
