package app.result

import android.content.Context
import com.sylalor.social.app.valrolix.R

/** A failed call's own message, as a screen shows it. */
val ErrorResult.msg: ErrorMessage
    get() = ErrorMessage(response.errorCode)

/**
 * The text the app has for a backend error code: an unknown email (710) says so, any other
 * failure gets the general error.
 */
class ErrorMessage(@JvmField val errorCode: Int) {
    /** Null without a context. */
    fun getString(context: Context?): String? = context?.getString(
        when (errorCode) {
            710 -> R.string.reset_password_email_not_found
            else -> R.string.error_general
        }
    )
}
