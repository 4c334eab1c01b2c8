/*
 * Keeps the app's settings, counters and one-time flags in a single private SharedPreferences file
 * whose name comes from the preference_file_key string resource. Each getter opens that file and
 * reads one key with a fixed default, so an unset key yields 0, false, "" or a chosen value such
 * as 13000 or 65. Each setter opens an editor, puts one key and calls apply, which updates the
 * in-memory values at once and writes to disk in the background. Doubles are stored as strings and
 * parsed back, and Double.MIN_VALUE is returned when nothing was stored. Every accessor is
 * synchronized on the AppPreferences instance, which lets setVerificationFailed read the old count
 * and write the new one without another call on the same instance slipping in between.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.sylalor.social.app.valrolix.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds only the Context and caches no values in fields, so every read goes to SharedPreferences
 * and sees writes already made through apply.
 */
public final class AppPreferences {
    /**
     * Single static companion instance shared by all users of the class, created when the class is
     * loaded.
     */
    public static final PreferencesCompanion Companion = new PreferencesCompanion(null);
    /**
     * Used on every call, both to look up the file name and to open the file, so the Context given
     * to the constructor must stay usable for as long as this object is.
     */
    public final Context context;

    /**
     * Does no I/O; each accessor opens the preference file when it is called.
     */
    public AppPreferences(Context context) {
        this.context = context;
    }

    public final synchronized void setFacebookLogged(boolean isFacebookLogged) {
        // Mode 0 is Context.MODE_PRIVATE, so only this app can read the file. Every accessor uses
        // the same name and mode, so all keys live in one file.
        SharedPreferences.Editor editor = this.context.getSharedPreferences(
                this.context.getString(R.string.preference_file_key), 0).edit();
        editor.putBoolean("PREF_FACEBOOK_LOGGED", isFacebookLogged);
        // apply returns at once and reports no disk error; commit would block and return a success
        // flag instead.
        editor.apply();
    }

    public final synchronized void setFilterDistance(int filterDistance) {
        SharedPreferences.Editor editor = this.context.getSharedPreferences(
                this.context.getString(R.string.preference_file_key), 0).edit();
        editor.putInt("PREF_FILTER_DISTANCE", filterDistance);
        editor.apply();
    }

    /**
     * Returns 13000 when no distance has been saved, so a fresh install filters with that value
     * until setFilterDistance runs.
     */
    public final synchronized int getFilterDistance() {
        return this.context.getSharedPreferences(
                this.context.getString(R.string.preference_file_key),
                0).getInt("PREF_FILTER_DISTANCE", 13000);
    }

    /**
     * SharedPreferences has no double type, and putFloat would drop precision, so the
     * Double.toString text is stored instead. That text round-trips exactly: setFilterLat(48.8566)
     * writes "48.8566", and getFilterLat parses back the same double.
     */
    public final synchronized void setFilterLat(double filterLat) {
        SharedPreferences.Editor editor = this.context.getSharedPreferences(
                this.context.getString(R.string.preference_file_key), 0).edit();
        editor.putString("PREF_FILTER_LAT", Double.toString(filterLat));
        editor.apply();
    }

    public final synchronized double getFilterLat() {
        // Falls back to the text not_found when the key is missing. Double.toString never produces
        // that text, so a match below can only mean nothing was stored.
        String savedValue = this.context.getSharedPreferences(
                this.context.getString(R.string.preference_file_key),
                0).getString("PREF_FILTER_LAT", "not_found");
        // checkNotNull throws NullPointerException rather than letting a null reach compareTo.
        Intrinsics.checkNotNull(savedValue);
        // Double.MIN_VALUE is the smallest positive double (about 4.9e-324), not a negative
        // number, so callers detect the unset case by comparing with Double.MIN_VALUE exactly. Any
        // other text is parsed, and Double.parseDouble would throw NumberFormatException if it
        // were not a number.
        return savedValue.compareTo("not_found") == 0 ? Double.MIN_VALUE : Double.parseDouble(savedValue);
    }

