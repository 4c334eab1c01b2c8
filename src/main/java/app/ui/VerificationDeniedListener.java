package app.ui;

/**
 * Implemented by the host activity of VerificationDeniedDialog (the activities on verification.BaseVerificationActivity). The dialog keeps its host under this
 * type after onAttach and casts it back to the activity to reach the screen in fragment_container.
 */
public interface VerificationDeniedListener {}
