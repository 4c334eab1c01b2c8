/*
 * Immutable holder for one ReportUserDialogFragment reference, fixed at construction.
 */
package app.ui;

public final class CallbackHolder {

    public final ReportUserDialogFragment callback;

    public CallbackHolder(ReportUserDialogFragment callback) {
        this.callback = callback;
    }
}
