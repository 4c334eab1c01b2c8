/*
 * Stores and reads one boolean flag per profile prompt in the helper user-data SharedPreferences
 * file, where true means the user closed that prompt. Every reader and writer resolves its Context
 * the same way: the argument, else MyCustomApplication.appContext. If both are null, readers
 * return false and writers do nothing. The companion functions route reads through the shared
 * emptyHelper, so callers need no instance. Because absent keys read as false, a prompt counts as
 * open until a setter writes true.
 */
package social.account

import android.content.Context
import android.content.ContextWrapper
import com.sylalor.social.app.valrolix.MyCustomApplication
import com.sylalor.social.app.valrolix.R
import app.logging.Logger

/**
 * Remembers which profile prompts the user closed. It holds no fields of its own, so any
 * instance behaves the same, and the only state it touches is the helper user-data preference
 * file.
 */
class ProfileHelper() {

    // The argument is not used.
    @Suppress("UNUSED_PARAMETER")
    constructor(variant: Int) : this()

    /**
     * Forwards the text unchanged to Logger.instance and touches no preferences.
     */
    fun logMessage(message: String) {
        Logger.instance.log(message)
    }

    /**
     * If both contexts are null this returns false, the same answer as for a prompt never closed.
     * So callers cannot tell a missing context from an open prompt.
     */
    @Synchronized
    fun isAboutPromptClosed(context: ContextWrapper?): Boolean {
        val c = context ?: MyCustomApplication.appContext ?: return false
        // The file name comes from a string resource rather than a literal, so every method here
        // opens the same private file.
        val helperUserDataPreferences = c.getSharedPreferences(
            c.getString(R.string.preference_file_key_helper_user_data), Context.MODE_PRIVATE
        )
        // False is the default for a key that was never written, for example on a fresh install.
        return helperUserDataPreferences.getBoolean(CLOSE_PROFILE_ABOUT_PROMPT, false)
    }

    /**
     * Has the same lookup as the about reader, only with the alcohol key.
     */
    @Synchronized
    fun isAlcoholPromptClosed(context: ContextWrapper?): Boolean {
        val c = context ?: MyCustomApplication.appContext ?: return false
        val helperUserDataPreferences = c.getSharedPreferences(
            c.getString(R.string.preference_file_key_helper_user_data), Context.MODE_PRIVATE
        )
        return helperUserDataPreferences.getBoolean(CLOSE_PROFILE_ALCOHOL_PROMPT, false)
    }

    /**
     * Reads the children key. No method in this class writes it.
     */
    @Synchronized
    fun isChildrenPromptClosed(context: ContextWrapper?): Boolean {
        val c = context ?: MyCustomApplication.appContext ?: return false
        val helperUserDataPreferences = c.getSharedPreferences(
            c.getString(R.string.preference_file_key_helper_user_data), Context.MODE_PRIVATE
        )
        return helperUserDataPreferences.getBoolean(CLOSE_PROFILE_CHILDREN_PROMPT, false)
    }

    /**
     * Reads the halal key. No method in this class writes it.
     */
    @Synchronized
    fun isHalalPromptClosed(context: ContextWrapper?): Boolean {
        val c = context ?: MyCustomApplication.appContext ?: return false
        val helperUserDataPreferences = c.getSharedPreferences(
            c.getString(R.string.preference_file_key_helper_user_data), Context.MODE_PRIVATE
        )
        return helperUserDataPreferences.getBoolean(CLOSE_PROFILE_HALAL_PROMPT, false)
    }

    /**
     * Pairs with setMaritalPromptClosed, which writes the key read here.
     */
    @Synchronized
    fun isMaritalPromptClosed(context: ContextWrapper?): Boolean {
        val c = context ?: MyCustomApplication.appContext ?: return false
        val helperUserDataPreferences = c.getSharedPreferences(
            c.getString(R.string.preference_file_key_helper_user_data), Context.MODE_PRIVATE
        )
        return helperUserDataPreferences.getBoolean(CLOSE_PROFILE_MARITAL_PROMPT, false)
    }

