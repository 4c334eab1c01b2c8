package social.account

import android.content.Context
import android.content.ContextWrapper
import android.net.Uri
import android.util.Log
import app.profile.ProfileBundle
import profile.ProfileDetails
import app.profile.SettingsData
import app.profile.SettingsHolder
import app.profile.UserData
import app.profile.NamedList
import listeners.SelfieVerificationRepository
import com.facebook.FacebookException
import com.facebook.Profile
import com.google.firebase.encoders.config.Configurator
import com.google.firebase.encoders.config.EncoderConfig
import com.sylalor.social.app.valrolix.MyCustomApplication
import com.sylalor.social.app.valrolix.R
import types.LikesUserHolder
import types.TypeConstants
import policy.PolicyRequest
import policy.RequestPolicies
import policy.RequestPolicy
import policy.RequestPolicyProvider
import results.ResultWrapper
import encoders.Envelope
import encoders.EnvelopeEncoders
import encoders.ProfileBundleEncoder
import encoders.UserDataEncoder
import encoders.NamedListEncoder
import encoders.ProfileDetailsEncoder
import encoders.SettingsHolderEncoder
import encoders.SettingsDataEncoder
import app.logging.Logger
import org.json.JSONObject
import photos.PhotoUploadRepository
import descriptors.ClassDescriptor
import descriptors.DeclarationDescriptor
import classifiers.ClassifierRef
import lookup.ClassIdValue
import lookup.ClassIdProvider
import constants.ClassIdConstants
import exceptions.ExceptionReporter
import visibility.VisibilityReporter
import callbacks.ProfileCallback
import equality.TypeEqualityChecker
import hierarchy.HierarchyReporter
import collections.IterableUtils
import collections.SupertypeSequence
import sequences.Sequences
import sequences.FilteringSequence

/**
 * One class fills every interface listed here, and it holds no fields of its own. Any instance
 * behaves the same, and the only state it touches is the shared preference file.
 */
