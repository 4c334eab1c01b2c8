package app.ui;

/**
 * Implementers must handle both a reset and every visibility change.
 */
public abstract interface DialogStateListener {
    public abstract void onReset();

    public abstract void onVisibilityChanged(boolean isShown, boolean isAutoHide);
}
