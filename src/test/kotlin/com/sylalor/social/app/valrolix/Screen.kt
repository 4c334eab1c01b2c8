/*
 * Turns an activity's screen into test output. describe writes the class, the fragment tree
 * (walked recursively, with hidden fragments marked) and the visible texts. texts collects those
 * texts depth-first from the decor view. png draws the same decor view into a PNG file.
 */
package com.sylalor.social.app.valrolix

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.robolectric.shadows.ShadowLooper
import java.io.File

/** What the screen of an activity shows: its class, its fragments and its visible texts by view id. */
object Screen {
    fun describe(activity: Activity): String {
        val out = StringBuilder("activity: ${activity.javaClass.name}\n")
        if (activity is FragmentActivity) {
            fun walk(fragments: List<Fragment>, indent: String) {
                for (f in fragments) {
                    out.append("${indent}fragment: ${f.javaClass.name}${if (f.isVisible) "" else " (hidden)"}\n")
                    // Only added fragments are walked into; each level of children is indented two
                    // more spaces.
                    if (f.isAdded) walk(f.childFragmentManager.fragments, "$indent  ")
                }
            }
            walk(activity.supportFragmentManager.fragments, "  ")
        }
        for ((id, text) in texts(activity.window.decorView)) out.append("  text ${id}: $text\n")
        return out.toString()
    }

    /** The visible texts under [root], each with the name of its view id ("-" for none). */
    fun texts(root: View): List<Pair<String, String>> {
        val found = ArrayList<Pair<String, String>>()
        fun walk(v: View) {
            // Both INVISIBLE and GONE stop the walk, so nothing inside a hidden group is listed.
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && v.text.isNotBlank()) {
                // Falls back to the numeric id when it has no resource name; views without an id
                // show "-".
                val id = if (v.id != View.NO_ID) runCatching { v.resources.getResourceEntryName(v.id) }.getOrDefault("${v.id}") else "-"
                found.add(id to v.text.toString().replace('\n', ' '))
            }
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return found
    }

    /** Draws the activity's window into a PNG file. */
    fun png(activity: Activity, file: File) {
        // Runs pending posts on the main looper first so that layout and bindings land before
        // drawing.
        ShadowLooper.idleMainLooper()
        val root = activity.window.decorView
        // A view that has not been laid out has zero size, and createBitmap rejects zero, hence
        // the minimum of 1.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
