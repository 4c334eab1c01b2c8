package app.ui;

/**
 * Implemented by the host activity of FacebookInvalidTokenDialogFragment (MainActivity). The dialog keeps its host under this
 * type after onAttach and casts it back to the activity to reach the screen in fragment_container.
 */
public interface MainMenuListener {}
