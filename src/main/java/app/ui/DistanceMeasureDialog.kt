/*
 * Lets the user pick miles or kilometres in a cancelable dialog, holding the choice in
 * selectedMeasure until DistanceMeasureClickListener handles a yes or no click. The starting value
 * comes from saved instance state if present, otherwise from AppPreferences.userDistanceMeasure.
 * onSaveInstanceState writes it back, so recreation keeps a pick that has not been confirmed.
 * onCreateView checks the required views and builds the binding; onViewCreated checks the matching
 * radio button and attaches listeners, each tagged with an int code.
 */
package app.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBindings
import app.logging.Logger
import app.binding.DistanceMeasureBinding
import app.prefs.AppPreferences
import com.sylalor.social.app.valrolix.R
import javax.inject.Inject

internal class DistanceMeasureDialog : ViewModelInjectedFragment() {

    @Inject
    lateinit var sharedPreferencesData: AppPreferences

    var listener: DistanceMeasureListener? = null
    /**
     * Default before onCreate runs; onCreate always replaces it from saved state or preferences.
     */
    var selectedMeasure = UNIT_MILES
    private var binding: DistanceMeasureBinding? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            listener = context as DistanceMeasureListener
        } catch (e: ClassCastException) {
            // The context doesn't implement the interface
            Logger.error(context.toString())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppDialogTheme)
        setCancelable(true)

        if (savedInstanceState != null) {
            // The key must match onSaveInstanceState; the preference value is the fallback when
            // the bundle lacks the key.
            selectedMeasure =
                savedInstanceState.getInt("TAG_MEASURE_SELECTED", sharedPreferencesData.userDistanceMeasure)
        } else {
            selectedMeasure = sharedPreferencesData.userDistanceMeasure
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.dialog_distance_measure, container, false)
        // every view below is required by the layout
        fun missingView(id: Int): Nothing = throw NullPointerException(
            "Missing required view with ID: " + root.resources.getResourceName(id)
        )
        // views
        val buttonsRoot: ConstraintLayout =
            ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.buttons_root)
                ?: missingView(R.id.buttons_root)
        // msgTextView and radioRoot, like buttonsRoot above, are looked up only so that a layout
        // without them fails here; the binding does not keep them.
        val msgTextView: AppCompatTextView =
            ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.msg_text_view)
                ?: missingView(R.id.msg_text_view)
        val noTextView: AppCompatTextView =
            ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.no_text_view)
                ?: missingView(R.id.no_text_view)
        val radioRoot: RadioGroup =
            ViewBindings.findChildViewById<RadioGroup>(root, R.id.radio_group_root)
                ?: missingView(R.id.radio_group_root)
        val kilometres: AppCompatRadioButton =
            ViewBindings.findChildViewById<AppCompatRadioButton>(root, R.id.radio_kilometres)
                ?: missingView(R.id.radio_kilometres)
        val miles: AppCompatRadioButton =
            ViewBindings.findChildViewById<AppCompatRadioButton>(root, R.id.radio_miles)
                ?: missingView(R.id.radio_miles)
        val yesTextView: AppCompatTextView =
            ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.yes_text_view)
                ?: missingView(R.id.yes_text_view)

        // The root cast throws ClassCastException unless the layout's root is a ConstraintLayout.
        binding = DistanceMeasureBinding(
            buttonsRoot = root as ConstraintLayout,
            noTextView = noTextView,
            kilometres = kilometres,
            miles = miles,
            yesTextView = yesTextView
        )

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment may outlive its views, so the binding is dropped with them; binding!! in
        // onViewCreated relies on onCreateView having set it first.
        binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("TAG_MEASURE_SELECTED", selectedMeasure)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.run {
            miles.setOnClickListener(DistanceMeasureClickListener(this@DistanceMeasureDialog, UNIT_MILES))
            kilometres.setOnClickListener(DistanceMeasureClickListener(this@DistanceMeasureDialog, UNIT_KM))
            // Any value other than UNIT_MILES checks kilometres, so a stored 1 or an unexpected 5
            // both show kilometres; setting isChecked does not fire the click listeners.
            if (selectedMeasure == UNIT_MILES) {
                miles.isChecked = true
                kilometres.isChecked = false
            } else {
                miles.isChecked = false
                kilometres.isChecked = true
            }
            // Codes 2 and 3 mark the yes and no text views, distinct from the unit codes 0 and 1
            // used above.
            yesTextView.setOnClickListener(DistanceMeasureClickListener(this@DistanceMeasureDialog, 2))
            noTextView.setOnClickListener(DistanceMeasureClickListener(this@DistanceMeasureDialog, 3))
        }
    }

    companion object {

        const val UNIT_MILES = 0
        const val UNIT_KM = 1
    }

    /**
     * Updates selectedMeasure from a clicked radio button; other views, unchecked buttons and
     * other IDs leave it as is. Nothing is written to preferences here.
     */
    fun onUnitSelected(view: View) {
        if (view is RadioButton) {
            // Is the button now checked?
            val checked = view.isChecked

            // Check which radio button was clicked
            when (view.id) {
                R.id.radio_miles ->
                    if (checked) {
                        selectedMeasure = UNIT_MILES
                    }
                R.id.radio_kilometres ->
                    if (checked) {
                        selectedMeasure = UNIT_KM
                    }
            }
        }
    }
}
