/*
 * Keeps nine rather-not-say booleans in a private SharedPreferences file named by the
 * preference_file_key_helper_rather_not_say_data string resource. Each getter reads one key with a
 * default of false, and each setter writes it with apply(), so the next read sees the write at
 * once while the disk write happens in the background. The keys carry no
 * PREF_PROFILE_CREATED_INFO_ prefix, so these flags are stored apart from the similarly named ones
 * in ProfileCreatedPrefs, and writing one set never changes the other. Every accessor is
 * synchronized on the instance.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.sylalor.social.app.valrolix.R;

public final class RatherNotSayPrefs {

    public static final RatherNotSayPrefsCompanion Companion = new RatherNotSayPrefsCompanion(null);
    /**
     * Used only to resolve the file name and open the file; it is held exactly as passed in.
     */
    public final Context context;

    /**
     * Opens nothing; the file is looked up again on each call.
     */
    public RatherNotSayPrefs(Context context2) {
        this.context = context2;
    }

    public final synchronized boolean isEthnicRatherNotSay() {
        boolean z;
        Context context2 = this.context;
        // Returns false both when the flag was never written and when it was written as false; the
        // two cases cannot be told apart.
        z = context2.getSharedPreferences(context2.getString(R.string.preference_file_key_helper_rather_not_say_data), 0).getBoolean("ETHNIC_RATHER_NOT_SAY", false);
        return z;
    }

    /**
     * Writes only this flag; no ethnic value is stored in this class, so nothing else is cleared.
     */
    public final synchronized void setEthnicRatherNotSay(boolean z) {
        Context context2 = this.context;
        SharedPreferences.Editor edit = context2.getSharedPreferences(context2.getString(R.string.preference_file_key_helper_rather_not_say_data), 0).edit();
        edit.putBoolean("ETHNIC_RATHER_NOT_SAY", z);
        edit.apply();
    }

    public final synchronized boolean isProfessionRatherNotSay() {
        boolean z;
        Context context2 = this.context;
        z = context2.getSharedPreferences(context2.getString(R.string.preference_file_key_helper_rather_not_say_data), 0).getBoolean("PROFESSION_RATHER_NOT_SAY", false);
        return z;
    }

    public final synchronized void setProfessionRatherNotSay(boolean z) {
        Context context2 = this.context;
        SharedPreferences.Editor edit = context2.getSharedPreferences(context2.getString(R.string.preference_file_key_helper_rather_not_say_data), 0).edit();
        edit.putBoolean("PROFESSION_RATHER_NOT_SAY", z);
        edit.apply();
    }

    public final synchronized boolean isEducationRatherNotSay() {
        boolean z;
        Context context2 = this.context;
        z = context2.getSharedPreferences(context2.getString(R.string.preference_file_key_helper_rather_not_say_data), 0).getBoolean("EDUCATION_RATHER_NOT_SAY", false);
        return z;
    }

    public final synchronized void setEducationRatherNotSay(boolean z) {
        Context context2 = this.context;
        SharedPreferences.Editor edit = context2.getSharedPreferences(context2.getString(R.string.preference_file_key_helper_rather_not_say_data), 0).edit();
        edit.putBoolean("EDUCATION_RATHER_NOT_SAY", z);
        edit.apply();
    }

    /**
     * The key is MUSLIM_SCHOOL_RATHER_NOT_SAY; the matching flag in ProfileCreatedPrefs sits
     * behind setMuslimTypeRatherNotSay under a prefixed key of its own.
     */
    public final synchronized boolean isMuslimSchoolRatherNotSay() {
        boolean z;
        Context context2 = this.context;
        z = context2.getSharedPreferences(context2.getString(R.string.preference_file_key_helper_rather_not_say_data), 0).getBoolean("MUSLIM_SCHOOL_RATHER_NOT_SAY", false);
        return z;
    }

    public final synchronized void setMuslimSchoolRatherNotSay(boolean z) {
        Context context2 = this.context;
        SharedPreferences.Editor edit = context2.getSharedPreferences(context2.getString(R.string.preference_file_key_helper_rather_not_say_data), 0).edit();
        edit.putBoolean("MUSLIM_SCHOOL_RATHER_NOT_SAY", z);
        edit.apply();
    }

    public final synchronized boolean isReligiousStatusRatherNotSay() {
        boolean z;
        Context context2 = this.context;
        z = context2.getSharedPreferences(context2.getString(R.string.preference_file_key_helper_rather_not_say_data), 0).getBoolean("RELIGIOUS_STATUS_RATHER_NOT_SAY", false);
        return z;
    }

    public final synchronized void setReligiousStatusRatherNotSay(boolean z) {
        Context context2 = this.context;
        SharedPreferences.Editor edit = context2.getSharedPreferences(context2.getString(R.string.preference_file_key_helper_rather_not_say_data), 0).edit();
        edit.putBoolean("RELIGIOUS_STATUS_RATHER_NOT_SAY", z);
        edit.apply();
    }

    /**
     * Follows the same pattern as the other flags: default false, written with apply().
     */
    public final synchronized boolean isMaritalStatusRatherNotSay() {
        boolean z;
        Context context2 = this.context;
        z = context2.getSharedPreferences(context2.getString(R.string.preference_file_key_helper_rather_not_say_data), 0).getBoolean("MARITAL_STATUS_RATHER_NOT_SAY", false);
        return z;
    }

    public final synchronized void setMaritalStatusRatherNotSay(boolean z) {
        Context context2 = this.context;
        SharedPreferences.Editor edit = context2.getSharedPreferences(context2.getString(R.string.preference_file_key_helper_rather_not_say_data), 0).edit();
        edit.putBoolean("MARITAL_STATUS_RATHER_NOT_SAY", z);
        edit.apply();
    }

    public final synchronized boolean isAlcoholRatherNotSay() {
        boolean z;
        Context context2 = this.context;
        z = context2.getSharedPreferences(context2.getString(R.string.preference_file_key_helper_rather_not_say_data), 0).getBoolean("ALCOHOL_RATHER_NOT_SAY", false);
        return z;
    }

    public final synchronized void setAlcoholRatherNotSay(boolean z) {
        Context context2 = this.context;
        SharedPreferences.Editor edit = context2.getSharedPreferences(context2.getString(R.string.preference_file_key_helper_rather_not_say_data), 0).edit();
        edit.putBoolean("ALCOHOL_RATHER_NOT_SAY", z);
        edit.apply();
    }

    /**
     * The key says HALAL, while ProfileCreatedPrefs names its flag HALAL_STATUS; the two are
     * separate entries.
     */
    public final synchronized boolean isHalalRatherNotSay() {
        boolean z;
        Context context2 = this.context;
        z = context2.getSharedPreferences(context2.getString(R.string.preference_file_key_helper_rather_not_say_data), 0).getBoolean("HALAL_RATHER_NOT_SAY", false);
        return z;
    }

    public final synchronized void setHalalRatherNotSay(boolean z) {
        Context context2 = this.context;
        SharedPreferences.Editor edit = context2.getSharedPreferences(context2.getString(R.string.preference_file_key_helper_rather_not_say_data), 0).edit();
        edit.putBoolean("HALAL_RATHER_NOT_SAY", z);
        edit.apply();
    }

    /**
     * The key uses HAS_CHILDREN, unlike the CHILDREN wording in ProfileCreatedPrefs, so the two
     * are separate entries.
     */
    public final synchronized boolean isHasChildrenRatherNotSay() {
        boolean z;
        Context context2 = this.context;
        z = context2.getSharedPreferences(context2.getString(R.string.preference_file_key_helper_rather_not_say_data), 0).getBoolean("HAS_CHILDREN_RATHER_NOT_SAY", false);
        return z;
    }

    /**
     * apply() means a crash right after this call can lose the write, even though a read in the
     * same process already returns the new value.
     */
    public final synchronized void setHasChildrenRatherNotSay(boolean z) {
        Context context2 = this.context;
        SharedPreferences.Editor edit = context2.getSharedPreferences(context2.getString(R.string.preference_file_key_helper_rather_not_say_data), 0).edit();
        edit.putBoolean("HAS_CHILDREN_RATHER_NOT_SAY", z);
        edit.apply();
    }
}
