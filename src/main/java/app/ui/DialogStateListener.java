package app.ui;

/**
 * Implemented by the host of PermissionDeniedDialogFragment: its settings button asks the host to
 * open the device settings.
 */
public abstract interface DialogStateListener {
    public abstract void onOpenDeviceSettingsManual();
}
