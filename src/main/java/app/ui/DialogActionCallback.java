/*
 * Single-method callback that DialogDismissClickListener runs before closing a TravelInfoDialog.
 */
package app.ui;

public interface DialogActionCallback {
    void onAction();
}
