package app.ui;

/**
 * Implemented by the host activity of DistanceMeasureDialog (SettingsActivity): the dialog's yes hands it the chosen
 * unit (DistanceMeasureDialog.UNIT_MILES or UNIT_KM).
 */
public interface DistanceMeasureListener {
    void onDistanceMeasureSelected(int measure);
}
