package app.callbacks;

import http.Call;

import app.prefs.AppPreferences;

public final class ErrorState {
    public Call call;

    public final AppPreferences store;
    public boolean hasError;

    public ErrorState(AppPreferences app) {
        this.store = app;
    }

    /**
     * The flag argument is ignored and hasError keeps its value.
     */
    public static final void access$setError$p(ErrorState errorState, boolean z) {
    }
}
