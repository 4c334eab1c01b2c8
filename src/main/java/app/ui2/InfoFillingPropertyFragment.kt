/*
 * Shows one profile question at a time and records the user's answer in an activity-scoped view
 * model. The question comes from viewModel.infoState: ABOUT gets a free-text editor, and every
 * other property gets a pick list backed by PropertyPickerAdapter. onCreateView builds the binding
 * by hand. onViewCreated then chooses the mode, seeds the list with the current answer, sets the
 * title, save and skip buttons and keyboard, and observes saveState. saveProperty swaps the
 * content for a loading panel and passes the value to viewModel.saveInfo. binding is non-null only
 * between onCreateView and onDestroyView, and every method dereferences it with !!, so they must
 * run only while the view exists.
 */
package app.ui2

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks2.StateObserver
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.activities.InfoFillingActivity
import com.sylalor.social.app.valrolix.activities.InfoFillingActivity.ActualEditProperty.ABOUT
import com.sylalor.social.app.valrolix.activities.InfoFillingActivity.ActualEditProperty.ALCOHOL
import com.sylalor.social.app.valrolix.activities.InfoFillingActivity.ActualEditProperty.CHILDREN
import com.sylalor.social.app.valrolix.activities.InfoFillingActivity.ActualEditProperty.EDUCATION
import com.sylalor.social.app.valrolix.activities.InfoFillingActivity.ActualEditProperty.ETHNIC
import com.sylalor.social.app.valrolix.activities.InfoFillingActivity.ActualEditProperty.HALAL
import com.sylalor.social.app.valrolix.activities.InfoFillingActivity.ActualEditProperty.MARITAL_STATUS
import com.sylalor.social.app.valrolix.activities.InfoFillingActivity.ActualEditProperty.MUSLIM_SCHOOL
import com.sylalor.social.app.valrolix.activities.InfoFillingActivity.ActualEditProperty.PROFESSION
import com.sylalor.social.app.valrolix.activities.InfoFillingActivity.ActualEditProperty.RELIGIOSITY
import com.sylalor.social.app.valrolix.activities.InfoFillingActivity as InfoFillingPropertyAdapter
import com.sylalor.social.app.valrolix.data.user.PropertyWrapper
import com.sylalor.social.app.valrolix.data.user.YesNoProperty
import com.sylalor.social.app.valrolix.fragments.InfoFillingPropertyFragmentBase as InjectableFragment
import com.sylalor.social.app.valrolix.viewmodels.InfoFillingViewModel
import app.chat.messages.LimitedTextWatcher
import app.chat.messages.NavigationClickListener
import app.chat.messages.PropertyPickerAdapter
import dagger.hilt.android.internal.managers.ViewComponentManager
import app.binding.FragmentInfoFillingPropertyBinding
import javax.inject.Inject
import app.valrolix.coroutines.PropertyValue
import app.prefs.ProfileCreatedPrefs
import androidx.viewbinding.ViewBindings as ViewBinder

class InfoFillingPropertyFragment : InjectableFragment() {

    /**
     * activityViewModels returns the host activity's instance, so answers given on earlier
     * question screens are still present here. infoState on that shared instance decides which
     * property this fragment edits.
     */
    val viewModel: InfoFillingViewModel by activityViewModels()

    @Inject
    lateinit var sharedPref: ProfileCreatedPrefs

    /**
     * Lazy, so the adapter is built on first access in onViewCreated. By then propertyCallback,
     * which is declared below and would still be null during construction, has been initialized,
     * and appPreferences is read only at that point.
     */
    val adapter: PropertyPickerAdapter by lazy { PropertyPickerAdapter(propertyCallback, appPreferences) }

