/*
 * Shows the premium purchase screen and drives it from billing data, the activity-scoped
 * PremiumViewModel and the user's verification state. onCreate logs where the screen was opened
 * from and attaches the application's billing client lifecycle to this fragment. onCreateView
 * inflates the layout, checks every expected child and builds the binding. onViewCreated wires the
 * pager and its tabs, starts the carousel coroutine, lays out the verified or non-verified state
 * and registers observers for product details, purchases and view-model state. The binding is the
 * state these steps share, and it is valid only from onCreateView to onDestroyView.
 */
package com.sylalor.social.app.valrolix.fragments

import app.chat.messages.ArgPagerAdapter
import app.chat.messages.NavigationClickListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.ui.listeners.PagerPageChangeCallback
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.sylalor.social.app.valrolix.MyCustomApplication
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.billing.BillingClientLifecycle
import com.sylalor.social.app.valrolix.viewmodels.PremiumViewModel
import databinding.PremiumBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.ui2.PremiumClickListener
import app.ui2.PremiumObserver
import app.ui2.premiumDelayCoroutine
import java.security.SecureRandom

class PremiumFragment : PremiumFragmentBase() {

    /**
     * Lazy, so the adapter is built on first use in onViewCreated; the same instance is reused if
     * the view is recreated.
     */
    private val premiumAdapter by lazy { ArgPagerAdapter(this) }
    /**
     * Scoped to the host activity, so openedFrom and state outlive a recreation of this fragment
     * within the same activity.
     */
    val viewModel: PremiumViewModel by activityViewModels()

    companion object {}

    /**
     * The observers and the page callback are created once per fragment and reused for each new
     * view; their LiveData registrations are tied to viewLifecycleOwner, so they are dropped with
     * each view.
     */
    private val purchaseObserver = PremiumObserver(this, 0)

    private val billingErrorObserver = PremiumObserver(this, 1)

    private val stateObserver = PremiumObserver(this, 2)

    private val pageChangeCallback = PagerPageChangeCallback(this, 2)

    /**
     * Non-null only from onCreateView until onDestroyView; every binding!! below assumes the view
     * currently exists.
     */
    var binding: PremiumBinding? = null
    var billingLifecycle: BillingClientLifecycle? = null
    /**
     * collectJob runs in the fragment's lifecycleScope, not the view's, so it ends only when the
     * fragment is destroyed or when startCollecting cancels it.
     */
    var collectJob: Job? = null
    var observeJob: Job? = null