    public final synchronized void setFilterLocationText(String filterLocationText) {
        SharedPreferences.Editor editor = this.context.getSharedPreferences(
                this.context.getString(R.string.preference_file_key), 0).edit();
        editor.putString("PREF_FILTER_LOCATION_TEXT", filterLocationText);
        editor.apply();
    }

    /**
     * The text shown for the travel location; "" until one is saved.
     */
    public final synchronized String getFilterLocationText() {
        String savedValue = this.context.getSharedPreferences(
                this.context.getString(R.string.preference_file_key),
                0).getString("PREF_FILTER_LOCATION_TEXT", "");
        // Maps a null result to "" so callers always get a non-null String.
        return savedValue == null ? "" : savedValue;
    }

    public final synchronized void setFilterLon(double filterLon) {
        SharedPreferences.Editor editor = this.context.getSharedPreferences(
                this.context.getString(R.string.preference_file_key), 0).edit();
        editor.putString("PREF_FILTER_LON", Double.toString(filterLon));
        editor.apply();
    }

    /**
     * Uses the same string encoding and not_found fallback as getFilterLat, so an unset longitude
     * reads as Double.MIN_VALUE.
     */
    public final synchronized double getFilterLon() {
        String savedValue = this.context.getSharedPreferences(
                this.context.getString(R.string.preference_file_key),
                0).getString("PREF_FILTER_LON", "not_found");
        Intrinsics.checkNotNull(savedValue);
        return savedValue.compareTo("not_found") == 0 ? Double.MIN_VALUE : Double.parseDouble(savedValue);
    }

    public final synchronized int getFilterMaxAge() {
        // Returns 65 when no maximum age is stored. Together with getFilterMinAge's default of 18,
        // an unset age filter spans 18 to 65.
        return this.context.getSharedPreferences(
                this.context.getString(R.string.preference_file_key),
                0).getInt("PREF_FILTER_MAX_AGE", 65);
    }

    public final synchronized int getFilterMinAge() {
        return this.context.getSharedPreferences(
                this.context.getString(R.string.preference_file_key),
                0).getInt("PREF_FILTER_MIN_AGE", 18);
    }

    /**
     * The device location has its own keys, separate from the filter coordinates, so setting the
     * filter location never overwrites it. It uses the same string encoding as setFilterLat.
     */
    public final synchronized void setLocationLat(double locationLat) {
        SharedPreferences.Editor editor = this.context.getSharedPreferences(
                this.context.getString(R.string.preference_file_key), 0).edit();
        editor.putString("PREF_LOCATION_LAT", Double.toString(locationLat));
        editor.apply();
    }

    /**
     * Returns Double.MIN_VALUE until setLocationLat has run once.
     */
    public final synchronized double getLocationLat() {
        String savedValue = this.context.getSharedPreferences(
                this.context.getString(R.string.preference_file_key),
                0).getString("PREF_LOCATION_LAT", "not_found");
        Intrinsics.checkNotNull(savedValue);
        return savedValue.compareTo("not_found") == 0 ? Double.MIN_VALUE : Double.parseDouble(savedValue);
    }


    /**
     * Stores the long exactly as passed; no unit conversion is done here.
     */
    public final synchronized void setLocationLastTime(long lastTimeLocationSearched) {
        SharedPreferences.Editor editor = this.context.getSharedPreferences(
                this.context.getString(R.string.preference_file_key), 0).edit();
        editor.putLong("PREF_LOCATION_LAST_TIME", lastTimeLocationSearched);
        editor.apply();
    }

    public final synchronized void setLocationLon(double locationLon) {
        SharedPreferences.Editor editor = this.context.getSharedPreferences(
                this.context.getString(R.string.preference_file_key), 0).edit();
        editor.putString("PREF_LOCATION_LON", Double.toString(locationLon));
        editor.apply();
    }