    /**
     * Handed to the adapter as its callback and holds a reference to this fragment.
     */
    val propertyCallback = FragmentHolder(this)
    /**
     * Registered on viewModel.saveState at the end of onViewCreated.
     */
    private val observer = StateObserver(this, 9)
    /**
     * Attached to the text field only in ABOUT mode. In list mode it stays unused.
     */
    private val textWatcher = LimitedTextWatcher(this, 2)

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment does not keep a destroyed
     * view hierarchy alive while it sits on the back stack.
     */
    var binding: FragmentInfoFillingPropertyBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs once per fragment instance, while onCreateView can run again after a
        // back-stack return, so the event is logged once per instance rather than once per view.
        logEvent("opened_info_filling_screen")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_info_filling_property, container, false)
        // id of the first required view that could not be found
        var missingId = R.id.edit_input_layout
        // Each step sets missingId to the view it is about to look up before searching for it.
        // When a lookup returns null, the nested ifs fall through with missingId naming that view.
        // For example, if recycler_view is absent, missingId is R.id.recycler_view when the throw
        // below runs.
        val autofillRoot: TextInputLayout? = ViewBinder.findChildViewById(view, R.id.edit_input_layout)
        if (autofillRoot != null) {
            missingId = R.id.edit_input_text
            val editInputText: TextInputEditText? = ViewBinder.findChildViewById(view, R.id.edit_input_text)
            if (editInputText != null) {
                missingId = R.id.edittext_root_view
                val editTextRootView: ConstraintLayout? = ViewBinder.findChildViewById(view, R.id.edittext_root_view)
                if (editTextRootView != null) {
                    missingId = R.id.list_root_view
                    val listRootView: ConstraintLayout? = ViewBinder.findChildViewById(view, R.id.list_root_view)
                    if (listRootView != null) {
                        missingId = R.id.recycler_view
                        val recyclerView: RecyclerView? = ViewBinder.findChildViewById(view, R.id.recycler_view)
                        if (recyclerView != null) {
                            missingId = R.id.root_content
                            val rootContent: ConstraintLayout? = ViewBinder.findChildViewById(view, R.id.root_content)
                            if (rootContent != null) {
                                missingId = R.id.root_loading
                                val rootLoading: ConstraintLayout? = ViewBinder.findChildViewById(view, R.id.root_loading)
                                if (rootLoading != null) {
                                    missingId = R.id.save_button
                                    val saveButton: AppCompatButton? = ViewBinder.findChildViewById(view, R.id.save_button)
                                    if (saveButton != null) {
                                        missingId = R.id.save_button_root
                                        val saveButtonRoot: ConstraintLayout? = ViewBinder.findChildViewById(view, R.id.save_button_root)
                                        // save_button_root must exist for inflation to succeed,
                                        // even though it is not passed into the binding below.
                                        if (saveButtonRoot != null) {
                                            missingId = R.id.skip_button
                                            val skipButton: AppCompatButton? = ViewBinder.findChildViewById(view, R.id.skip_button)
                                            if (skipButton != null) {
                                                missingId = R.id.title_text
                                                val textEditTitle: AppCompatTextView? = ViewBinder.findChildViewById(view, R.id.title_text)
                                                if (textEditTitle != null) {
                                                    // Assumes the layout's root element is a
                                                    // ConstraintLayout. Any other root type throws
                                                    // ClassCastException here.
                                                    val root = view as ConstraintLayout
                                                    // Arguments are positional and must follow the
                                                    // binding constructor's parameter order. Swapping
                                                    // two views of the same type, such as the
                                                    // ConstraintLayouts, would compile but bind the
                                                    // wrong views.
                                                    binding = FragmentInfoFillingPropertyBinding(
                                                        root,
                                                        autofillRoot,
                                                        editInputText,
                                                        editTextRootView,
                                                        listRootView,
                                                        recyclerView,
                                                        rootContent,
                                                        rootLoading,
                                                        saveButton,
                                                        skipButton,
                                                        textEditTitle)

                                                    // The view is returned only when every required
                                                    // child was found. All other paths end in the throw
                                                    // below.
                                                    return root
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the qualified name, as package:type/entry, so the message names
        // the missing view rather than a raw integer id.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing here means any call that uses binding!! after the view is destroyed throws
        // instead of touching stale views.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Starts in the content state whatever the layout's defaults are. saveProperty later flips
        // the two panels the other way.
        showContent()

        // infoState must already hold a value before this view is created, or the !! throws. ABOUT
        // is the only property edited as text. Every other value takes the list branch.
        if (viewModel.infoState.value!! == InfoFillingActivity.ActualEditProperty.ABOUT) {
            binding!!.listRootView.visibility = View.GONE
            binding!!.edittextRootView.visibility = View.VISIBLE

            // Only ABOUT can reach this when, because the surrounding if already tested for it.
            when (viewModel.infoState.value!!) {
                ABOUT -> {
                    // The counter shows a limit of 500 but does not stop typing past it.
                    // updateSaveButton applies the same 500 limit by disabling save.
                    binding!!.editInputLayout.isCounterEnabled = true
                    // Prefills the earlier answer. When about is null the field stays empty and
                    // the placeholder hint shows instead.
                    viewModel.about?.let {
                        binding!!.editInputText.setText(it)
                    }
                    binding!!.editInputLayout.setCounterMaxLength(500)
                    binding!!.editInputText.setSingleLine(false)
                    binding!!.editInputText.setMaxLines(2)
                    binding!!.editInputText.setMinLines(2)
                    val placeHolder: String = getString(R.string.about_you_placeholder)
                    binding!!.editInputText.hint = placeHolder
                    // Each view creation makes a new EditText, so the watcher is added once per
                    // field and never twice to the same one.
                    binding!!.editInputText.addTextChangedListener(textWatcher)
                }
                else -> { }
            }
        } else {
            // -- recycler view --
            binding!!.listRootView.visibility = View.VISIBLE
            binding!!.edittextRootView.visibility = View.GONE

            // Tells RecyclerView that adapter changes will not change its own size, which lets it
            // skip relayout of the parent on updates.
            binding!!.recyclerView.setHasFixedSize(true)
            val layoutManager = LinearLayoutManager(context)
            binding!!.recyclerView.layoutManager = layoutManager
            val animator = DefaultItemAnimator()
            binding!!.recyclerView.itemAnimator = animator
            binding!!.recyclerView.adapter = adapter

            // context is null once the fragment is detached. In that case the adapter gets no
            // initial value and no scroll happens, but titles and buttons are still set below.
            val context: Context? = context
            if (context != null) {
                when (viewModel.infoState.value!!) {
                    // Every property branch follows one precedence. If the "Rather" flag is set,
                    // it is passed as PropertyWrapper(null, true) and any stored value is ignored.
                    // Otherwise a stored value is passed with false. With neither, null is passed
                    // and nothing is preselected. For example, ethnicRather true with ethnic also
                    // set sends (null, true).
                    ETHNIC -> {
                        if (viewModel.ethnicRather) {
                            // The cast requires the Hilt-wrapped fragment context. Under any other
                            // context type it throws ClassCastException.
                            adapter.setEditProperty(context as ViewComponentManager.FragmentContextWrapper, InfoFillingPropertyAdapter.ActualEditProperty.ETHNIC, PropertyWrapper(null, true))
                        } else if (viewModel.ethnic != null) {
                            adapter.setEditProperty(context as ViewComponentManager.FragmentContextWrapper, InfoFillingPropertyAdapter.ActualEditProperty.ETHNIC, PropertyWrapper(viewModel.ethnic!!, false))
                        } else {
                            adapter.setEditProperty(context as ViewComponentManager.FragmentContextWrapper, InfoFillingPropertyAdapter.ActualEditProperty.ETHNIC, null)
                        }
                    }
                    PROFESSION -> {
                        if (viewModel.professionRather) {
                            adapter.setEditProperty(context as ViewComponentManager.FragmentContextWrapper, InfoFillingPropertyAdapter.ActualEditProperty.PROFESSION, PropertyWrapper(null, true))
                        } else if (viewModel.profession != null) {
                            adapter.setEditProperty(context as ViewComponentManager.FragmentContextWrapper, InfoFillingPropertyAdapter.ActualEditProperty.PROFESSION, PropertyWrapper(viewModel.profession!!, false))
                        } else {
                            adapter.setEditProperty(context as ViewComponentManager.FragmentContextWrapper, InfoFillingPropertyAdapter.ActualEditProperty.PROFESSION, null)
                        }
                    }
                    EDUCATION -> {
                        if (viewModel.educationRather) {
                            adapter.setEditProperty(context as ViewComponentManager.FragmentContextWrapper, InfoFillingPropertyAdapter.ActualEditProperty.EDUCATION, PropertyWrapper(null, true))
                        } else if (viewModel.education != null) {
                            adapter.setEditProperty(context as ViewComponentManager.FragmentContextWrapper, InfoFillingPropertyAdapter.ActualEditProperty.EDUCATION, PropertyWrapper(viewModel.education!!, false))
                        } else {
                            adapter.setEditProperty(context as ViewComponentManager.FragmentContextWrapper, InfoFillingPropertyAdapter.ActualEditProperty.EDUCATION, null)
                        }
                    }
                    RELIGIOSITY -> {
                        if (viewModel.religiousStatusRather) {
                            adapter.setEditProperty(context as ViewComponentManager.FragmentContextWrapper, InfoFillingPropertyAdapter.ActualEditProperty.RELIGIOSITY, PropertyWrapper(null, true))
                        } else if (viewModel.religiousStatus != null) {
                            adapter.setEditProperty(context as ViewComponentManager.FragmentContextWrapper, InfoFillingPropertyAdapter.ActualEditProperty.RELIGIOSITY, PropertyWrapper(viewModel.religiousStatus!!, false))
                        } else {
                            adapter.setEditProperty(context as ViewComponentManager.FragmentContextWrapper, InfoFillingPropertyAdapter.ActualEditProperty.RELIGIOSITY, null)
                        }
                    }
                    MARITAL_STATUS -> {
                        if (viewModel.maritalStatusRather) {
                            adapter.setEditProperty(context as ViewComponentManager.FragmentContextWrapper, InfoFillingPropertyAdapter.ActualEditProperty.MARITAL_STATUS, PropertyWrapper(null, true))
                        } else if (viewModel.maritalStatus != null) {
                            adapter.setEditProperty(context as ViewComponentManager.FragmentContextWrapper, InfoFillingPropertyAdapter.ActualEditProperty.MARITAL_STATUS, PropertyWrapper(viewModel.maritalStatus!!, false))
                        } else {
                            adapter.setEditProperty(context as ViewComponentManager.FragmentContextWrapper, InfoFillingPropertyAdapter.ActualEditProperty.MARITAL_STATUS, null)
                        }
                    }
                    // halal, alcohol and hasChildren are nullable Booleans in the view model. They
                    // are mapped to YesNoProperty for the list: true gives YES, false gives NO,
                    // and null falls to the unselected case.
                    HALAL -> {
                        if (viewModel.halalRather) {
                            adapter.setEditProperty(context as ViewComponentManager.FragmentContextWrapper, InfoFillingPropertyAdapter.ActualEditProperty.HALAL, PropertyWrapper(null, true))
                        } else if (viewModel.halal != null) {
                            if (viewModel.halal!!) {
                                adapter.setEditProperty(context as ViewComponentManager.FragmentContextWrapper, InfoFillingPropertyAdapter.ActualEditProperty.HALAL, PropertyWrapper(YesNoProperty.YES, false))
                            } else {
                                adapter.setEditProperty(context as ViewComponentManager.FragmentContextWrapper, InfoFillingPropertyAdapter.ActualEditProperty.HALAL, PropertyWrapper(YesNoProperty.NO, false))
                            }
                        } else {
                            adapter.setEditProperty(context as ViewComponentManager.FragmentContextWrapper, InfoFillingPropertyAdapter.ActualEditProperty.HALAL, null)
                        }
                    }
                    ALCOHOL -> {
                        if (viewModel.alcoholRather) {
                            adapter.setEditProperty(context as ViewComponentManager.FragmentContextWrapper, InfoFillingPropertyAdapter.ActualEditProperty.ALCOHOL, PropertyWrapper(null, true))
                        } else if (viewModel.alcohol != null) {
                            if (viewModel.alcohol!!) {
                                adapter.setEditProperty(context as ViewComponentManager.FragmentContextWrapper, InfoFillingPropertyAdapter.ActualEditProperty.ALCOHOL, PropertyWrapper(YesNoProperty.YES, false))
                            } else {
                                adapter.setEditProperty(context as ViewComponentManager.FragmentContextWrapper, InfoFillingPropertyAdapter.ActualEditProperty.ALCOHOL, PropertyWrapper(YesNoProperty.NO, false))
                            }
                        } else {
                            adapter.setEditProperty(context as ViewComponentManager.FragmentContextWrapper, InfoFillingPropertyAdapter.ActualEditProperty.ALCOHOL, null)
                        }
                    }
                    CHILDREN -> {
                        if (viewModel.hasChildrenRather) {
                            adapter.setEditProperty(context as ViewComponentManager.FragmentContextWrapper, InfoFillingPropertyAdapter.ActualEditProperty.CHILDREN, PropertyWrapper(null, true))
                        } else if (viewModel.hasChildren != null) {
                            if (viewModel.hasChildren!!) {
                                adapter.setEditProperty(context as ViewComponentManager.FragmentContextWrapper, InfoFillingPropertyAdapter.ActualEditProperty.CHILDREN, PropertyWrapper(YesNoProperty.YES, false))
                            } else {
                                adapter.setEditProperty(context as ViewComponentManager.FragmentContextWrapper, InfoFillingPropertyAdapter.ActualEditProperty.CHILDREN, PropertyWrapper(YesNoProperty.NO, false))
                            }
                        } else {
                            adapter.setEditProperty(context as ViewComponentManager.FragmentContextWrapper, InfoFillingPropertyAdapter.ActualEditProperty.CHILDREN, null)
                        }
                    }
                    MUSLIM_SCHOOL -> {
                        if (viewModel.muslimSchoolRather) {
                            adapter.setEditProperty(context as ViewComponentManager.FragmentContextWrapper, InfoFillingPropertyAdapter.ActualEditProperty.MUSLIM_SCHOOL, PropertyWrapper(null, true))
                        } else if (viewModel.muslimSchool != null) {
                            adapter.setEditProperty(context as ViewComponentManager.FragmentContextWrapper, InfoFillingPropertyAdapter.ActualEditProperty.MUSLIM_SCHOOL, PropertyWrapper(viewModel.muslimSchool!!, false))
                        } else {
                            adapter.setEditProperty(context as ViewComponentManager.FragmentContextWrapper, InfoFillingPropertyAdapter.ActualEditProperty.MUSLIM_SCHOOL, null)
                        }
                    }
                    else -> { }
                }

                // Scrolls to two rows before the selected item so it appears with up to two rows
                // above it. For example, selectedPosition 5 scrolls to 3. Positions 0 and 1, or
                // any negative value, leave the list at the top.
                if (adapter.selectedPosition - 2 >= 0) {
                    binding!!.recyclerView.scrollToPosition(adapter.selectedPosition - 2)
                }
            }
            // -- end of recycler view --

            when (viewModel.infoState.value!!) {
                // The title is chosen per property. HALAL, ALCOHOL and CHILDREN reuse their
                // placeholder strings as the question text.
                ETHNIC -> {
                    binding!!.titleText.text = getString(R.string.ethic_origin_question)
                }
                PROFESSION -> {
                    binding!!.titleText.text = getString(R.string.profession_question)
                }
                EDUCATION -> {
                    binding!!.titleText.text = getString(R.string.education_question)
                }
                RELIGIOSITY -> {
                    binding!!.titleText.text = getString(R.string.religiosity_question)
                }
                MARITAL_STATUS -> {
                    binding!!.titleText.text = getString(R.string.marital_status_question)
                }
                HALAL -> {
                    binding!!.titleText.text = getString(R.string.halal_food_placeholder)
                }
                ALCOHOL -> {
                    binding!!.titleText.text = getString(R.string.alcohol_placeholder)
                }
                CHILDREN -> {
                    binding!!.titleText.text = getString(R.string.children_placeholder)
                }
                MUSLIM_SCHOOL -> {
                    binding!!.titleText.text = getString(R.string.muslim_school_question)
                }
                ABOUT -> {
                    binding!!.titleText.text = getString(R.string.select)
                }
                else -> { }
            }
        }

        // Sets the enabled state from the view model's values at this moment only. When a
        // selection changes those values, updateSaveButton must be called again for the button to
        // follow.
        updateSaveButton()
        // The skip button becomes visible and clickable only once numberOfSkip reaches 2. Below
        // that it is INVISIBLE, which keeps its layout space, unlike GONE, and it gets a different
        // listener.
        if (viewModel.numberOfSkip >= 2) {
            binding!!.skipButton.visibility = View.VISIBLE
            binding!!.skipButton.setOnClickListener(InfoFillingClickListener(this, 1))
        } else {
            binding!!.skipButton.visibility = View.INVISIBLE
            binding!!.skipButton.setOnClickListener(NavigationClickListener(12))
        }

        // Keyboard handling by property: ABOUT asks for the soft keyboard to show, and every list
        // property hides it.
        when (viewModel.infoState.value!!) {
            ABOUT -> {
                val about = binding!!.editInputText
                val edit: Activity? = activity
                edit?.let {
                    if (it.window != null) {
                        // The soft input mode is set before requesting focus, and set again below
                        // only if focus was granted.
                        it.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
                    }
                }
                // requestFocus returns false when the field cannot take focus, and then the second
                // mode change is skipped.
                if (about.requestFocus()) {
                    val activity: Activity? = activity
                    activity?.let {
                        if (it.window != null) {
                            it.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
                        }
                    }
                }
            }
            ETHNIC -> {
                val activity: Activity? = activity
                activity?.let {
                    val inputMethodManager =
                        it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    // currentFocus can be null. A new View is then used so there is a non-null
                    // view to read, but a view never attached to a window has no window token.
                    val focusedView = it.currentFocus ?: View(it)
                    inputMethodManager.hideSoftInputFromWindow(focusedView.windowToken, 0)
                }
            }
            PROFESSION -> {
                val activity: Activity? = activity
                activity?.let {
                    val inputMethodManager =
                        it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    val focusedView = it.currentFocus ?: View(it)
                    inputMethodManager.hideSoftInputFromWindow(focusedView.windowToken, 0)
                }
            }
            EDUCATION -> {
                val activity: Activity? = activity
                activity?.let {
                    val inputMethodManager =
                        it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    val focusedView = it.currentFocus ?: View(it)
                    inputMethodManager.hideSoftInputFromWindow(focusedView.windowToken, 0)
                }
            }
            RELIGIOSITY -> {
                val activity: Activity? = activity
                activity?.let {
                    val inputMethodManager =
                        it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    val focusedView = it.currentFocus ?: View(it)
                    inputMethodManager.hideSoftInputFromWindow(focusedView.windowToken, 0)
                }
            }
            MARITAL_STATUS -> {
                val activity: Activity? = activity
                activity?.let {
                    val inputMethodManager =
                        it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    val focusedView = it.currentFocus ?: View(it)
                    inputMethodManager.hideSoftInputFromWindow(focusedView.windowToken, 0)
                }
            }
            HALAL -> {
                val activity: Activity? = activity
                activity?.let {
                    val inputMethodManager =
                        it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    val focusedView = it.currentFocus ?: View(it)
                    inputMethodManager.hideSoftInputFromWindow(focusedView.windowToken, 0)
                }
            }
            ALCOHOL -> {
                val activity: Activity? = activity
                activity?.let {
                    val inputMethodManager =
                        it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    val focusedView = it.currentFocus ?: View(it)
                    inputMethodManager.hideSoftInputFromWindow(focusedView.windowToken, 0)
                }
            }
            CHILDREN -> {
                val activity: Activity? = activity
                activity?.let {
                    val inputMethodManager =
                        it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    val focusedView = it.currentFocus ?: View(it)
                    inputMethodManager.hideSoftInputFromWindow(focusedView.windowToken, 0)
                }
            }
            MUSLIM_SCHOOL -> {
                val activity: Activity? = activity
                activity?.let {
                    val inputMethodManager =
                        it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    val focusedView = it.currentFocus ?: View(it)
                    inputMethodManager.hideSoftInputFromWindow(focusedView.windowToken, 0)
                }
            }
            else -> { }
        }

        // Tied to viewLifecycleOwner, so the observer detaches in onDestroyView and is registered
        // afresh with each new view. Repeated view creation therefore never stacks duplicate
        // observations.
        viewModel.saveState.observe(
            viewLifecycleOwner,
            observer
        )
    }

    /**
     * Shows the question panel and hides the loading panel, the reverse of what saveProperty does.
     */
    fun showContent() {
        binding!!.rootContent.visibility = View.VISIBLE
        binding!!.rootLoading.visibility = View.GONE
    }

    /**
     * Save is enabled for a list property when a value exists or its "Rather" flag is set. For
     * ABOUT, the text must be non-null and at most 500 characters long: 500 characters enables
     * save, 501 disables it. Any property not listed leaves the button state as it was.
     */
    fun updateSaveButton() {
        when (viewModel.infoState.value!!) {
            ETHNIC -> {
                binding!!.saveButton.isEnabled = viewModel.ethnic != null || viewModel.ethnicRather
            }
            PROFESSION -> {
                binding!!.saveButton.isEnabled = viewModel.profession != null || viewModel.professionRather
            }
            EDUCATION -> {
                binding!!.saveButton.isEnabled = viewModel.education != null || viewModel.educationRather
            }
            RELIGIOSITY -> {
                binding!!.saveButton.isEnabled =
                    viewModel.religiousStatus != null || viewModel.religiousStatusRather
            }
            MARITAL_STATUS -> {
                binding!!.saveButton.isEnabled =
                    viewModel.maritalStatus != null || viewModel.maritalStatusRather
            }
            HALAL -> {
                binding!!.saveButton.isEnabled = viewModel.halal != null || viewModel.halalRather
            }
            ALCOHOL -> {
                binding!!.saveButton.isEnabled = viewModel.alcohol != null || viewModel.alcoholRather
            }
            CHILDREN -> {
                binding!!.saveButton.isEnabled =
                    viewModel.hasChildren != null || viewModel.hasChildrenRather
            }
            MUSLIM_SCHOOL -> {
                binding!!.saveButton.isEnabled =
                    viewModel.muslimSchool != null || viewModel.muslimSchoolRather
            }
            ABOUT -> {
                binding!!.saveButton.isEnabled = viewModel.about != null && viewModel.about!!.length <= 500
            }
            else -> { }
        }
        // Reassigned on every call, which replaces the previous listener rather than adding
        // another.
        binding!!.saveButton.setOnClickListener(InfoFillingClickListener(this, 0))
    }

    /**
     * Hides the question and shows loading before starting the save. Nothing here switches back,
     * so the fragment stays in the loading state until showContent is called again.
     */
    fun saveProperty(propertyValue: PropertyValue) {
        binding!!.rootContent.visibility = View.GONE
        binding!!.rootLoading.visibility = View.VISIBLE
        viewModel.saveInfo(propertyValue)
    }

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }
}
