/*
 * Keeps the signed-in user's profile in memory, loads it through the API service and tears the
 * session down on logout. fetchProfile starts a load only when nothing is cached and nothing is in
 * flight, while handleRefresh replaces the held call with a new getProfile request answered by
 * MultiCallback(this, 0). Listeners registered by key are run through launchSecond when the verify
 * status changes. Every instance method except the constructor locks this object, and the
 * constructor hands this manager to the CookieManager it receives.
 */
package app.callbacks;

import android.content.Intent;

import android.app.Activity;
import android.content.Context;

import com.facebook.login.LoginManager;
import com.sylalor.social.app.valrolix.R;
import com.sylalor.social.app.valrolix.activities.LoginActivity;
import com.sylalor.social.app.valrolix.api.responses.GetProfileResponse;
import com.sylalor.social.app.valrolix.data.user.VerifyStatus;

import api.ApiService;

import app.chat.FirebaseSession;

import social.account.ProfileHelper;

import retrofit2.Call;

import app.prefs.AppPreferences;
import app.prefs.ProfileCreatedPrefs;
import app.prefs.RatherNotSayPrefs;

import kotlin.jvm.internal.Intrinsics;

import app.country.BaseUser;
import app.country.ProfileUser;

import verification.LaunchRunnable;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class ProfileManager {
    /**
     * The newest profile request; handleRefresh cancels and replaces it, and logout cancels and
     * drops it.
     */
    public Call call;

    public final CookieManager session;
    /**
     * Blocks a second request while true; handleRefresh sets it when it enqueues a call and logout
     * clears it.
     */
    public boolean fetching;

    public final AppPreferences store;

    public ProfileUser profile;

    /**
     * Keyed callbacks; registering an existing key replaces the earlier runnable, and logout
     * removes them all.
     */
    public final HashMap<String, LaunchRunnable> listeners = new HashMap<>();

    /**
     * Set when the last profile fetch failed; cleared when a profile arrives.
     */
    public boolean error;

    public ProfileManager(AppPreferences preferences, CookieManager cookieManager) {
        this.store = preferences;
        this.session = cookieManager;
        cookieManager.setProfileManager(this);
    }

    public static final void access$setError$p(ProfileManager profileManager, boolean z) {
    }

    public final synchronized void registerListener(String str, LaunchRunnable runnable) {
        Intrinsics.checkNotNullParameter(str, "key");
        Intrinsics.checkNotNullParameter(runnable, "myProfileListener");
        this.listeners.put(str, runnable);
    }

    public final synchronized void setError(boolean error) {
        this.error = error;
    }

    public final synchronized void unregisterListener(String str) {
        Intrinsics.checkNotNullParameter(str, "key");
        this.listeners.remove(str);
    }

    /**
     * With a profile already cached this does nothing, so a reload has to go through
     * handleRefresh.
     */
    public final synchronized void fetchProfile(String userId) {
        if (this.profile == null && !this.fetching) {
            handleRefresh(userId);
        }
    }

    /**
     * Fetches the own profile again, also when one is loaded, and the listeners redraw with the new
     * one; does nothing while a fetch is in flight.
     */
    public final synchronized void handleRefresh(String userId) {
        if (!this.fetching) {
            // Cancels and forgets the earlier call so this.call only ever refers to the latest
            // request.
            Call previous = this.call;
            if (previous != null) {
                previous.cancel();
            }
            this.call = null;
            this.fetching = true;
            Call<GetProfileResponse> profileCall = ApiService.service.getProfile(userId);
            this.call = profileCall;
            if (profileCall != null) {
                profileCall.enqueue(new MultiCallback(this, 0));
            }
        }
    }

    /**
     * True only when a profile is loaded and its isLiked field is Boolean.TRUE; a null or false
     * value, or no profile, gives false.
     */
    public final synchronized boolean isVerified() {
        BaseUser baseUser = this.profile;
        if (baseUser != null) {
            Intrinsics.checkNotNull(baseUser);
            if (Intrinsics.areEqual(baseUser.isLiked, Boolean.TRUE)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The whole teardown runs under this object's lock: the login and cookie sessions first, then
     * in-memory state, singleton helpers, the chat session, the preference files, and last the
     * switch to the login screen.
     */
    public final void logout(Context activity) {
        synchronized (this) {
            LoginManager.getInstance().logOut();
            this.session.clear();
            synchronized (this) {
                Call previous = this.call;
                if (previous != null) {
                    previous.cancel();
                }
                this.call = null;
                this.listeners.clear();
                this.profile = null;
                this.fetching = false;
            }
            LikesManager.INSTANCE.reset();
            LocationPermissionHelper.INSTANCE.reset();
            // The user id is read from the store here, before the preference files are cleared
            // below.
            FirebaseSession.Companion.getOrCreateSession(this.store.getUserId()).signOut();
            // Each file is cleared while holding the monitor of the matching companion object, so
            // code synchronized on that object cannot interleave with the wipe; apply() updates
            // memory at once and writes to disk in the background.
            synchronized (AppPreferences.Companion) {
                activity.getSharedPreferences(activity.getString(R.string.preference_file_key), 0).edit().clear().apply();
            }
            synchronized (ProfileHelper.Companion) {
                activity.getSharedPreferences(activity.getString(R.string.preference_file_key_helper_user_data), 0).edit().clear()
                        .apply();
            }
            synchronized (RatherNotSayPrefs.Companion) {
                activity.getSharedPreferences(activity.getString(R.string.preference_file_key_helper_rather_not_say_data), 0).edit()
                        .clear().apply();
            }
            ProfileCreatedPrefs.Companion.cleanData(activity);
            Intent intent = new Intent(activity, LoginActivity.class);
            // The login screen starts a fresh task with no back stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
            // Without a screen (a background call ending the session) the new task replaces the app's.
            if (activity instanceof Activity) {
                ((Activity) activity).finish();
            }
        }
    }

    /**
     * With no profile loaded the new status is dropped and no listener runs; otherwise each
     * listener's launchSecond runs on the caller's thread while this lock is held.
     */
    public final synchronized void updateVerifyStatus(VerifyStatus verifyStatus) {
        BaseUser baseUser = this.profile;
        if (baseUser != null) {
            baseUser.verifyStatus = verifyStatus;
            for (Map.Entry<String, LaunchRunnable> entry : this.listeners.entrySet()) {
                ((LaunchRunnable) entry.getValue()).launchSecond();
            }
        }
    }
}