    /**
     * Latitude and longitude are separate keys written by separate apply calls, so a caller that
     * needs the pair should check both for Double.MIN_VALUE.
     */
    public final synchronized double getLocationLon() {
        String savedValue = this.context.getSharedPreferences(
                this.context.getString(R.string.preference_file_key),
                0).getString("PREF_LOCATION_LON", "not_found");
        Intrinsics.checkNotNull(savedValue);
        return savedValue.compareTo("not_found") == 0 ? Double.MIN_VALUE : Double.parseDouble(savedValue);
    }


    public final synchronized int getNumberOfLaunches() {
        // Reads 0 when the key is absent.
        return this.context.getSharedPreferences(
                this.context.getString(R.string.preference_file_key),
                0).getInt("PREF_NUMBER_OF_LAUNCHES", 0);
    }


    /**
     * Overwrites rather than increments. A caller that counts must first read getNumberOfSwipes;
     * only setVerificationFailed does its own read and write under one lock.
     */
    public final synchronized void setNumberOfSwipes(int numberOfSwipes) {
        SharedPreferences.Editor editor = this.context.getSharedPreferences(
                this.context.getString(R.string.preference_file_key), 0).edit();
        editor.putInt("PREF_NUMBER_OF_SWIPES", numberOfSwipes);
        editor.apply();
    }

    public final synchronized int getNumberOfSwipes() {
        return this.context.getSharedPreferences(
                this.context.getString(R.string.preference_file_key),
                0).getInt("PREF_NUMBER_OF_SWIPES", 0);
    }

    /**
     * A counter separate from the swipe count, with the same overwrite behaviour and a default of
     * 0.
     */
    public final synchronized void setProfileCreationNumberSwipes(int profileCreationNumberSwipes) {
        SharedPreferences.Editor editor = this.context.getSharedPreferences(
                this.context.getString(R.string.preference_file_key), 0).edit();
        editor.putInt("PREF_PROFILE_CREATION_NUMBER_SWIPES", profileCreationNumberSwipes);
        editor.apply();
    }

    public final synchronized int getProfileCreationNumberSwipes() {
        return this.context.getSharedPreferences(
                this.context.getString(R.string.preference_file_key),
                0).getInt("PREF_PROFILE_CREATION_NUMBER_SWIPES", 0);
    }

    public final synchronized void setUserCloudToken(String cloudToken) {
        SharedPreferences.Editor editor = this.context.getSharedPreferences(
                this.context.getString(R.string.preference_file_key), 0).edit();
        // Android treats putString with a null value as removing the key, after which
        // getUserCloudToken reads "" again.
        editor.putString("PREF_USER_CLOUD_TOKEN", cloudToken);
        editor.apply();
    }

    /**
     * The push token last registered with the backend; "" when none was, so a new token always
     * differs from it.
     */
    public final synchronized String getUserCloudToken() {
        String string = this.context.getSharedPreferences(
                this.context.getString(R.string.preference_file_key),
                0).getString("PREF_USER_CLOUD_TOKEN", "");
        // Mapping null to "" lets callers compare tokens without a null check.
        return string == null ? "" : string;
    }

    /**
     * Stores the int as given; getUserDistanceMeasure returns 0 when nothing was saved.
     */
    public final synchronized void setUserDistanceMeasure(int value) {
        SharedPreferences.Editor editor = this.context.getSharedPreferences(
                this.context.getString(R.string.preference_file_key), 0).edit();
        editor.putInt("PREF_USER_DISTANCE_MEASURE", value);
        editor.apply();
    }

    public final synchronized int getUserDistanceMeasure() {
        return this.context.getSharedPreferences(
                this.context.getString(R.string.preference_file_key),
                0).getInt("PREF_USER_DISTANCE_MEASURE", 0);
    }

    /**
     * The value stored here is also what getGender returns.
     */
    public final synchronized void setUserGender(String userGender) {
        SharedPreferences.Editor editor = this.context.getSharedPreferences(
                this.context.getString(R.string.preference_file_key), 0).edit();
        editor.putString("PREF_USER_GENDER", userGender);
        editor.apply();
    }

