/*
 * Callback pair that OptionsClickListener calls: onConfirm for action 0, onCancel for action 1.
 */
package app.ui;

public abstract interface ConfirmCallback {
    public abstract void onCancel();

    public abstract void onConfirm();
}