class ProfileHelper() : LikesLoadingHolder, TypeEqualityChecker, RequestPolicyProvider,
    Configurator, VisibilityReporter, ClassIdProvider, ExceptionReporter, HierarchyReporter, PhotoUploadRepository, ProfileCallback {

    // The argument is not used.
    @Suppress("UNUSED_PARAMETER")
    constructor(variant: Int) : this()

    fun logMessage(message: String) {
        Logger.instance.log(message)
    }

    /**
     * A null context falls back to the application context. If neither exists, the prompt reads as
     * not closed. A key that was never written also reads false.
     */
    @Synchronized
    fun isAboutPromptClosed(context: ContextWrapper?): Boolean {
        val c = context ?: MyCustomApplication.appContext ?: return false
        val helperUserDataPreferences = c.getSharedPreferences(
            c.getString(R.string.preference_file_key_helper_user_data), Context.MODE_PRIVATE
        )
        return helperUserDataPreferences.getBoolean(CLOSE_PROFILE_ABOUT_PROMPT, false)
    }

    @Synchronized
    fun isAlcoholPromptClosed(context: ContextWrapper?): Boolean {
        val c = context ?: MyCustomApplication.appContext ?: return false
        val helperUserDataPreferences = c.getSharedPreferences(
            c.getString(R.string.preference_file_key_helper_user_data), Context.MODE_PRIVATE
        )
        return helperUserDataPreferences.getBoolean(CLOSE_PROFILE_ALCOHOL_PROMPT, false)
    }

    @Synchronized
    fun isChildrenPromptClosed(context: ContextWrapper?): Boolean {
        val c = context ?: MyCustomApplication.appContext ?: return false
        val helperUserDataPreferences = c.getSharedPreferences(
            c.getString(R.string.preference_file_key_helper_user_data), Context.MODE_PRIVATE
        )
        return helperUserDataPreferences.getBoolean(CLOSE_PROFILE_CHILDREN_PROMPT, false)
    }

    @Synchronized
    fun isHalalPromptClosed(context: ContextWrapper?): Boolean {
        val c = context ?: MyCustomApplication.appContext ?: return false
        val helperUserDataPreferences = c.getSharedPreferences(
            c.getString(R.string.preference_file_key_helper_user_data), Context.MODE_PRIVATE
        )
        return helperUserDataPreferences.getBoolean(CLOSE_PROFILE_HALAL_PROMPT, false)
    }

    @Synchronized
    fun isMaritalPromptClosed(context: ContextWrapper?): Boolean {
        val c = context ?: MyCustomApplication.appContext ?: return false
        val helperUserDataPreferences = c.getSharedPreferences(
            c.getString(R.string.preference_file_key_helper_user_data), Context.MODE_PRIVATE
        )
        return helperUserDataPreferences.getBoolean(CLOSE_PROFILE_MARITAL_PROMPT, false)
    }

    @Synchronized
    fun isSchoolPromptClosed(context: ContextWrapper?): Boolean {
        val c = context ?: MyCustomApplication.appContext ?: return false
        val helperUserDataPreferences = c.getSharedPreferences(
            c.getString(R.string.preference_file_key_helper_user_data), Context.MODE_PRIVATE
        )
        return helperUserDataPreferences.getBoolean(CLOSE_PROFILE_MUSLIM_SCHOOL_PROMPT, false)
    }

    @Synchronized
    fun isReligiousPromptClosed(context: ContextWrapper?): Boolean {
        val c = context ?: MyCustomApplication.appContext ?: return false
        val helperUserDataPreferences = c.getSharedPreferences(
            c.getString(R.string.preference_file_key_helper_user_data), Context.MODE_PRIVATE
        )
        return helperUserDataPreferences.getBoolean(CLOSE_PROFILE_RELIGIOUS_PROMPT, false)
    }

    /**
     * Flags are only ever set to true here. apply() updates the in-memory preferences at once, so
     * a following is...Closed call already sees true.
     */
    @Synchronized
    fun setAboutPromptClosed(context: ContextWrapper?) {
        // With no context available, the flag is silently not stored.
        val c = context ?: MyCustomApplication.appContext ?: return
        val helperUserDataPreferences = c.getSharedPreferences(
            c.getString(R.string.preference_file_key_helper_user_data), Context.MODE_PRIVATE
        )
        val editor = helperUserDataPreferences.edit()
        editor.putBoolean(CLOSE_PROFILE_ABOUT_PROMPT, true)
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

    /**
     * Throws if the descriptor is null or is not a ClassDescriptor. Supertypes that
     * LikesUserHolder.INSTANCE maps to null are dropped before wrapping.
     */
    override fun supertypesOf(descriptor: Any?): Iterable<*> {
        val classDescriptor = descriptor as ClassDescriptor
        val tp = TypeConstants.initFlag
        val supertypes = classDescriptor.typeConstructor.supertypes
        val sequence: FilteringSequence = Sequences.mapNotNull(IterableUtils.asSequence(supertypes), LikesUserHolder.INSTANCE)
        return SupertypeSequence(sequence, 2)
    }

    /**
     * Compares with equals(), not identity.
     */
    override fun isSameType(a: ResultWrapper, b: ResultWrapper): Boolean {
        return a == b
    }

    /**
     * Does nothing beyond a warning when the JSON object is null.
     */
    override fun saveProfile(me: JSONObject?) {
        val id = me?.optString("id")
        if (id == null || me == null) {
           Log.w(Profile.TAG, "No user ID returned on Me request")
            return
        }
        val linkUriString = me.optString("link")
        val linkUri = if (linkUriString != null) Uri.parse(linkUriString) else null
        // With the explicit null fallback, a missing "profile_picture" yields a null picture URI.
        val pictureUriString = me.optString("profile_picture", null)
        val pictureUri = if (pictureUriString != null) Uri.parse(pictureUriString) else null
        val profile = Profile(
            id,
            me.optString("first_name"),
            me.optString("middle_name"),
            me.optString("last_name"),
            me.optString("name"),
            linkUri,
            pictureUri
        )
        // Replaces the current profile with one built from this response.
        SelfieVerificationRepository.Companion.getInstance().setCurrentProfile(profile, true)
    }

    /**
     * Maps each model class to its encoder. A type not listed here has no encoder from this
     * configurator.
     */
    override fun configure(config: EncoderConfig) {
        config.registerEncoder(Envelope::class.java, EnvelopeEncoders.envelope)
        config.registerEncoder(ProfileBundle::class.java, ProfileBundleEncoder)
        config.registerEncoder(UserData::class.java, UserDataEncoder)
        config.registerEncoder(NamedList::class.java, NamedListEncoder)
        config.registerEncoder(ProfileDetails::class.java, ProfileDetailsEncoder)
        config.registerEncoder(SettingsHolder::class.java, SettingsHolderEncoder)
        config.registerEncoder(SettingsData::class.java, SettingsDataEncoder)
    }

    /**
     * Always throws; there is no fallback visibility.
     */
    override fun reportInferVisibilityError(descriptor: DeclarationDescriptor) {
        throw IllegalStateException("Cannot infer visibility for $descriptor")
    }

    /**
     * Logs only and does not rethrow. A null exception is printed as "null".
     */
    override fun logException(e: FacebookException?) {
        Log.e(Profile.TAG, "Got unexpected exception: $e")
    }

    /**
     * Always throws, naming the class and every unresolved supertype.
     */
    override fun reportIncompleteHierarchy(descriptor: ClassifierRef, unresolvedSuperClasses: ArrayList<*>) {
        throw IllegalStateException("Incomplete hierarchy for class ${descriptor.name}, unresolved classes $unresolvedSuperClasses")
    }

    /**
     * Only modes 0, 1 and 2 are mapped. Any other number returns null, which callers must handle.
     */
    override fun classIdForMode(number: Int): ClassIdValue? {
        return when (number) {
            0 -> ClassIdConstants.NONE
            1 -> ClassIdConstants.INTERNAL_TO_CLASS_ID
            2 -> ClassIdConstants.DESC_TO_CLASS_ID
            else -> null
        }
    }

    /**
     * The request is ignored; every request gets the default policy.
     */
    override fun getRequestPolicy(policyRequest: PolicyRequest): RequestPolicy {
        return RequestPolicies.DEFAULT
    }

    companion object {
        /**
         * These strings are the keys in the helper user-data preference file. Renaming one loses
         * every flag already saved under it.
         */
        const val CLOSE_PROFILE_ABOUT_PROMPT = "CLOSE_PROFILE_ABOUT_PROMPT"
        const val CLOSE_PROFILE_MARITAL_PROMPT = "CLOSE_PROFILE_MARITAL_PROMPT"
        const val CLOSE_PROFILE_HALAL_PROMPT = "CLOSE_PROFILE_HALAL_PROMPT"
        const val CLOSE_PROFILE_ALCOHOL_PROMPT = "CLOSE_PROFILE_ALCOHOL_PROMPT"
        const val CLOSE_PROFILE_CHILDREN_PROMPT = "CLOSE_PROFILE_CHILDREN_PROMPT"

        const val CLOSE_PROFILE_MUSLIM_SCHOOL_PROMPT = "CLOSE_PROFILE_MUSLIM_SCHOOL_PROMPT"
        const val CLOSE_PROFILE_RELIGIOUS_PROMPT = "CLOSE_PROFILE_RELIGIOUS_PROMPT"


        // Static Singleton Instance
        @JvmField
        var instance: ProfileHelper? = null

        /**
         * Each of these is a separate instance from the singleton. Because the class has no
         * fields, they differ only in identity.
         */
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
         * Synchronized on the companion, so concurrent first calls create only one instance.
         */
        @JvmStatic
        @Synchronized
        fun getInstance() : ProfileHelper {
            if (this.instance == null) this.instance = ProfileHelper()
            return this.instance!!
        }

        @JvmStatic
        fun typesEqual(a: ResultWrapper, b: ResultWrapper): Boolean {
            return a == b
        }
    }
}
