/*
 * Declares an empty class whose companion object has no members.
 */
package app.decoder.support

class DecoderDefaults {
    companion object
}
