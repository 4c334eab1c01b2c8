/*
 * Shows a single-choice list for one profile property and saves the choice, using a view model
 * shared with the host activity. onCreate lets the view model read the activity's intent to learn
 * which property is edited, then logs it. onCreateView inflates the layout and builds the binding.
 * onViewCreated fills the RecyclerView adapter with that property and any current choice, sets the
 * title, sets up the save button and starts observing stateView. showContent and showProgress
 * switch between the content and loading roots. The binding exists only between onCreateView and
 * onDestroyView, so every binding!! access must fall inside that window.
 */
package com.sylalor.social.app.valrolix.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.EditPropertyBinding
import app.callbacks2.StateObserver
import app.chat.messages.EditPropertyAdapter
import app.datastore.internal.FactoryLambda
import app.ui.listeners.DispatchingClickListener
import app.ui2.EditUserPropertyHolder
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.enitity.parcelable.EditProperty
import com.sylalor.social.app.valrolix.viewmodels.EditUserPropertyViewModel
import dagger.hilt.android.internal.managers.ViewComponentManager

class EditUserPropertyFragment : EditUserPropertyFragmentBase() {

    /**
     * Null before onCreateView and after onDestroyView; each binding!! below throws outside that
     * span.
     */
    var binding: EditPropertyBinding? = null

    val viewModel: EditUserPropertyViewModel by activityViewModels()
    /**
     * Created on first access in onViewCreated and then kept for the fragment's lifetime, so a
     * recreated view reuses the same adapter; the cast throws ClassCastException if the factory
     * returns another type.
     */
    val adapter: EditPropertyAdapter by lazy {
        FactoryLambda(this, 14).invoke() as EditPropertyAdapter
    }
    val callback = EditUserPropertyHolder(this)
    val observer = StateObserver(this, 6)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the editProperty read below and before onViewCreated, which both use
        // what the view model takes from the intent; with no activity, null is passed.
        viewModel.handleEditIntent(activity?.intent)
        viewModel.editProperty?.let {
            // The property is logged by its toString form, and nothing is logged when no property
            // was set.
            logEventWithParams("opened_edit_user_property_screen", mapOf("property" to it.toString()))
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_edit_user_property, container, false)
        // missingId advances before each lookup, so the exception below names the first required
        // child that was not found.
        var missingId = R.id.recycler_view
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler_view)
        if (recyclerView != null) {
            missingId = R.id.root_content
            val rootContent = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.root_content)
            if (rootContent != null) {
                missingId = R.id.root_loading
                val rootLoading = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.root_loading)
                if (rootLoading != null) {
                    missingId = R.id.save_button
                    val saveButton = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.save_button)
                    if (saveButton != null) {
                        missingId = R.id.save_button_root
                        // save_button_root is checked for presence only and not kept in the
                        // binding.
                        if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.save_button_root) != null) {
                            missingId = R.id.title_text
                            val titleText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.title_text)
                            if (titleText != null) {
                                // The cast assumes the inflated root is a ConstraintLayout.
                                val root = view as ConstraintLayout
                                binding = EditPropertyBinding(root, recyclerView, rootContent, rootLoading, saveButton, titleText)
                                return root
                            }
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
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.apply {
            // Tells the RecyclerView that its own size does not depend on the adapter's contents.
            recyclerView.setHasFixedSize(true)
            val layoutManager = LinearLayoutManager(context)
            recyclerView.layoutManager = layoutManager
            recyclerView.itemAnimator = DefaultItemAnimator()
            recyclerView.adapter = adapter
            // populate takes a ViewComponentManager.FragmentContextWrapper, so the casts below
            // throw ClassCastException for any other context; a null context skips populating
            // altogether.
            val activity = context

            if (activity != null) {
                viewModel.editProperty?.let {
                    // With a current choice, populate receives it, and the adapter's selectedIndex
                    // is read only afterwards to position the list.
                    if (viewModel.chosenProperty != null) {
                        adapter.populate(activity as ViewComponentManager.FragmentContextWrapper, it, viewModel.chosenProperty!!)
                        // keep the selected item in view with two rows above it
                        if (adapter.selectedIndex - 2 >= 0) {
                            // For selectedIndex 5 this scrolls to position 3; for 0 or 1 the check
                            // fails and no scroll is requested.
                            recyclerView.scrollToPosition(adapter.selectedIndex - 2)
                        }
                    } else {
                        adapter.populate(activity as ViewComponentManager.FragmentContextWrapper, it, null)
                    }
                }
            }

            // The six list-style properties share the generic select title, HALAL, ALCOHOL and
            // CHILDREN get their own placeholder text, and any other value, null included, leaves
            // the title as the layout defines it.
            when (viewModel.editProperty) {

                EditProperty.EDUCATION -> {
                    titleText.text = getString(R.string.select)
                }
                EditProperty.PROFESSION -> {
                    titleText.text = getString(R.string.select)
                }
                EditProperty.ETHNIC -> {
                    titleText.text = getString(R.string.select)
                }
                EditProperty.RELIGIOSITY -> {
                    titleText.text = getString(R.string.select)
                }
                EditProperty.MUSLIM_SCHOOL -> {
                    titleText.text = getString(R.string.select)
                }
                EditProperty.MARITAL_STATUS -> {
                    titleText.text = getString(R.string.select)
                }
                EditProperty.HALAL -> {
                    val halalFoodTitle = getString(R.string.halal_food_placeholder)
                    titleText.text = halalFoodTitle
                }
                EditProperty.ALCOHOL -> {
                    val alcoholTitle = getString(R.string.alcohol_placeholder)
                    titleText.text = alcoholTitle
                }
                EditProperty.CHILDREN -> {
                    val childrenTitle = getString(R.string.children_placeholder)
                    titleText.text = childrenTitle
                }
                else -> {}

            }

            // Runs after populate, so the enabled state reflects chosenProperty as it stands once
            // the list is set up.
            setupSaveButton()

            showContent()
            // Observing with viewLifecycleOwner detaches the observer when the view is destroyed,
            // so recreated views do not accumulate observers.
            viewModel.stateView.observe(viewLifecycleOwner, observer)
        }
    }

    /**
     * The save button is enabled only while viewModel.chosenProperty is non-null, and this reads
     * it at call time only.
     */
    fun setupSaveButton() {
        binding!!.apply {
            saveButton.isEnabled = viewModel.chosenProperty != null
            saveButton.setOnClickListener(DispatchingClickListener(this@EditUserPropertyFragment, 24))
        }
    }

    /**
     * Shows the list and hides the loading root, the inverse of showProgress.
     */
    fun showContent() {
        binding!!.apply {
            rootContent.visibility = View.VISIBLE
            rootLoading.visibility = View.GONE
        }
    }

    /**
     * showContent and showProgress set the two roots to opposite visibility, so exactly one is
     * shown.
     */
    fun showProgress() {
        binding!!.apply {
            rootContent.visibility = View.GONE
            rootLoading.visibility = View.VISIBLE
        }
    }

}