    public final synchronized String getUserGender() {
        String string = this.context.getSharedPreferences(
                this.context.getString(R.string.preference_file_key),
                0).getString("PREF_USER_GENDER", "");
        return string == null ? "" : string;
    }

    /**
     * The gender the labels are chosen by ("f" selects the feminine forms); the same stored value
     * as getUserGender.
     */
    public final synchronized String getGender() {
        // Calls the synchronized getUserGender while already holding the same lock. Java monitors
        // are reentrant, so this does not deadlock.
        return getUserGender();
    }



    /**
     * Stored as plain text under its own key in the private file.
     */
    public final synchronized void setUserProfileCredential(String profileCredential) {
        SharedPreferences.Editor editor = this.context.getSharedPreferences(
                this.context.getString(R.string.preference_file_key), 0).edit();
        editor.putString("PREF_USER_PROFILE_CREDENTIAL", profileCredential);
        editor.apply();
    }

    public final synchronized String getUserProfileCredential() {
        String string = this.context.getSharedPreferences(
                this.context.getString(R.string.preference_file_key),
                0).getString("PREF_USER_PROFILE_CREDENTIAL", "");
        // Returns "" when no credential is stored.
        return string == null ? "" : string;
    }

    public final synchronized void setUserId(long userId) {
        SharedPreferences.Editor editor = this.context.getSharedPreferences(
                this.context.getString(R.string.preference_file_key), 0).edit();
        editor.putLong("PREF_USER_ID", userId);
        editor.apply();
    }

    public final synchronized long getUserId() {
        // Returns 0 when no id has been stored.
        return this.context.getSharedPreferences(
                this.context.getString(R.string.preference_file_key),
                0).getLong("PREF_USER_ID", 0);
    }

    public final synchronized void setUserNotificationTurnOn(boolean isNotificationTurnOn) {
        SharedPreferences.Editor editor = this.context.getSharedPreferences(
                this.context.getString(R.string.preference_file_key), 0).edit();
        editor.putBoolean("PREF_USER_NOTIFICATION_TURN_ON", isNotificationTurnOn);
        editor.apply();
    }

    public final synchronized boolean getUserNotificationTurnOn() {
        // Defaults to true, so notifications count as on until setUserNotificationTurnOn(false) is
        // stored.
        return this.context.getSharedPreferences(
                this.context.getString(R.string.preference_file_key),
                0).getBoolean("PREF_USER_NOTIFICATION_TURN_ON", true);
    }


    /**
     * Only ever writes true. Nothing in this class sets the dislike tutorial flags back to false,
     * so once set they stay set for the life of the file.
     */
    public final synchronized void setTutorialDislikeCompleted() {
        SharedPreferences.Editor editor = this.context.getSharedPreferences(
                this.context.getString(R.string.preference_file_key), 0).edit();
        editor.putBoolean("PREF_TUTORIAL_DISLIKE_COMPLETED", true);
        editor.apply();
    }

    public final synchronized void setTutorialDislikeShowed() {
        SharedPreferences.Editor editor = this.context.getSharedPreferences(
                this.context.getString(R.string.preference_file_key), 0).edit();
        editor.putBoolean("PREF_TUTORIAL_DISLIKE_SHOWED", true);
        editor.apply();
    }

    /**
     * The tutorial flags read false until their setter has run once.
     */
    public final synchronized boolean getTutorialDislikeCompleted() {
        return this.context.getSharedPreferences(
                this.context.getString(R.string.preference_file_key),
                0).getBoolean("PREF_TUTORIAL_DISLIKE_COMPLETED", false);
    }

    public final synchronized boolean getTutorialDislikeShowed() {
        return this.context.getSharedPreferences(
                this.context.getString(R.string.preference_file_key),
                0).getBoolean("PREF_TUTORIAL_DISLIKE_SHOWED", false);
    }

