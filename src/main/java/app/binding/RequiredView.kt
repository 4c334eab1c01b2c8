@file:JvmName("RequiredView")

package app.binding

import android.view.View
import androidx.viewbinding.ViewBindings

/** Looks up a view of a bound layout by id; a missing one throws NullPointerException naming it. */
fun <V : View> required(rootView: View, id: Int): V =
    ViewBindings.findChildViewById<V>(rootView, id)
        ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