    init {
        SecureRandom().nextInt(100000)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The null check logs opened_premium_screen once per activity view model: a recreated
        // fragment finds the value set and skips both the intent read and the log. If the extra is
        // absent, nothing is logged and the next onCreate tries again.
        if (viewModel.openedFrom == null) {
            viewModel.openedFrom = activity?.intent?.getStringExtra("REQUEST_CODE_OPENED_FROM")
            viewModel.openedFrom?.let { openedFrom ->
                logEventWithParams("opened_premium_screen", mapOf("opened_from" to openedFrom))
            }
        }
        // The billing lifecycle observes this fragment's lifecycle until onDestroy removes the
        // same instance; if the application has no billing client, the field stays null and the
        // billing observers in onViewCreated are skipped.
        billingLifecycle =
            (activity?.application as MyCustomApplication).billingClientLifecycle?.apply {
                lifecycle.addObserver(this)
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(
            R.layout.fragment_premium,
            container,
            false
        )

        // Every listed view is required; the first missing one is reported by its resource name
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(rootView, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + rootView.resources.getResourceName(id)
                )

        // Views not kept in a local are only checked for presence; the binding receives ten of
        // them plus the root.
        requireChild<ConstraintLayout>(R.id.activated_root)
        val backButton = requireChild<AppCompatImageView>(R.id.back_button)
        requireChild<ConstraintLayout>(R.id.bottom_root)
        requireChild<ConstraintLayout>(R.id.center_root_view)
        val closeButton = requireChild<AppCompatButton>(R.id.close_button)
        requireChild<ConstraintLayout>(R.id.conditions_root_view)
        requireChild<ScrollView>(R.id.conditions_subtitle_root)
        requireChild<AppCompatTextView>(R.id.conditions_subtitle_text_view)
        requireChild<AppCompatTextView>(R.id.conditions_title_text_view)
        requireChild<AppCompatImageView>(R.id.is_premium_activated_icon)
        requireChild<AppCompatTextView>(R.id.is_premium_activated_text)
        val isPremiumRoot = requireChild<ConstraintLayout>(R.id.is_premium_root)
        requireChild<AppCompatTextView>(R.id.is_premium_title)
        requireChild<AppCompatTextView>(R.id.loading_textview)
        requireChild<ProgressBar>(R.id.loading_view)
        val normalButtonView = requireChild<ConstraintLayout>(R.id.normal_button_view)
        val normalLoadingRoot = requireChild<ConstraintLayout>(R.id.normal_loading_root)
        val normalLoadingView = requireChild<ConstraintLayout>(R.id.normal_loading_view)
        val premiumButton = requireChild<AppCompatButton>(R.id.premium_button)
        val premiumPriceTextView = requireChild<AppCompatTextView>(R.id.premium_price_text_view)
        val premiumViewPager = requireChild<ViewPager2>(R.id.premium_view_pager)
        requireChild<ConstraintLayout>(R.id.premium_view_pager_root)
        requireChild<ConstraintLayout>(R.id.root_normal)
        val tabLayout = requireChild<TabLayout>(R.id.tab_layout)

        // The root is cast to ConstraintLayout, so the layout's top-level element must be one.
        binding = PremiumBinding(
            rootView as ConstraintLayout,
            backButton,
            closeButton,
            isPremiumRoot,
            normalButtonView,
            normalLoadingRoot,
            normalLoadingView,
            premiumButton,
            premiumPriceTextView,
            premiumViewPager,
            tabLayout
        )
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the addObserver call in onCreate.
        billingLifecycle?.let { lifecycle.removeObserver(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops view references once the view is gone, while the fragment may live on and later
        // get a new view.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.apply {
            // The adapter must be set before TabLayoutMediator.attach, which throws without one;
            // the empty configurator leaves one tab per page with no text or icon.
            premiumViewPager.adapter = premiumAdapter
            premiumViewPager.registerOnPageChangeCallback(pageChangeCallback)
            TabLayoutMediator(tabLayout, premiumViewPager) { _, _ -> }
                .attach()
            // Each new view restarts the carousel job; startCollecting first cancels any job left
            // from an earlier view.
            startCollecting()
        }
        setupBackButton()
        // Sets the verified or non-verified layout before the observers are registered.
        updateViewState()
        billingLifecycle?.productDetailsLiveData?.observe(viewLifecycleOwner, purchaseObserver)
        billingLifecycle?.purchasesLiveData?.observe(viewLifecycleOwner, billingErrorObserver)
        viewModel.state.observe(viewLifecycleOwner, stateObserver)
    }

    private fun setupBackButton() {
        binding!!.backButton.setOnClickListener(PremiumClickListener(this, 0))
    }

    fun updateViewState() {
        binding!!.apply {
            // Verified users see isPremiumRoot while the normal area is INVISIBLE, hidden but
            // still taking layout space; the two branches swap which listener each button gets, so
            // every call reassigns both.
            if (profileManager.isVerified()) {
                isPremiumRoot.visibility = View.VISIBLE
                normalLoadingRoot.visibility = View.INVISIBLE
                premiumButton.setOnClickListener(NavigationClickListener(16))
                closeButton.setOnClickListener(PremiumClickListener(this@PremiumFragment, 2))
            } else {
                isPremiumRoot.visibility = View.INVISIBLE
                normalLoadingRoot.visibility = View.VISIBLE
                // Resetting both inner views means a repeat call returns the non-verified area to
                // showing its button with the loading view hidden.
                normalButtonView.visibility = View.VISIBLE
                normalLoadingView.visibility = View.INVISIBLE
                closeButton.setOnClickListener(NavigationClickListener(15))
                premiumButton.setOnClickListener(PremiumClickListener(this@PremiumFragment, 1))
            }
        }
    }

    fun startCollecting() {
        // Cancelling before launching keeps repeated calls, one per onViewCreated, from stacking
        // coroutines.
        collectJob?.cancel()
        observeJob?.cancel()

        collectJob = lifecycleScope.launch {
            // The carousel turns one page after a pause; the page change starts the next wait.
            premiumDelayCoroutine()
        }
    }
}
