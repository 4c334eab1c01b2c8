package app.chat;

import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;

import app.callbacks.MultiCallback;

import app.logging.Logger;

import app.main.ConversationsCallback;

import conversations.Conversation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ChatManager {

    /**
     * getInstance builds with type 0, which initialises every collection. Type 2 would leave all
     * fields null.
     */
    public static ChatManager instance;
    public ArrayList<Conversation> conversations;
    public boolean conversationLoaded;
    public HashMap<String, Conversation> unreadCounts;
    public boolean loading;
    public HashMap<String, ConversationsCallback> listeners;
    public MultiCallback callback;

    public static synchronized ChatManager getInstance() {
        if (instance == null) {
            instance = new ChatManager(0);
        }
        return instance;
    }

    /**
     * A null key or null listener is ignored. A repeated key replaces the earlier listener.
     */
    public final synchronized void registerListener(String key, ConversationsCallback listener) {
        if (key != null && listener != null) {
            ((java.util.HashMap) this.listeners).put(key, listener);
        }
    }

    public final synchronized void removeListener(String key) {
        this.listeners.remove(key);
    }

    public final synchronized void reset() {
        this.conversationLoaded = false;
        this.loading = false;
        ((ArrayList) this.conversations).clear();
        ((Map) this.unreadCounts).clear();
        ((HashMap) this.listeners).clear();
        // Dropping the singleton makes the next getInstance start from empty state.
        instance = null;
    }

    /**
     * Linear scan that returns the first match. Entries with a null other_user or user_id are
     * skipped. Any exception is logged and yields null.
     */
    public final synchronized Conversation findConversation(long targetUserId) {
        int index = 0;
        while (true) {
            try {
                if (index >= ((ArrayList) this.conversations).size()) {
                    return null;
                }
                Conversation conversation = (Conversation) ((ArrayList) this.conversations).get(index);
                if (conversation.other_user != null && conversation.other_user.user_id != null
                        && conversation.other_user.user_id.longValue() == targetUserId) {
                    return conversation;
                }
            } catch (Exception ex) {
                Logger.error(ex.toString());
                return null;
            }
            index++;
        }
    }

    public final synchronized ArrayList getConversations() {
        // Returns the live list, not a copy. Iterating it outside this lock can race with reset or
        // markRead.
        return (ArrayList) this.conversations;
    }

    public final synchronized int countUnread() {
        int count = 0;
        for (Conversation conv : (ArrayList<Conversation>) this.conversations) {
            Boolean read = conv.read;
            // Only an explicit false counts. A null read flag is not unread.
            if (read != null && !read) {
                count++;
            }
        }
        return count;
    }

    public final synchronized void ensureLoaded(long localUserId) {
        if (conversationLoaded) {
            return;
        }
        // Already loaded means no fetch. Otherwise loading is cleared before a new fetch starts.
        this.loading = false;
        this.fetchConversations(localUserId);
    }

    public final synchronized boolean isEmpty() {
        return ((ArrayList) this.conversations).size() == 0;
    }

    public final synchronized boolean isLoading() {
        return this.loading;
    }

    public final synchronized void fetchConversations(long localUserId) {
        FirebaseSession session = FirebaseSession.Companion.getOrCreateSession(localUserId);
        // Signed out means the cache is wiped and nothing is queried.
        if (!session.signedIn) {
            this.conversationLoaded = false;
            this.loading = false;
            ((ArrayList) this.conversations).clear();
            ((Map) this.unreadCounts).clear();
            return;
        }
        FirebaseDatabase db = FirebaseDatabase.getInstance("https://chat-db.example/");
        // Reads once, not continuously. The query orders by last_date and keeps only the single
        // most recent conversation.
        Query ref = db.getReference("server")
                .child("conversations")
                .child(String.valueOf(localUserId))
                .orderByChild("last_date")
                .limitToLast(1);
        ref.addListenerForSingleValueEvent(new ConversationsValueListener(this, localUserId));
    }

    /**
     * Marks every matching conversation, not just the first. Errors are logged and swallowed.
     */
    public final synchronized void markRead(long otherUserId) {
        try {
            int i = 0;
            for (int size = ((ArrayList) this.conversations).size(); i < size; i++) {
                Conversation conv = (Conversation) ((ArrayList) this.conversations).get(i);
                if (conv.other_user != null && conv.other_user.user_id != null) {
                    if (conv.other_user.user_id.longValue() == otherUserId) {
                        conv.read = true;
                    }
                }
            }
        } catch (Exception ex) {
            Logger.error(ex.toString());
        }
    }

    public ChatManager(int type) {
        if (type != 2) {
            this.conversationLoaded = false;
            this.loading = false;
            this.conversations = new ArrayList();
            this.unreadCounts = new HashMap();
            this.listeners = new HashMap();
            this.callback = new MultiCallback(this, 0);
        }
    }
}