    /**
     * The method name says school, but the key it reads is CLOSE_PROFILE_MUSLIM_SCHOOL_PROMPT,
     * which is the key setSchoolPromptClosed writes.
     */
    @Synchronized
    fun isSchoolPromptClosed(context: ContextWrapper?): Boolean {
        val c = context ?: MyCustomApplication.appContext ?: return false
        val helperUserDataPreferences = c.getSharedPreferences(
            c.getString(R.string.preference_file_key_helper_user_data), Context.MODE_PRIVATE
        )
        return helperUserDataPreferences.getBoolean(CLOSE_PROFILE_MUSLIM_SCHOOL_PROMPT, false)
    }

    /**
     * Reads the religious key, and the companion's isReligiousStatusPromptClosed forwards here.
     */
    @Synchronized
    fun isReligiousPromptClosed(context: ContextWrapper?): Boolean {
        val c = context ?: MyCustomApplication.appContext ?: return false
        val helperUserDataPreferences = c.getSharedPreferences(
            c.getString(R.string.preference_file_key_helper_user_data), Context.MODE_PRIVATE
        )
        return helperUserDataPreferences.getBoolean(CLOSE_PROFILE_RELIGIOUS_PROMPT, false)
    }

    /**
     * Reads one key for the photos, ethnic, profession and education prompts. Those prompts are
     * closed from ProfileResultListener, which writes their keys into the same file.
     */
    @Synchronized
    private fun isPromptClosed(context: Context?, key: String): Boolean {
        // It takes a plain Context rather than a ContextWrapper, so the photos, ethnic, profession
        // and education wrappers accept any Context.
        val c = context ?: MyCustomApplication.appContext ?: return false
        val helperUserDataPreferences = c.getSharedPreferences(
            c.getString(R.string.preference_file_key_helper_user_data), Context.MODE_PRIVATE
        )
        return helperUserDataPreferences.getBoolean(key, false)
    }

    /**
     * Only true is ever written by this class, so once closed, a prompt stays closed as far as
     * these methods go.
     */
    @Synchronized
    fun setAboutPromptClosed(context: ContextWrapper?) {
        val c = context ?: MyCustomApplication.appContext ?: return
        val helperUserDataPreferences = c.getSharedPreferences(
            c.getString(R.string.preference_file_key_helper_user_data), Context.MODE_PRIVATE
        )
        val editor = helperUserDataPreferences.edit()
        editor.putBoolean(CLOSE_PROFILE_ABOUT_PROMPT, true)
        // apply updates the in-memory preferences at once and writes to disk later without
        // reporting failure. A read right after this call in the same process therefore already
        // sees true.
        editor.apply()
    }

    @Synchronized
    fun setMaritalPromptClosed(context: ContextWrapper?) {
        val c = context ?: MyCustomApplication.appContext ?: return
        val helperUserDataPreferences = c.getSharedPreferences(
            c.getString(R.string.preference_file_key_helper_user_data), Context.MODE_PRIVATE
        )
        val editor = helperUserDataPreferences.edit()
        editor.putBoolean(CLOSE_PROFILE_MARITAL_PROMPT, true)
        editor.apply()
    }

    /**
     * Writes the same key that isSchoolPromptClosed reads.
     */
    @Synchronized
    fun setSchoolPromptClosed(context: ContextWrapper?) {
        val c = context ?: MyCustomApplication.appContext ?: return
        val helperUserDataPreferences = c.getSharedPreferences(
            c.getString(R.string.preference_file_key_helper_user_data), Context.MODE_PRIVATE
        )
        val editor = helperUserDataPreferences.edit()
        editor.putBoolean(CLOSE_PROFILE_MUSLIM_SCHOOL_PROMPT, true)
        editor.apply()
    }

