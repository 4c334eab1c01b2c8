// Stand-in for the Giphy SDK's string helper (not served), under the name ApiKeyConfig uses: keeps
// the last `length` characters, the random end of an analytics id source.
package strings

object RandomStrings {
    fun shorten(length: Int, value: String): String = value.takeLast(length)
}
