package conversations;

import app.chat2.ChatMessage;
import app.chat2.UserProfileData;

/**
 * One entry of the chat list, as stored under server/conversations/{userId}/ in the chat
 * database: the other user, the last message, whether it was read, and the last message's date.
 */
public class Conversation {
    public UserProfileData other_user;
    public ChatMessage last_message;
    public Boolean read;
    public Long last_date;

    public Conversation() {
    }
}
