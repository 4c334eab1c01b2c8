package app.chat.messages;

/**
 * The listener EditUserPhotosAdapter hands to its photo slots (app.ui2.EditUserDetailListener): a
 * photo slot's click asks to delete that photo (ClickActionListener kind 2), an empty slot's click
 * adds one (listeners.PositionClickListener kind 2), a finished drag saves the order
 * (PhotoDragCallback). The listener carries the screen those act on.
 */
public interface PhotoListener2 {
}
