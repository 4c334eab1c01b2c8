package app.chat.messages;

/**
 * The listener AddMorePhotosAdapter hands to its photo slots (app.ui2.AddMorePhotosHolder): a photo
 * slot's click asks to delete that photo (ClickActionListener kind 0), an empty slot's click adds
 * one (listeners.PositionClickListener kind 1), a finished drag saves the order
 * (PhotoReorderCallback). The holder carries the screen those act on.
 */
public interface PhotoListener {
}