    /**
     * The like-tutorial flags are set by setTutorialLikeCompleted and setTutorialLikeShowed
     * further down, and read false until then.
     */
    public final synchronized boolean getTutorialLikeCompleted() {
        return this.context.getSharedPreferences(
                this.context.getString(R.string.preference_file_key),
                0).getBoolean("PREF_TUTORIAL_LIKE_COMPLETED", false);
    }

    public final synchronized boolean getTutorialLikeShowed() {
        return this.context.getSharedPreferences(
                this.context.getString(R.string.preference_file_key),
                0).getBoolean("PREF_TUTORIAL_LIKE_SHOWED", false);
    }

    /**
     * Each profile-creation step flag reads false until its matching no-argument setter writes
     * true, and none is cleared in this class.
     */
    public final synchronized boolean getProfileCreatedAllSteps() {
        return this.context.getSharedPreferences(
                this.context.getString(R.string.preference_file_key),
                0).getBoolean("PREF_PROFILE_CREATED_ALL_STEPS", false);
    }

    public final synchronized boolean getProfileCreatedInfoFinished() {
        return this.context.getSharedPreferences(
                this.context.getString(R.string.preference_file_key),
                0).getBoolean("PREF_PROFILE_CREATED_INFO_FINISHED", false);
    }

    public final synchronized boolean getProfileCreatedPhotoFinished() {
        return this.context.getSharedPreferences(
                this.context.getString(R.string.preference_file_key),
                0).getBoolean("PREF_PROFILE_CREATED_PHOTO_FINISHED", false);
    }

    public final synchronized boolean getProfileCreatedSelfieFinished() {
        return this.context.getSharedPreferences(
                this.context.getString(R.string.preference_file_key),
                0).getBoolean("PREF_PROFILE_CREATED_SELFIE_FINISHED", false);
    }

    /**
     * Writes true under a key distinct from the profile-creation flags.
     */
    public final synchronized void setUserSelfieRegistrationDone() {
        SharedPreferences.Editor editor = this.context.getSharedPreferences(
                this.context.getString(R.string.preference_file_key), 0).edit();
        editor.putBoolean("PREF_USER_SELFIE_REGISTRATION_DONE", true);
        editor.apply();
    }

    /**
     * Both true and false can be stored here, unlike the one-way tutorial flags.
     */
    public final synchronized void setUserBlocked(boolean isBlocked) {
        SharedPreferences.Editor editor = this.context.getSharedPreferences(
                this.context.getString(R.string.preference_file_key), 0).edit();
        editor.putBoolean("PREF_USER_BLOCKED", isBlocked);
        editor.apply();
    }

    public final synchronized boolean getUserBlocked() {
        // Reads false when nothing was stored.
        return this.context.getSharedPreferences(
                this.context.getString(R.string.preference_file_key),
                0).getBoolean("PREF_USER_BLOCKED", false);
    }

    public final synchronized void setUserBlPendingVerification(boolean isPendingVerification) {
        // Stores either value, so the pending state can be raised and cleared.
        SharedPreferences.Editor editor = this.context.getSharedPreferences(
                this.context.getString(R.string.preference_file_key), 0).edit();
        editor.putBoolean("PREF_USER_BL_PENDING_VERIFICATION", isPendingVerification);
        editor.apply();
    }

    public final synchronized boolean getUserBlPendingVerification() {
        // Reads false when nothing was stored.
        return this.context.getSharedPreferences(
                this.context.getString(R.string.preference_file_key),
                0).getBoolean("PREF_USER_BL_PENDING_VERIFICATION", false);
    }


    /**
     * Writes true only; getTutorialLikeCompleted reads it back.
     */
    public final synchronized void setTutorialLikeCompleted() {
        SharedPreferences.Editor editor = this.context.getSharedPreferences(
                this.context.getString(R.string.preference_file_key), 0).edit();
        editor.putBoolean("PREF_TUTORIAL_LIKE_COMPLETED", true);
        editor.apply();
    }

    public final synchronized void setTutorialLikeShowed() {
        SharedPreferences.Editor editor = this.context.getSharedPreferences(
                this.context.getString(R.string.preference_file_key), 0).edit();
        editor.putBoolean("PREF_TUTORIAL_LIKE_SHOWED", true);
        editor.apply();
    }


