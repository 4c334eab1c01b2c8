package app.chat2;

/**
 * The other user of a conversation, as the chat database stores it.
 */
public class UserProfileData {
    public Long user_id;
    public String name;
    public Boolean is_admin;
    public ProfilePhotoData profile_photo;

    public UserProfileData() {
    }
}
