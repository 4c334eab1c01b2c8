package giphy.core

import android.util.Log
import analytics.AnalyticsIdSource
import strings.RandomStrings

/**
 * Builds both ids from one AnalyticsIdSource. The apikey, followed by an underscore, seeds it
 * unless anonymous is true, in which case the key is left out entirely.
 */
class ApiKeyConfig constructor(
    apikey: String,
    anonymous: Boolean = false, /* When this is true, the apikey is left out of the analytics id */
    enableVerificationMode: Boolean = false /* See comment below. Only enable this when obtaining production keys */
) {

    var pingbackId: String
    var analyticsId: String

    init {
        /*
            apikey value is only used to create the analytics id.
         */
        val idSource = AnalyticsIdSource(if (anonymous) "" else "${apikey}_")
        // pingbackId keeps the full source value, while analyticsId below is derived from that
        // same value through RandomStrings.shorten with a length of 32.
        pingbackId = idSource.value

        analyticsId = RandomStrings.shorten(32, idSource.value)

        /*
            IMPORTANT: When obtaining production keys, Giphy will ask to do a quick verification against
            this analytics id. When enableVerificationMode is set to true, the analytics id is printed in
            the logs so you can perform this verification. Be sure to set enableVerificationMode to
            false once this step is done.
         */
        if (enableVerificationMode && analyticsId.isNotEmpty()) {
            // Printed only with verification mode on and a non-empty id. trimIndent strips the raw
            // string's shared leading indentation before logging.
            val message = """
            =================================================================
            ====================== VERIFICATION MODE ========================

            YOUR ANALYTICS ID IS: $analyticsId

            1. Go to developers.giphy.com and start the verification process to
            get your production API key.
            2. You will be asked to enter a verification code during this process.
            Copy and paste the code from above into the field provided
            3. IMPORTANT: Remember to set "enableVerificationMode = false" once the
            verification is done.
            =================================================================
            =================================================================
        """
            // Logged at verbose level under the PINGBACK tag, so logcat must show verbose output
            // for the id to appear.
            Log.v("PINGBACK", message.trimIndent())
        }
    }
}
