/*
 * Persists the in-progress answers of a profile-creation flow in one private SharedPreferences
 * file, whose name is read from the preference_file_key string resource on every call. Each field
 * has a getter and setter pair that opens the file and reads or writes one key, with writes
 * committed through apply(). Enum answers are stored as string codes from the app.country helpers
 * and turned back into enums by the matching decode functions. Yes/no answers are stored as
 * "true"/"false" strings so that an unset value can be told apart from false. A separate boolean
 * key per field records a rather-not-say choice, and neither setter touches the other key; every
 * accessor is synchronized on the instance, so separate instances share no lock.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.sylalor.social.app.valrolix.R;
import com.sylalor.social.app.valrolix.data.user.Education;
import com.sylalor.social.app.valrolix.data.user.Ethnic;
import com.sylalor.social.app.valrolix.data.user.MaritalStatus;
import com.sylalor.social.app.valrolix.data.user.MuslimType;
import com.sylalor.social.app.valrolix.data.user.Profession;
import com.sylalor.social.app.valrolix.data.user.ReligiousStatus;

import app.country.EducationCodes;
import app.country.EthnicUtilsKt;
import app.country.MaritalStatusCodes;
import app.country.MuslimTypeCodes;
import app.country.ProfessionLabels;
import app.country.ReligiousStatusCodes;
import kotlin.text.StringsKt;

public final class ProfileCreatedPrefs {
    public static final ProfileCreatedPrefsCompanion Companion = new ProfileCreatedPrefsCompanion(null);
    /**
     * Used only to resolve the preference file name and open the file; it is kept exactly as
     * passed to the constructor, so that Context stays referenced for the lifetime of this object.
     */
    public final Context context;

     /**
      * Reads the integer under the NUMBER_OF_SKIP key, giving 0 when it was never written because
      * 0 is the default passed in; mode 0 is Context.MODE_PRIVATE, the mode every accessor in this
      * class uses.
      */
     public final synchronized int getNumberOfSkip() {
 Context context2 = this.context;
 return context2.getSharedPreferences(context2.getString(R.string.preference_file_key), 0).getInt("PREF_PROFILE_CREATED_INFO_NUMBER_OF_SKIP", 0);
}

 /**
  * Overwrites rather than increments the count, so a caller adding one must read it with
  * getNumberOfSkip first; apply() updates the in-memory map at once and writes to disk in the
  * background, so a following get already sees the new value.
  */
 public final synchronized void setNumberOfSkip(int i) {
 Context context2 = this.context;
 SharedPreferences.Editor edit = context2.getSharedPreferences(context2.getString(R.string.preference_file_key), 0).edit();
 edit.putInt("PREF_PROFILE_CREATED_INFO_NUMBER_OF_SKIP", i);
 edit.apply();
}

 /**
  * The about-me text as typed so far; the text watcher of the info-filling screen writes it under
  * this key. Null until something was typed.
  */
 public final synchronized String getAboutMe() {
 // No trimming or length check is applied; the string comes back exactly as it was stored.
 Context context2 = this.context;
 return context2.getSharedPreferences(context2.getString(R.string.preference_file_key), 0).getString("PREF_PROFILE_CREATED_INFO_ABOUT_ME", null);
}




 /**
  * Rather-not-say flags default to false, so a field reads as not declined until its flag is
  * written; the flag lives under its own key, apart from the value key ETHNIC_1, and setting it
  * leaves any saved value in place.
  */
 public final synchronized boolean isEthnicRatherNotSay() {
 Context context2 = this.context;
 return context2.getSharedPreferences(context2.getString(R.string.preference_file_key), 0).getBoolean("PREF_PROFILE_CREATED_INFO_ETHNIC_RATHER_NOT_SAY", false);
}

 /**
  * Writes only the flag; an ethnic value already saved under ETHNIC_1 stays until setEthnic(null)
  * removes it, so a reader checking both keys can see a declined field that still has a value.
  */
 public final synchronized void setEthnicRatherNotSay(boolean z) {
 Context context2 = this.context;
 SharedPreferences.Editor edit = context2.getSharedPreferences(context2.getString(R.string.preference_file_key), 0).edit();
 edit.putBoolean("PREF_PROFILE_CREATED_INFO_ETHNIC_RATHER_NOT_SAY", z);
 edit.apply();
}

 /**
  * The key spells this field MUSLIM_SCHOOL, matching the MUSLIM_SCHOOL_1 value key used by
  * setMuslimType and getMuslimType, not the method name.
  */
 public final synchronized boolean isMuslimTypeRatherNotSay() {
 Context context2 = this.context;
 return context2.getSharedPreferences(context2.getString(R.string.preference_file_key), 0).getBoolean("PREF_PROFILE_CREATED_INFO_MUSLIM_SCHOOL_RATHER_NOT_SAY", false);
}

 public final synchronized void setMuslimTypeRatherNotSay(boolean z) {
 Context context2 = this.context;
 SharedPreferences.Editor edit = context2.getSharedPreferences(context2.getString(R.string.preference_file_key), 0).edit();
 edit.putBoolean("PREF_PROFILE_CREATED_INFO_MUSLIM_SCHOOL_RATHER_NOT_SAY", z);
 edit.apply();
}



 /**
  * The key uses RELIGIOSITY, the same word as the RELIGIOSITY_1 value key behind
  * getReligiousStatus.
  */
 public final synchronized boolean isReligiousStatusRatherNotSay() {
 Context context2 = this.context;
 return context2.getSharedPreferences(context2.getString(R.string.preference_file_key), 0).getBoolean("PREF_PROFILE_CREATED_INFO_RELIGIOSITY_RATHER_NOT_SAY", false);
}

 public final synchronized void setReligiousStatusRatherNotSay(boolean z) {
 Context context2 = this.context;
 SharedPreferences.Editor edit = context2.getSharedPreferences(context2.getString(R.string.preference_file_key), 0).edit();
 edit.putBoolean("PREF_PROFILE_CREATED_INFO_RELIGIOSITY_RATHER_NOT_SAY", z);
 edit.apply();
}



 public final synchronized boolean isEducationRatherNotSay() {
 Context context2 = this.context;
 return context2.getSharedPreferences(context2.getString(R.string.preference_file_key), 0).getBoolean("PREF_PROFILE_CREATED_INFO_EDUCATION_RATHER_NOT_SAY", false);
}

 public final synchronized void setEducationRatherNotSay(boolean z) {
 Context context2 = this.context;
 SharedPreferences.Editor edit = context2.getSharedPreferences(context2.getString(R.string.preference_file_key), 0).edit();
 edit.putBoolean("PREF_PROFILE_CREATED_INFO_EDUCATION_RATHER_NOT_SAY", z);
 edit.apply();
}



 public final synchronized boolean isProfessionRatherNotSay() {
 Context context2 = this.context;
 return context2.getSharedPreferences(context2.getString(R.string.preference_file_key), 0).getBoolean("PREF_PROFILE_CREATED_INFO_PROFESSION_RATHER_NOT_SAY", false);
}

 public final synchronized void setProfessionRatherNotSay(boolean z) {
 Context context2 = this.context;
 SharedPreferences.Editor edit = context2.getSharedPreferences(context2.getString(R.string.preference_file_key), 0).edit();
 edit.putBoolean("PREF_PROFILE_CREATED_INFO_PROFESSION_RATHER_NOT_SAY", z);
 edit.apply();
}



 public final synchronized boolean isMaritalStatusRatherNotSay() {
 Context context2 = this.context;
 return context2.getSharedPreferences(context2.getString(R.string.preference_file_key), 0).getBoolean("PREF_PROFILE_CREATED_INFO_MARITAL_STATUS_RATHER_NOT_SAY", false);
}

 public final synchronized void setMaritalStatusRatherNotSay(boolean z) {
 Context context2 = this.context;
 SharedPreferences.Editor edit = context2.getSharedPreferences(context2.getString(R.string.preference_file_key), 0).edit();
 edit.putBoolean("PREF_PROFILE_CREATED_INFO_MARITAL_STATUS_RATHER_NOT_SAY", z);
 edit.apply();
}



 /**
  * This boolean flag is independent of the tri-state string under HALAL_STATUS_1; nothing here
  * links the two, so a caller showing both decides which one wins.
  */
 public final synchronized boolean isHalalStatusRatherNotSay() {
 Context context2 = this.context;
 return context2.getSharedPreferences(context2.getString(R.string.preference_file_key), 0).getBoolean("PREF_PROFILE_CREATED_INFO_HALAL_STATUS_RATHER_NOT_SAY", false);
}

 public final synchronized void setHalalStatusRatherNotSay(boolean z) {
 Context context2 = this.context;
 SharedPreferences.Editor edit = context2.getSharedPreferences(context2.getString(R.string.preference_file_key), 0).edit();
 edit.putBoolean("PREF_PROFILE_CREATED_INFO_HALAL_STATUS_RATHER_NOT_SAY", z);
 edit.apply();
}



 /**
  * Same pattern as the halal flag; it is separate from the "true"/"false" string kept by
  * setAlcohol.
  */
 public final synchronized boolean isAlcoholRatherNotSay() {
 Context context2 = this.context;
 return context2.getSharedPreferences(context2.getString(R.string.preference_file_key), 0).getBoolean("PREF_PROFILE_CREATED_INFO_ALCOHOL_RATHER_NOT_SAY", false);
}

 public final synchronized void setAlcoholRatherNotSay(boolean z) {
 Context context2 = this.context;
 SharedPreferences.Editor edit = context2.getSharedPreferences(context2.getString(R.string.preference_file_key), 0).edit();
 edit.putBoolean("PREF_PROFILE_CREATED_INFO_ALCOHOL_RATHER_NOT_SAY", z);
 edit.apply();
}



 /**
  * Stored apart from the CHILDREN_1 string written by setChildren, with the same default of false.
  */
 public final synchronized boolean isChildrenRatherNotSay() {
 Context context2 = this.context;
 return context2.getSharedPreferences(context2.getString(R.string.preference_file_key), 0).getBoolean("PREF_PROFILE_CREATED_INFO_CHILDREN_RATHER_NOT_SAY", false);
}

 public final synchronized void setChildrenRatherNotSay(boolean z) {
 Context context2 = this.context;
 SharedPreferences.Editor edit = context2.getSharedPreferences(context2.getString(R.string.preference_file_key), 0).edit();
 edit.putBoolean("PREF_PROFILE_CREATED_INFO_CHILDREN_RATHER_NOT_SAY", z);
 edit.apply();
}




     /**
      * Stores the MuslimTypeCodes code; null is passed to putString, which SharedPreferences
      * treats as removing the key, so a later getMuslimType reads null again as the raw value.
      */
     public final synchronized void setMuslimType(MuslimType muslimType) {
 Context context2 = this.context;
 SharedPreferences.Editor edit = context2.getSharedPreferences(context2.getString(R.string.preference_file_key), 0).edit();
 if (muslimType != null) {
 edit.putString("PREF_PROFILE_CREATED_INFO_MUSLIM_SCHOOL_1", MuslimTypeCodes.toCode(muslimType));
} else {
 edit.putString("PREF_PROFILE_CREATED_INFO_MUSLIM_SCHOOL_1", null);
}
 edit.apply();
}

     /**
      * Same encode-or-remove pattern as setMuslimType, using ReligiousStatusCodes.toCode under the
      * RELIGIOSITY_1 key.
      */
     public final synchronized void setReligiousStatus(ReligiousStatus religiousStatus) {
 Context context2 = this.context;
 SharedPreferences.Editor edit = context2.getSharedPreferences(context2.getString(R.string.preference_file_key), 0).edit();
 if (religiousStatus != null) {
 edit.putString("PREF_PROFILE_CREATED_INFO_RELIGIOSITY_1", ReligiousStatusCodes.toCode(religiousStatus));
} else {
 edit.putString("PREF_PROFILE_CREATED_INFO_RELIGIOSITY_1", null);
}
 edit.apply();
}

     public final synchronized void setProfession(Profession profession) {
 Context context2 = this.context;
 SharedPreferences.Editor edit = context2.getSharedPreferences(context2.getString(R.string.preference_file_key), 0).edit();
 if (profession != null) {
 // Profession is encoded with ProfessionLabels.professionKey and decoded by fromProfessionKey in
 // getProfession; the two must stay in step, or saved answers stop mapping back to the same
 // Profession.
 edit.putString("PREF_PROFILE_CREATED_INFO_PROFESSION_1", ProfessionLabels.professionKey(profession));
} else {
 edit.putString("PREF_PROFILE_CREATED_INFO_PROFESSION_1", null);
}
 edit.apply();
}

     public final synchronized void setMaritalStatus(MaritalStatus maritalStatus) {
 Context context2 = this.context;
 SharedPreferences.Editor edit = context2.getSharedPreferences(context2.getString(R.string.preference_file_key), 0).edit();
 if (maritalStatus != null) {
 // Encoded with MaritalStatusCodes.toCode, which getMaritalStatus reverses with fromCode.
 edit.putString("PREF_PROFILE_CREATED_INFO_MARITAL_STATUS_1", MaritalStatusCodes.toCode(maritalStatus));
} else {
 edit.putString("PREF_PROFILE_CREATED_INFO_MARITAL_STATUS_1", null);
}
 edit.apply();
}

     /**
      * Education is stored as its EducationCodes letter, ethnic origin as its ISO alpha-3 code.
      */
     public final synchronized void setEducation(Education education) {
 Context context2 = this.context;
 SharedPreferences.Editor edit = context2.getSharedPreferences(context2.getString(R.string.preference_file_key), 0).edit();
 if (education != null) {
 // Any change to the letters EducationCodes produces alters how answers already saved under this
 // key decode in getEducation.
 edit.putString("PREF_PROFILE_CREATED_INFO_EDUCATION_1", EducationCodes.toCode(education));
} else {
 edit.putString("PREF_PROFILE_CREATED_INFO_EDUCATION_1", null);
}
 edit.apply();
}

     public final synchronized void setEthnic(Ethnic ethnic) {
 Context context2 = this.context;
 SharedPreferences.Editor edit = context2.getSharedPreferences(context2.getString(R.string.preference_file_key), 0).edit();
 if (ethnic != null) {
 // getEthnic hands the stored string straight to fromIsoAlpha3, so changing that mapping changes
 // what older saved answers decode to.
 edit.putString("PREF_PROFILE_CREATED_INFO_ETHNIC_1", EthnicUtilsKt.getIsoAlpha3(ethnic));
} else {
 edit.putString("PREF_PROFILE_CREATED_INFO_ETHNIC_1", null);
}
 edit.apply();
}

     /**
      * Passes the raw stored string, which is null when the value was never set or was removed,
      * straight to MuslimTypeCodes.fromCode; whatever that helper returns for null or an unknown
      * code is what callers receive.
      */
     public final synchronized MuslimType getMuslimType() {
 Context context2 = this.context;
 String string = context2.getSharedPreferences(context2.getString(R.string.preference_file_key), 0).getString("PREF_PROFILE_CREATED_INFO_MUSLIM_SCHOOL_1", null);
 return MuslimTypeCodes.fromCode(string);
}

     /**
      * Same raw-string-to-decoder path as getMuslimType, using ReligiousStatusCodes.fromCode on
      * the RELIGIOSITY_1 key.
      */
     public final synchronized ReligiousStatus getReligiousStatus() {
 Context context2 = this.context;
 String string = context2.getSharedPreferences(context2.getString(R.string.preference_file_key), 0).getString("PREF_PROFILE_CREATED_INFO_RELIGIOSITY_1", null);
 return ReligiousStatusCodes.fromCode(string);
}

     /**
      * Decoding is left entirely to EducationCodes.fromCode, including the null case.
      */
     public final synchronized Education getEducation() {
 Context context2 = this.context;
 String string = context2.getSharedPreferences(context2.getString(R.string.preference_file_key), 0).getString("PREF_PROFILE_CREATED_INFO_EDUCATION_1", null);
 return EducationCodes.fromCode(string);
}

     public final synchronized MaritalStatus getMaritalStatus() {
 Context context2 = this.context;
 String string = context2.getSharedPreferences(context2.getString(R.string.preference_file_key), 0).getString("PREF_PROFILE_CREATED_INFO_MARITAL_STATUS_1", null);
 return MaritalStatusCodes.fromCode(string);
}

     /**
      * Reverses setProfession through ProfessionLabels.fromProfessionKey, not through a Codes
      * helper like the other enum fields.
      */
     public final synchronized Profession getProfession() {
 Context context2 = this.context;
 String string = context2.getSharedPreferences(context2.getString(R.string.preference_file_key), 0).getString("PREF_PROFILE_CREATED_INFO_PROFESSION_1", null);
 return ProfessionLabels.fromProfessionKey(string);
}

     /**
      * Reads the ISO alpha-3 string written by setEthnic and decodes it with
      * EthnicUtilsKt.fromIsoAlpha3.
      */
     public final synchronized Ethnic getEthnic() {
 Context context2 = this.context;
 String string = context2.getSharedPreferences(context2.getString(R.string.preference_file_key), 0).getString("PREF_PROFILE_CREATED_INFO_ETHNIC_1", null);
 return EthnicUtilsKt.fromIsoAlpha3(string);
}


     // Tri-state flags are stored as "true"/"false" strings; null clears the value.
     public final synchronized void setHalalStatus(Boolean bool) {
 Context context2 = this.context;
 SharedPreferences.Editor edit = context2.getSharedPreferences(context2.getString(R.string.preference_file_key), 0).edit();
 if (bool != null) {
 String str = "PREF_PROFILE_CREATED_INFO_HALAL_STATUS_1";
 String str2 = "true";
 // str2 starts as "true" and is switched only for a false Boolean, so Boolean.FALSE stores "false"
 // and Boolean.TRUE stores "true".
 if (!bool.booleanValue()) {
 str2 = "false";
}
 edit.putString(str, str2);
} else {
 edit.putString("PREF_PROFILE_CREATED_INFO_HALAL_STATUS_1", null);
}
 edit.apply();
}

     // Returns null when the value is unset or not a boolean string.
     public final synchronized Boolean getHalalStatus() {
 Context context2 = this.context;
 String string = context2.getSharedPreferences(context2.getString(R.string.preference_file_key), 0).getString("PREF_PROFILE_CREATED_INFO_HALAL_STATUS_1", null);
 if (string != null) {
 // The third argument makes the comparison ignore case, so "False" still decodes to Boolean.FALSE
 // while "yes" falls through to null.
 if (StringsKt.equals(string, "true", true)) {
 return Boolean.TRUE;
}
 if (StringsKt.equals(string, "false", true)) {
 return Boolean.FALSE;
}
}
 return null;
}

     /**
      * Same encoding as setHalalStatus, under the ALCOHOL_1 key: true gives "true", false gives
      * "false", null removes the key.
      */
     public final synchronized void setAlcohol(Boolean bool) {
 Context context2 = this.context;
 SharedPreferences.Editor edit = context2.getSharedPreferences(context2.getString(R.string.preference_file_key), 0).edit();
 if (bool != null) {
 String str = "PREF_PROFILE_CREATED_INFO_ALCOHOL_1";
 String str2 = "true";
 if (!bool.booleanValue()) {
 str2 = "false";
}
 edit.putString(str, str2);
} else {
 edit.putString("PREF_PROFILE_CREATED_INFO_ALCOHOL_1", null);
}
 edit.apply();
}

     /**
      * Case-insensitive decode as in getHalalStatus; any string other than true or false, such as
      * "1", yields null.
      */
     public final synchronized Boolean getAlcohol() {
 Context context2 = this.context;
 String string = context2.getSharedPreferences(context2.getString(R.string.preference_file_key), 0).getString("PREF_PROFILE_CREATED_INFO_ALCOHOL_1", null);
 if (string != null) {
 if (StringsKt.equals(string, "true", true)) {
 return Boolean.TRUE;
}
 if (StringsKt.equals(string, "false", true)) {
 return Boolean.FALSE;
}
}
 return null;
}

     /**
      * Same tri-state encoding under CHILDREN_1.
      */
     public final synchronized void setChildren(Boolean bool) {
 Context context2 = this.context;
 SharedPreferences.Editor edit = context2.getSharedPreferences(context2.getString(R.string.preference_file_key), 0).edit();
 if (bool != null) {
 String str = "PREF_PROFILE_CREATED_INFO_CHILDREN_1";
 String str2 = "true";
 if (!bool.booleanValue()) {
 str2 = "false";
}
 edit.putString(str, str2);
} else {
 edit.putString("PREF_PROFILE_CREATED_INFO_CHILDREN_1", null);
}
 edit.apply();
}

     /**
      * Returns null for both an unset value and an unrecognised string, so callers cannot tell the
      * two apart.
      */
     public final synchronized Boolean getChildren() {
 Context context2 = this.context;
 String string = context2.getSharedPreferences(context2.getString(R.string.preference_file_key), 0).getString("PREF_PROFILE_CREATED_INFO_CHILDREN_1", null);
 if (string != null) {
 if (StringsKt.equals(string, "true", true)) {
 return Boolean.TRUE;
}
 if (StringsKt.equals(string, "false", true)) {
 return Boolean.FALSE;
}
}
 return null;
}

    /**
     * Performs no I/O; each accessor opens the preference file itself when it is called.
     */
    public ProfileCreatedPrefs(Context context2) {
        this.context = context2;
    }
}
