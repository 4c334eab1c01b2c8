/*
 * Lets the user pick a birthday on a DatePicker, using a view model shared with the host activity.
 * onCreate seeds the view model's year, month and day once, from the profile's stored string
 * parsed as yyyy-MM-dd. onCreateView inflates the layout and builds the binding. onViewCreated
 * limits the picker to ages 18 through 100, starts it at the view model's date, wires the save
 * button and date listener, and starts observing the view model's dateView. The binding exists
 * only between onCreateView and onDestroyView, so every binding!! access must fall inside that
 * window.
 */
package com.sylalor.social.app.valrolix.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBindings
import app.binding.BirthdayPropertyBinding
import app.callbacks2.StateObserver
import app.ui.listeners.DispatchingClickListener
import app.ui2.DatePickerChangeListener
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.viewmodels.EditUserBirthdayPropertyViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class EditUserBirthdayPropertyFragment : HiltEditUserBirthdayPropertyFragment() {

    /**
     * Holds the views found in onCreateView and is null before that and after onDestroyView, so
     * the binding!! uses in onViewCreated and showContent throw a NullPointerException outside the
     * view's lifetime.
     */
    var binding: BirthdayPropertyBinding? = null

    /**
     * Scoped to the activity, so the chosen date persists when this fragment is recreated, which
     * is what the 0/0/2000 check in onCreate relies on to avoid overwriting it.
     */
    val viewModel: EditUserBirthdayPropertyViewModel by activityViewModels()
    val observer = StateObserver(this, 5)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logEvent("opened_edit_user_birthday_property_screen")
        if (profileManager.profile != null && profileManager.profile!!.name != null) {
            val storedDate = profileManager.profile!!.name!!
            // seed the picker from the stored date only while it still holds 0/0/2000
            if (viewModel.day == 0 && viewModel.month == 0 && viewModel.year == 2000) {
                val calendar = Calendar.getInstance()
                // A string that fails to parse yields null and leaves the calendar at the current
                // time, so the picker then opens on today.
                val date = runCatching { SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(storedDate) }.getOrNull()
                if (date != null) {
                    calendar.time = date
                }
                // Calendar.MONTH is zero-based: "1990-05-14" gives year 1990, month 4 and day 14,
                // the form DatePicker.init expects.
                viewModel.year = calendar.get(Calendar.YEAR)
                viewModel.month = calendar.get(Calendar.MONTH)
                viewModel.day = calendar.get(Calendar.DAY_OF_MONTH)
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_edit_user_birthday_property, container, false)
        // missingId is moved forward before each lookup, so the exception below names the first
        // child that was not found.
        var missingId = R.id.datePicker
        val datePicker = ViewBindings.findChildViewById<DatePicker>(view, R.id.datePicker)
        if (datePicker != null) {
            missingId = R.id.root_content
            val rootContent = ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.root_content)
            if (rootContent != null) {
                missingId = R.id.root_loading
                val rootLoading = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.root_loading)
                if (rootLoading != null) {
                    missingId = R.id.save_button
                    val saveButton = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.save_button)
                    if (saveButton != null) {
                        missingId = R.id.save_button_root
                        // save_button_root is only checked for presence and is not kept in the
                        // binding.
                        if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.save_button_root) != null) {
                            // The cast assumes the layout's root is a ConstraintLayout and throws
                            // ClassCastException otherwise.
                            val root = view as ConstraintLayout
                            binding = BirthdayPropertyBinding(root, datePicker, rootContent, rootLoading, saveButton)
                            return root
                        }
                    }
                }
            }
        }
        // a required child view is missing from the inflated layout
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so they are not held after the view is destroyed while the
        // fragment itself lives on.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.apply {
            saveButton.setOnClickListener(DispatchingClickListener(this@EditUserBirthdayPropertyFragment, 23))
            // Both bounds come from the current time, so on any given day the latest selectable
            // birthday is exactly 18 years back and the earliest exactly 100 years back.
            val maxDateTime = Calendar.getInstance()
            maxDateTime.add(Calendar.YEAR, -18)
            val minDateTime = Calendar.getInstance()
            minDateTime.add(Calendar.YEAR, -100)
            datePicker.maxDate = maxDateTime.timeInMillis
            datePicker.minDate = minDateTime.timeInMillis
            val dateChangeListener = DatePickerChangeListener(this@EditUserBirthdayPropertyFragment, 0)
            // Starts at the view model's date as seeded in onCreate and attaches the change
            // listener in the same call.
            datePicker.init(viewModel.year, viewModel.month, viewModel.day, dateChangeListener)


            showContent()
            // Observing with viewLifecycleOwner removes the observer when the view is destroyed,
            // so a recreated view registers again without stacking observers.
            viewModel.dateView.observe(viewLifecycleOwner, observer)
        }
    }

    /**
     * Hides the loading root and shows the content root once the picker is configured.
     */
    fun showContent() {
        binding!!.apply {
            rootLoading.visibility = View.GONE
            rootContent.visibility = View.VISIBLE
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