    companion object {
        /**
         * Each key's value equals its name, and changing a value would leave flags already stored
         * under the old key unread.
         */
        const val CLOSE_PROFILE_ABOUT_PROMPT = "CLOSE_PROFILE_ABOUT_PROMPT"
        const val CLOSE_PROFILE_MARITAL_PROMPT = "CLOSE_PROFILE_MARITAL_PROMPT"
        const val CLOSE_PROFILE_HALAL_PROMPT = "CLOSE_PROFILE_HALAL_PROMPT"
        const val CLOSE_PROFILE_ALCOHOL_PROMPT = "CLOSE_PROFILE_ALCOHOL_PROMPT"
        const val CLOSE_PROFILE_CHILDREN_PROMPT = "CLOSE_PROFILE_CHILDREN_PROMPT"

        const val CLOSE_PROFILE_MUSLIM_SCHOOL_PROMPT = "CLOSE_PROFILE_MUSLIM_SCHOOL_PROMPT"
        const val CLOSE_PROFILE_RELIGIOUS_PROMPT = "CLOSE_PROFILE_RELIGIOUS_PROMPT"
        /**
         * The photos, ethnic, profession and education keys are read only through the private
         * isPromptClosed.
         */
        const val CLOSE_PROFILE_PHOTOS_PROMPT = "CLOSE_PROFILE_PHOTOS_PROMPT"
        const val CLOSE_PROFILE_ETHNIC_PROMPT = "CLOSE_PROFILE_ETHNIC_PROMPT"
        const val CLOSE_PROFILE_PROFESSION_PROMPT = "CLOSE_PROFILE_PROFESSION_PROMPT"
        const val CLOSE_PROFILE_EDUCATION_PROMPT = "CLOSE_PROFILE_EDUCATION_PROMPT"


        // Static Singleton Instance
        @JvmField
        var instance: ProfileHelper? = null

        @JvmField
        val networkHelper: ProfileHelper = ProfileHelper()
        @JvmField
        val defaultHelper : ProfileHelper = ProfileHelper()
        @JvmField
        val storageHelper : ProfileHelper = ProfileHelper()

        @JvmField
        val cacheHelper : ProfileHelper = ProfileHelper()

        @JvmField
        val emptyHelper : ProfileHelper = ProfileHelper()

        /**
         * This locks on the companion object, so two threads cannot both see null and build two
         * instances. The instance field is a public var, though, and code outside this function
         * can still replace it.
         */
        @JvmStatic
        @Synchronized
        fun getInstance() : ProfileHelper {
            // The instance is created on the first call, and later calls return that same object.
            if (this.instance == null) this.instance = ProfileHelper()
            return this.instance!!
        }

        /*
         * The profile screen asks through the class; these answer from the shared emptyHelper.
         */
        fun isPhotosPromptClosed(context: Context?): Boolean = emptyHelper.isPromptClosed(context, CLOSE_PROFILE_PHOTOS_PROMPT)

        /**
         * Every companion reader goes through emptyHelper, so all of them share emptyHelper's
         * lock.
         */
        fun isEthnicPromptClosed(context: Context?): Boolean = emptyHelper.isPromptClosed(context, CLOSE_PROFILE_ETHNIC_PROMPT)

        fun isProfessionPromptClosed(context: Context?): Boolean = emptyHelper.isPromptClosed(context, CLOSE_PROFILE_PROFESSION_PROMPT)

        fun isEducationPromptClosed(context: Context?): Boolean = emptyHelper.isPromptClosed(context, CLOSE_PROFILE_EDUCATION_PROMPT)

        /**
         * The names differ here: religious status forwards to isReligiousPromptClosed.
         */
        fun isReligiousStatusPromptClosed(context: ContextWrapper?): Boolean = emptyHelper.isReligiousPromptClosed(context)

        fun isMaritalStatusPromptClosed(context: ContextWrapper?): Boolean = emptyHelper.isMaritalPromptClosed(context)

        fun isMuslimSchoolPromptClosed(context: ContextWrapper?): Boolean = emptyHelper.isSchoolPromptClosed(context)

        /**
         * This has the same name as the member function. Called on the class it resolves to this
         * companion version, and called on an instance it resolves to the member.
         */
        fun isAlcoholPromptClosed(context: ContextWrapper?): Boolean = emptyHelper.isAlcoholPromptClosed(context)

        fun isHalalPromptClosed(context: ContextWrapper?): Boolean = emptyHelper.isHalalPromptClosed(context)

        fun isAboutPromptClosed(context: ContextWrapper?): Boolean = emptyHelper.isAboutPromptClosed(context)

        fun isChildrenPromptClosed(context: ContextWrapper?): Boolean = emptyHelper.isChildrenPromptClosed(context)

    }
}
