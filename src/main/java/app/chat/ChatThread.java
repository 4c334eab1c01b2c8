/*
 * Writes one-to-one chat data to the Realtime Database under the "server" root. Send methods push
 * a message under /messages/<lower id>-<higher id>, so both users share one path whatever their
 * order, and return a local ChatMessage built from the generated key and the current time. Enqueue
 * methods push task records under /messages_task/ or /read_task/, carrying a SHA-256 hex of
 * "first-second" in this thread's own order. Every method is synchronized on the thread object.
 */
package app.chat;

import com.google.firebase.Firebase;
import com.google.firebase.database.DatabaseKt;
import com.google.firebase.database.DatabaseReference;

import app.logging.Logger;

import app.chat2.ChatMessage;

import java.util.Calendar;

import push.message.AskReviewMessage;
import push.message.GiphyMessage;
import push.message.TextMessage;

import tasks.MessageTask;
import tasks.ReadTask;

public final class ChatThread{

    /**
     * firstUserId acts as the sender: it is the author id of each returned ChatMessage and comes
     * first in every hashed task string.
     */
    public final long firstUserId;
    public final long secondUserId;

    public ChatThread(long firstUserId, long secondUserId) {
        this.firstUserId = firstUserId;
        this.secondUserId = secondUserId;

    }

    /**
     * Runs MarkSeenTransaction on a single message in the shared conversation; for ids 9 and 4 the
     * path is /messages/4-9/<messageId>.
     */
    public synchronized void updateMessage(String messageId){
        DatabaseReference databaseReference;
        // The conversation path lists the smaller user id first.
        if(firstUserId < secondUserId){
            databaseReference= DatabaseKt.database(Firebase.INSTANCE, "https://chat-db.example/").getReference("server").child("/messages/" + firstUserId + "-" + secondUserId + "/" + messageId);

        }else{
            databaseReference= DatabaseKt.database(Firebase.INSTANCE, "https://chat-db.example/").getReference("server").child("/messages/" + secondUserId + "-" + firstUserId + "/" + messageId);
        }

        databaseReference.runTransaction(new MarkSeenTransaction());
    }

    public synchronized ChatMessage sendAskReview(AskReviewMessage askReviewMessage){
        DatabaseReference databaseReference;
        if(firstUserId < secondUserId){
            databaseReference= DatabaseKt.database(Firebase.INSTANCE, "https://chat-db.example/").getReference("server").child("/messages/" + firstUserId + "-" + secondUserId + "/");

        }else{
            databaseReference= DatabaseKt.database(Firebase.INSTANCE, "https://chat-db.example/").getReference("server").child("/messages/" + secondUserId + "-" + firstUserId + "/");
        }
        // push creates a child with a generated key before any write, so the key is known locally
        // at once and becomes the returned message id.
        DatabaseReference push = databaseReference.push();
        // The result of setValue is not waited on, so the message is returned before the server
        // confirms the write.
        push.setValue(askReviewMessage);

        String id = push.getKey();

        // An ask-review message has no text or media, so those arguments are null or zero.
        return new ChatMessage("ask_review", id, firstUserId, null, false,
                Calendar.getInstance().getTimeInMillis(), false,0,null, null, 0, 0, null, null, null, null, null);
    }

    public synchronized ChatMessage sendGiphy(GiphyMessage giphyMessage){
        DatabaseReference databaseReference;
        if(firstUserId < secondUserId){
            databaseReference= DatabaseKt.database(Firebase.INSTANCE, "https://chat-db.example/").getReference("server").child("/messages/" + firstUserId + "-" + secondUserId + "/");

        }else{
            databaseReference= DatabaseKt.database(Firebase.INSTANCE, "https://chat-db.example/").getReference("server").child("/messages/" + secondUserId + "-" + firstUserId + "/");
        }
        DatabaseReference push = databaseReference.push();
        push.setValue(giphyMessage);

        String id = push.getKey();

        String message = giphyMessage.getText();
        long date = Calendar.getInstance().getTimeInMillis();
        String giphyId = giphyMessage.getGiphy_id();
        String giphyUrl = giphyMessage.getGiphy_url();
        // A null width or height becomes 0, so the int arguments never unbox null.
        int giphyWidth = (giphyMessage.getGiphy_width() != null ? giphyMessage.getGiphy_width() : 0);
        int giphyHeight = (giphyMessage.getGiphy_height() != null ? giphyMessage.getGiphy_height() : 0);

        return new ChatMessage("giphy", id, firstUserId, message, false,
                date, false,0, giphyUrl, giphyId, giphyWidth, giphyHeight, null, null, null, null, null);
    }

