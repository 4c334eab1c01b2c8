package app.utils

import android.util.Patterns

/** True when the text has the form of an e-mail address (the platform's address pattern). */
fun String.isValidEmail(): Boolean = isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(this).matches()
