/*
 * Confirmation screen for deleting the account. It shows a title that depends on gender and opens
 * a confirmation dialog from the delete button. It passes the activity-shared
 * DeleteAccountViewModel's state to a StateObserver, and deleteAccount is the call that actually
 * starts the deletion. The binding is valid only between onCreateView and onDestroyView.
 */
package com.sylalor.social.app.valrolix.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.viewmodels.DeleteAccountViewModel
import app.binding.DeleteAccountBinding
import app.callbacks2.StateObserver
import app.ui2.DeleteAccountDialogCoroutine
import kotlinx.coroutines.launch

class DeleteAccountFragment : HiltDeleteAccountFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; the !! uses below rely on that.
     */
    var binding: DeleteAccountBinding? = null
    val viewModel: DeleteAccountViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logEvent("opened_delete_account_screen")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding1 =
            DeleteAccountBinding.inflate(inflater, container, false)
        binding = binding1

        return binding1.getRoot()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only "f" (case-insensitive) gets the female wording; every other value, including "m" or
        // an empty string, gets the default title.
        if (appPreferences.getGender().equals("f", ignoreCase = true)) binding!!.titleView.text = getString(
            R.string.are_you_sure_f
        ) else binding!!.titleView.text = getString(R.string.are_you_sure)
        // The screen starts with the content visible and the progress view hidden; nothing in this
        // class shows the progress view.
        showButtonState()

        // The button asks first; the dialog's Delete answers through DeleteAccountActivity.
        binding!!.deleteButton.setOnClickListener {
            // Runs in the fragment's lifecycleScope, so the coroutine is cancelled if the fragment
            // is destroyed while the dialog is pending.
            lifecycleScope.launch { DeleteAccountDialogCoroutine(this@DeleteAccountFragment) }
        }

        val deleteState = viewModel.state
        // The account is gone: the session ends and the login screen opens (StateObserver kind 4).
        deleteState.observe(viewLifecycleOwner, StateObserver(this, 4))
    }

    /** Deletes the account through the view model; the screen follows its state. */
    fun deleteAccount() = viewModel.deleteAccount()

    fun showButtonState() {
        binding!!.contentRoot.visibility = View.VISIBLE
        binding!!.progressRoot.visibility = View.GONE
    }

    companion object {
        const val INITIAL_FLAG = 0
    }
}
