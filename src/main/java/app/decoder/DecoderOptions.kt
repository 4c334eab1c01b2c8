/*
 * Carries two decoder flags, hardware and progressive, both off by default.
 */
package app.decoder

class DecoderOptions(
    val useHardware: Boolean = false,
    val useProgressive: Boolean = false
)
