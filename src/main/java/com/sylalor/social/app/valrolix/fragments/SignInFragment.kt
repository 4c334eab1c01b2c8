/*
 * Drives the sign-in form. onViewCreated attaches text watchers to both inputs, an editor-action
 * listener to the password field and click listeners to the login button and reset-password text,
 * each tagged with an int. The view model's state is observed with viewLifecycleOwner, so the
 * observer is dropped when the view is destroyed and attached again on the next onViewCreated.
 */
package com.sylalor.social.app.valrolix.fragments

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.createViewModelLazy
import com.sylalor.social.app.valrolix.viewmodels.SignInViewModel
import app.binding.FragmentSignInBinding
import app.callbacks2.StateObserver
import app.ui2.BaseHiltSignInFragment
import app.ui2.FragmentCreationExtras as FragmentViewModelExtrasLookup
import app.ui2.FragmentViewModelFactory4
import app.ui2.FragmentViewModelStoreLookup
import app.ui2.SignInClickListener
import app.ui2.SignInTextWatcher
import app.ui2.MultiEditorActionListener

class SignInFragment : BaseHiltSignInFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; binding!! reads outside that span
     * throw.
     */
    var binding: FragmentSignInBinding? = null
    /**
     * Created on first access through the store, extras and factory lookups; here that first
     * access is the observe call in onViewCreated.
     */
    val viewModel: SignInViewModel by createViewModelLazy(
        SignInViewModel::class,
        FragmentViewModelStoreLookup(this),
        FragmentViewModelExtrasLookup(this),
        FragmentViewModelFactory4(this)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logEvent("opened_sign_in_screen")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentSignInBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val movementMethod = LinkMovementMethod.getInstance()
        // LinkMovementMethod lets links inside the reset-password text react to taps.
        binding!!.resetPasswordTextView.setMovementMethod(movementMethod)

        binding!!.emailInput.addTextChangedListener(SignInTextWatcher(this, 0))
        binding!!.passwordInput.addTextChangedListener(SignInTextWatcher(this, 1))
        binding!!.passwordInput.setOnEditorActionListener(MultiEditorActionListener(this, 2))
        binding!!.loginButton.setOnClickListener(SignInClickListener(this, 0))
        binding!!.resetPasswordTextView.setOnClickListener(SignInClickListener(this, 1))

        // requestFocus returns true only if the email field actually took focus, and only then is
        // the keyboard forced visible for the window.
        if (binding!!.emailInput.requestFocus()) {
            activity?.window?.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
            )
        }
        viewModel.state.observe(viewLifecycleOwner, viewModelObserver)
    }

    private val viewModelObserver = StateObserver(this, 14)

    companion object {
        const val INITIAL_VALUE: Int = 0
    }
}
