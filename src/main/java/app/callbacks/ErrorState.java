package app.callbacks;

import retrofit2.Call;

import app.prefs.AppPreferences;

public final class ErrorState {
    public Call call;

    public final AppPreferences store;
    /**
     * True while a token update is in flight.
     */
    public boolean hasError;

    /**
     * Set when the last token update failed, cleared when one succeeds.
     */
    public boolean error;

    public ErrorState(AppPreferences app) {
        this.store = app;
    }

    /**
     * The flag argument is ignored and hasError keeps its value.
     */
    public static final void access$setError$p(ErrorState errorState, boolean z) {
    }
}
