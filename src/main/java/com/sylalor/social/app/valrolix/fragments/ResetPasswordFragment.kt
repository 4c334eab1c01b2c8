/*
 * Shows a password-reset form: tapping the button sends the typed email to an activity-scoped
 * ResetPasswordViewModel, and the view model's state LiveData drives the screen through
 * resetObserver. While a request runs, the form is hidden behind a loading view. An error brings
 * the form back with the message on the email field, and success shows a toast and closes the host
 * activity. The binding exists only between onCreateView and onDestroyView, so observation is tied
 * to the view lifecycle to keep the observer's binding!! calls inside that window.
 */
package com.sylalor.social.app.valrolix.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.viewmodels.ResetPasswordViewModel
import app.binding.ResetPasswordBinding
import app.ui2.BaseHiltFragment
import android.widget.Toast
import app.result.ErrorResult
import app.result.PurchaseReady
import app.result.SuccessResult
import app.result.UiState
import app.result.msg

class ResetPasswordFragment : BaseHiltFragment() {

    var binding: ResetPasswordBinding? = null

    /**
     * Scoped to the host activity, so the same instance and its state outlive this fragment's
     * view.
     */
    val viewModel: ResetPasswordViewModel by activityViewModels()

    /**
     * Failure and Success both bring the form back. PurchaseReady (the call running) hides the form
     * behind the loading view; the resting state leaves the form as it is.
     */
    private val resetObserver = Observer<UiState> {
        when (it) {
            is ErrorResult -> {
                showContent()
                // The message is shown on the email field itself, so the user can correct it and
                // tap again.
                binding!!.emailInputEditText.error = it.msg.getString(context)
            }

            is SuccessResult -> {
                showContent()
                Toast.makeText(requireContext(), R.string.recovery_message_sent, Toast.LENGTH_LONG).show()
                // Finishes the whole host activity, not just this fragment.
                activity?.finish()
            }

            is PurchaseReady -> {
                binding!!.rootContent.setVisibility(View.GONE)
                binding!!.rootLoading.setVisibility(View.VISIBLE)
            }

            else -> {
            }
        }
    }

    // Shows the form and hides the loading indicator.
    fun showContent() {
        binding!!.rootContent.setVisibility(View.VISIBLE)
        binding!!.rootLoading.setVisibility(View.GONE)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Kept in a nullable field and cleared in onDestroyView so the destroyed view is not held.
        binding =
            ResetPasswordBinding.bind(inflater.inflate(R.layout.fragment_reset_password, container, false))
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requestFocus returns true only if the field took focus; only then is the keyboard forced
        // open.
        if (binding!!.emailInputEditText.requestFocus()) {
            activity?.window?.setSoftInputMode(SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        }

        // Starts from the form layout; if a state is already set, the observer registered below
        // applies it.
        showContent()
        val clickListener = View.OnClickListener {
            // The email is read at tap time, and no checking is done here.
            binding!!.run { viewModel.reset(emailInputEditText.text.toString()) }
        }
        binding!!.resetButton.setOnClickListener(clickListener)

        // The view lifecycle owner stops delivery once onDestroyView has nulled the binding.
        viewModel.state.observe(getViewLifecycleOwner(), resetObserver)
    }
}