    /** Marks that the chat screen has shown its create-profile dialog. */
    public final synchronized void setChatCreateProfileDialogShown() {
        SharedPreferences.Editor editor = this.context.getSharedPreferences(
                this.context.getString(R.string.preference_file_key), 0).edit();
        editor.putBoolean("PREF_CHAT_CREATE_PROFILE_DIALOG_SHOWN", true);
        editor.apply();
    }

    /** How many chats with regular users were opened (ClickActionListener counts them). */
    public final synchronized long getShowReviewDialogChatIncreaseCount() {
        // Stored as a long; reads 0L when no chat has been counted.
        return this.context.getSharedPreferences(
                this.context.getString(R.string.preference_file_key), 0).getLong("PREF_ASK_REVIEW_CHAT_OPENED_TIMES", 0L);
    }

    /** Whether the ask-review dialog has been shown (AskReviewDialog marks it). */
    public final synchronized boolean isAskReviewDialogReviewed() {
        return this.context.getSharedPreferences(
                this.context.getString(R.string.preference_file_key), 0).getBoolean("PREF_ASK_REVIEW_REVIEWED", false);
    }

    /** Whether setLikesFirstTimeSwipe has marked the first swipe on the likes screen. */
    public final synchronized boolean isLikesFirstTimeSwipe() {
        return this.context.getSharedPreferences(
                this.context.getString(R.string.preference_file_key), 0).getBoolean("PREF_LIKES_FIRST_TIME_SWIPE", false);
    }

    /**
     * One-way flag that writes true; isLikesFirstTimeSwipe reads it back.
     */
    public final synchronized void setLikesFirstTimeSwipe() {
        SharedPreferences.Editor editor = this.context.getSharedPreferences(
                this.context.getString(R.string.preference_file_key), 0).edit();
        editor.putBoolean("PREF_LIKES_FIRST_TIME_SWIPE", true);
        editor.apply();
    }

    /**
     * Each of the four profile-creation setters writes one flag true. They are independent, so
     * finishing one step does not mark the others.
     */
    public final synchronized void setProfileCreatedAllSteps() {
        SharedPreferences.Editor editor = this.context.getSharedPreferences(
                this.context.getString(R.string.preference_file_key), 0).edit();
        editor.putBoolean("PREF_PROFILE_CREATED_ALL_STEPS", true);
        editor.apply();
    }

    public final synchronized void setProfileCreatedInfoFinished() {
        SharedPreferences.Editor editor = this.context.getSharedPreferences(
                this.context.getString(R.string.preference_file_key), 0).edit();
        editor.putBoolean("PREF_PROFILE_CREATED_INFO_FINISHED", true);
        editor.apply();
    }

    public final synchronized void setProfileCreatedPhotoFinished() {
        SharedPreferences.Editor editor = this.context.getSharedPreferences(
                this.context.getString(R.string.preference_file_key), 0).edit();
        editor.putBoolean("PREF_PROFILE_CREATED_PHOTO_FINISHED", true);
        editor.apply();
    }

    public final synchronized void setProfileCreatedSelfieFinished() {
        SharedPreferences.Editor editor = this.context.getSharedPreferences(
                this.context.getString(R.string.preference_file_key), 0).edit();
        editor.putBoolean("PREF_PROFILE_CREATED_SELFIE_FINISHED", true);
        editor.apply();
    }



    public final synchronized boolean getShowBlurredPhotosTutorial() {
        // Defaults to false.
        return this.context.getSharedPreferences(
                this.context.getString(R.string.preference_file_key),
                0).getBoolean("PREF_SHOW_BLURRED_PHOTOS_TUTORIAL", false);
    }


    public final synchronized boolean getShowVerificationApprovedDialog() {
        // The approved and denied dialog flags are separate keys, so both can be true at once
        // unless a caller clears one.
        return this.context.getSharedPreferences(
                this.context.getString(R.string.preference_file_key),
                0).getBoolean("PREF_SHOW_VERIFICATION_APPROVED_DIALOG", false);
    }

