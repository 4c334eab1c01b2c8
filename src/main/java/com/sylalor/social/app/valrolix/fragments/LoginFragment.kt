package com.sylalor.social.app.valrolix.fragments

import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.binding.LoginBinding
import com.facebook.CallbackManager
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.viewmodels.LoginViewModel
import kotlinx.coroutines.launch
import app.ui2.InjectedLoginFragmentBase
import ui.LoginClickListener
import app.ui2.LoginResultCallback
import verification.AuthEventCollector

/**
 * Fragment for login.
 */
class LoginFragment : InjectedLoginFragmentBase() {

    private var _binding: LoginBinding? = null
    /**
     * This throws if used outside the span between onCreateView and onDestroyView.
     */
    val binding: LoginBinding get() = _binding!!
    val viewModel: LoginViewModel by activityViewModels()
    /**
     * One manager per fragment instance. It is shared by the login button callback and by
     * onActivityResult.
     */
    private val callbackManager = CallbackManager.Factory.create()

    /**
     * Hide the progress overlay and make the login buttons usable again.
     */
    fun hideProgress() {
        // This must undo every flag that showProgress sets, including focusability, or the buttons
        // stay blocked.
        binding.progressRoot.visibility = View.GONE
        binding.facebookButton.isClickable = true
        binding.facebookButton.isFocusable = true
        binding.emailButton.isClickable = true
        binding.loginButton.isClickable = true
    }

    /**
     * Used to setup the Facebook login flow UI.
     */
    suspend fun setupFacebookLoginFlowUI() {
        // collect suspends until the flow completes or the launching scope is cancelled.
        this.viewModel.facebookLoginFlowExposed.collect(AuthEventCollector(this, 2))
    }

    /**
     * Show the progress overlay and block the login buttons.
     */
    fun showProgress() {
        binding.progressRoot.visibility = View.VISIBLE
        binding.facebookButton.isClickable = false
        binding.facebookButton.isFocusable = false
        binding.emailButton.isClickable = false
        binding.loginButton.isClickable = false
    }

    /**
     * Handle the incoming activity result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // The result goes to the Facebook CallbackManager first, so the login button's registered
        // callback receives the login outcome.
        this.callbackManager.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Used when the android system calls the fragment's onCreate function.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logEvent("opened_login_screen")
    }

    /**
     * Used when the android system calls the fragment's onCreateView function.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.fragment_login, container, false)
        this._binding = LoginBinding.bind(rootView)
        return rootView
    }

    /**
     * Used when the android system calls the fragment's onDestroyView function.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        this._binding = null
    }

    /**
     * Used when the android system calls the fragment's onViewCreated function.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without this movement method, links in the terms text are not clickable.
        binding.termsPrivacyTextView.movementMethod = LinkMovementMethod.getInstance()

        // Setup the email login button
        binding.emailButton.setOnClickListener(LoginClickListener(this, 0))

        // Setup the Facebook login button
        binding.facebookButton.setPermissions("email")
        // Binding the button to this fragment routes the login result to this fragment's
        // onActivityResult.
        binding.facebookButton.setFragment(this)

        val loginResultCallback = LoginResultCallback(this)
        binding.facebookButton.registerCallback(this.callbackManager, loginResultCallback)

        // Setup the login button
        binding.loginButton.setOnClickListener(LoginClickListener(this, 1))

        // Start the collector for the Facebook login flow so we can update the UI
        this.viewLifecycleOwner.lifecycleScope.launch {
            // The collector runs in the view lifecycle scope, so it is cancelled when the view is
            // destroyed.
            setupFacebookLoginFlowUI()
        }
    }
}
