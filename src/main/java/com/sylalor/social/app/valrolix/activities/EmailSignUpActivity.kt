/*
 * Keeps the navigation graph and the view model's sign-up step matched both ways. A destination
 * change writes the step, and a step set back to FIRST_FRAGMENT while the photos destination shows
 * pops that destination.
 */
package com.sylalor.social.app.valrolix.activities

import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import app.valrolix.coroutines.SignUpStep
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.viewmodels.EmailSignUpViewModel
import kotlinx.coroutines.launch
import verification.EmailSignUpResumeCoroutine
import verification.HiltActivityBaseOne

/**
 * Email sign-up in two steps: name, email and password (EmailSignUpFragment), then the birthday
 * (SignUpBirthdayFragment), in the sign-in navigation graph. The step lives in the view model;
 * back on the second step returns to the first, back on the first closes the screen.
 */
class EmailSignUpActivity : HiltActivityBaseOne() {

    val viewModel: EmailSignUpViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_email_sign_up)
        hostFragment(savedInstanceState) { NavHostFragment() }
        // The cast cannot fail here: commitNow in hostFragment, or the restore after recreation,
        // has already put the host into the container.
        val navController = (supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment)
            .navController
        val graph = navController.navInflater.inflate(R.xml.login_nav_graph)
        // The login graph is reused but starts at the sign-up form.
        graph.setStartDestination(R.id.email_sign_up_fragment)
        navController.setGraph(graph, null)

        navController.addOnDestinationChangedListener { _, destination, _ ->
            val step = if (destination.id == R.id.onboaridng_nav_graph_onboaridng_photos_fragment) {
                SignUpStep.SECOND_FRAGMENT
            } else {
                SignUpStep.FIRST_FRAGMENT
            }
            // Writing only on a change keeps the observer below from running again for a step it
            // already handled.
            if (viewModel.currentStep().value != step) {
                viewModel.currentStep().value = step
            }
        }
        viewModel.currentStep().observe(this) { step ->
            if (step == SignUpStep.FIRST_FRAGMENT &&
                navController.currentDestination?.id == R.id.onboaridng_nav_graph_onboaridng_photos_fragment
            ) {
                // Popping leads back to the form; the listener above then finds the step already
                // matching.
                navController.popBackStack()
            }
        }
        // This callback stays enabled, so the default Back never runs on this screen; the step
        // handling is left to EmailSignUpResumeCoroutine, in the lifecycle scope.
        onBackPressedDispatcher.addCallback(this) {
            lifecycleScope.launch { EmailSignUpResumeCoroutine(this@EmailSignUpActivity) }
        }
    }
}
