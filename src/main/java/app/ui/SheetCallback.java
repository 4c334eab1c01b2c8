/*
 * Callback for YesNoDialogFragment buttons; SheetActionClickListener calls one method per tap.
 */
package app.ui;

public interface SheetCallback {
    void onPrimary();

    void onSecondary();
}