    public synchronized void markConversationRead(){

        // The local read mark is applied first and stays even when hashing fails below and no task
        // is pushed.
        ChatManager.getInstance().markRead(this.secondUserId);

        String key;
        try{
            // This string keeps the thread's own order, unlike the message paths, so threads (9,
            // 4) and (4, 9) produce different hashes.
            key = HashingKt.sha256Hex(firstUserId + "-" + this.secondUserId);

        }catch (Exception ex){
            ex.toString();
            Logger.error(ex.toString());
            return;
        }

        ReadTask messagesTask = new ReadTask(key, firstUserId, this.secondUserId, "key");

        DatabaseReference databaseReference = DatabaseKt.database(Firebase.INSTANCE, "https://chat-db.example/").getReference("server").child("/read_task/");
        DatabaseReference push = databaseReference.push();
        push.setValue(messagesTask);

    }

    /**
     * Unlike markConversationRead, a hashing failure only logs here and the task is still pushed
     * with a null key.
     */
    public synchronized void enqueueTypedTask(String messageId, AskReviewMessage askReviewMessage){
        String key = null;
        try{
            key = HashingKt.sha256Hex(firstUserId + "-" + this.secondUserId);

        }catch (Exception ex){
            ex.toString();
            Logger.error(ex.toString());
        }

        // Only the type is taken from the ask-review message; text and media fields are null or
        // zero.
        MessageTask messagesTask = new MessageTask(askReviewMessage.getType(), null, key, messageId, firstUserId, this.secondUserId, null, null, 0, 0, null);

        DatabaseReference databaseReference = DatabaseKt.database(Firebase.INSTANCE, "https://chat-db.example/").getReference("server").child("/messages_task/");
        DatabaseReference push = databaseReference.push();
        push.setValue(messagesTask);
    }

    public synchronized void enqueueGiphyTask(String messageId, GiphyMessage giphyMessage){
        String key = null;
        try{
            key = HashingKt.sha256Hex(firstUserId + "-" + this.secondUserId);

        }catch (Exception ex){
            ex.toString();
            Logger.error(ex.toString());
        }

        // Text is passed as an empty string here but null for ask-review tasks; missing giphy
        // sizes become 0.
        MessageTask messagesTask = new MessageTask(giphyMessage.getType(), "", key, messageId,
                firstUserId, this.secondUserId, giphyMessage.getGiphy_url(),
                giphyMessage.getGiphy_id(), (giphyMessage.getGiphy_width() != null ? giphyMessage.getGiphy_width() : 0),
                (giphyMessage.getGiphy_height() != null ? giphyMessage.getGiphy_height() : 0), null);

        DatabaseReference databaseReference = DatabaseKt.database(Firebase.INSTANCE, "https://chat-db.example/").getReference("server").child("/messages_task/");
        DatabaseReference push = databaseReference.push();
        push.setValue(messagesTask);
    }

    public synchronized void enqueueTextTask(String messageId, TextMessage textMessage){
        String key = null;
        try{
            key = HashingKt.sha256Hex(firstUserId + "-" + this.secondUserId);

        }catch (Exception ex){
            ex.toString();
            Logger.error(ex.toString());
        }

        // Carries the message text with no media, and the same key and id pair as the other task
        // methods.
        MessageTask messagesTask = new MessageTask(textMessage.getType(), textMessage.getText(), key, messageId, firstUserId, this.secondUserId, null, null, 0, 0, null);

        DatabaseReference databaseReference = DatabaseKt.database(Firebase.INSTANCE, "https://chat-db.example/").getReference("server").child("/messages_task/");
        DatabaseReference push = databaseReference.push();
        push.setValue(messagesTask);
    }

    /**
     * Pushes the text message and returns its local copy immediately, without waiting for the
     * write to complete.
     */
    public synchronized ChatMessage sendText(TextMessage textMessage){

        DatabaseReference databaseReference;
        if(firstUserId < secondUserId){
            databaseReference= DatabaseKt.database(Firebase.INSTANCE, "https://chat-db.example/").getReference("server").child("/messages/" + firstUserId + "-" + secondUserId + "/");

        }else{
            databaseReference= DatabaseKt.database(Firebase.INSTANCE, "https://chat-db.example/").getReference("server").child("/messages/" + secondUserId + "-" + firstUserId + "/");
        }

        DatabaseReference push = databaseReference.push();
        push.setValue(textMessage);

        String id = push.getKey();
        String message = textMessage.getText();
        long date = Calendar.getInstance().getTimeInMillis();

        return new ChatMessage("text", id, firstUserId, message, false,
                date, false,0, null, null, 0, 0, null, null, null, null, null);
    }



}