    public final synchronized void setShowVerificationApprovedDialog(boolean showVerificationApprovedDialog) {
        // Stores either value, so the flag can be raised and cleared.
        SharedPreferences.Editor editor = this.context.getSharedPreferences(
                this.context.getString(R.string.preference_file_key), 0).edit();
        editor.putBoolean("PREF_SHOW_VERIFICATION_APPROVED_DIALOG", showVerificationApprovedDialog);
        editor.apply();
    }

    public final synchronized boolean getShowVerificationDeniedDialog() {
        return this.context.getSharedPreferences(
                this.context.getString(R.string.preference_file_key),
                0).getBoolean("PREF_SHOW_VERIFICATION_DENIED_DIALOG", false);
    }

    public final synchronized void setShowVerificationDeniedDialog(boolean showVerificationDeniedDialog) {
        SharedPreferences.Editor editor = this.context.getSharedPreferences(
                this.context.getString(R.string.preference_file_key), 0).edit();
        editor.putBoolean("PREF_SHOW_VERIFICATION_DENIED_DIALOG", showVerificationDeniedDialog);
        editor.apply();
    }

    /**
     * Set when a push reports that the selfie verification was denied, cleared when it is
     * approved.
     */
    public final synchronized boolean isSelfieVerificationDenied() {
        return this.context.getSharedPreferences(
                this.context.getString(R.string.preference_file_key),
                0).getBoolean("PREF_SELFIE_VERIFICATION_DENIED", false);
    }

    public final synchronized void setSelfieVerificationDenied(boolean selfieVerificationDenied) {
        // Stores the value as given; isSelfieVerificationDenied reads false when nothing was
        // written.
        SharedPreferences.Editor editor = this.context.getSharedPreferences(
                this.context.getString(R.string.preference_file_key), 0).edit();
        editor.putBoolean("PREF_SELFIE_VERIFICATION_DENIED", selfieVerificationDenied);
        editor.apply();
    }

    /**
     * Set when the pending-verification screen must fetch the verification state again on its
     * next resume (VerificationFailedFragment2 clears it and refreshes).
     */
    public final synchronized boolean isVerificationRefreshNeeded() {
        return this.context.getSharedPreferences(
                this.context.getString(R.string.preference_file_key),
                0).getBoolean("PREF_VERIFICATION_REFRESH_NEEDED", false);
    }

    public final synchronized void setVerificationRefreshNeeded(boolean verificationRefreshNeeded) {
        // Stores either value, so the refresh request can be raised and later cleared.
        SharedPreferences.Editor editor = this.context.getSharedPreferences(
                this.context.getString(R.string.preference_file_key), 0).edit();
        editor.putBoolean("PREF_VERIFICATION_REFRESH_NEEDED", verificationRefreshNeeded);
        editor.apply();
    }

    /**
     * How many verifications of this account failed; setVerificationFailed(true) counts one more,
     * false starts the count again.
     */
    public final synchronized int verificationFailedCount() {
        // Reads 0 when no failure has been counted.
        return this.context.getSharedPreferences(
                this.context.getString(R.string.preference_file_key),
                0).getInt("PREF_VERIFICATION_FAILED_COUNT", 0);
    }

    /**
     * Reads the current count and writes one more, or writes 0, in one locked step. For example,
     * starting from 2, true stores 3 and false stores 0.
     */
    public final synchronized void setVerificationFailed(boolean failed) {
        SharedPreferences.Editor editor = this.context.getSharedPreferences(
                this.context.getString(R.string.preference_file_key), 0).edit();
        // verificationFailedCount takes the same monitor again, which Java allows because its
        // locks are reentrant. Because apply updates memory at once, two true calls in a row
        // starting from 0 leave 2.
        editor.putInt("PREF_VERIFICATION_FAILED_COUNT", failed ? verificationFailedCount() + 1 : 0);
        editor.apply();
    }
}
