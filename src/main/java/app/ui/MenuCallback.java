/*
 * Callback for FaceNotVisibleDialogFragment buttons, invoked by MenuDialogClickListener before
 * dismissal.
 */
package app.ui;

public interface MenuCallback {
    void onCancel();

    void onSelect();
}
