/*
 * Builds the settings screen: onViewCreated wires each row to a SettingsClickListener or
 * SettingsCheckedListener tagged with an int, fills the distance and version texts, and sets up
 * the premium block. The premium block is shown only when profileManager.isVerified() is false. In
 * that case it gets a lazily built pager adapter, a page-change callback, a tab mediator and a
 * fresh coroutine from relaunchPremiumJobs. onDestroyView undoes the callback registration before
 * dropping the binding.
 */
package com.sylalor.social.app.valrolix.fragments

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.google.android.material.tabs.TabLayoutMediator
import com.sylalor.social.app.valrolix.R
import app.binding.FragmentSettingsBinding
import app.chat.messages.NavigationClickListener
import app.chat.messages.TabPagerAdapter
import app.callbacks2.TabConfigurationStrategy
import app.ui2.SettingsActions
import app.ui2.SettingsCheckedListener
import app.ui2.SettingsClickListener
import app.ui2.SettingsDelayCoroutine
import androidx.core.app.NotificationManagerCompat
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.lazy as InfoFillingLazyAdapter
import app.ui.listeners.PagerPageChangeCallback

class SettingsFragment : HiltSettingsFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; every binding!! read outside that span
     * throws NullPointerException.
     */
    var binding: FragmentSettingsBinding? = null

    /**
     * The SettingsActions object is built with the fragment but runs only on the first read of
     * value. The result is cast to TabPagerAdapter and kept for the fragment's life, so a
     * recreated view gets the same adapter instance.
     */
    private val premiumAdapterLazy = InfoFillingLazyAdapter(SettingsActions(this, 1))
    /**
     * Cancelled, together with loadJob, whenever relaunchPremiumJobs starts a new load.
     */
    var premiumJob: Job? = null

    var loadJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logEvent("opened_settings_screen")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentSettingsBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The callback must be removed before binding is nulled, since the pager is reachable only
        // through the binding. This also runs when the premium block was hidden and no callback
        // was ever registered.
        binding!!.premiumViewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // --- Premium section ---
        setupPremiumSection()

        // --- Review ---
        binding!!.reviewNowButton.setOnClickListener(SettingsClickListener(this, 0))

        // --- Distance ---
        updateDistanceText()
        binding!!.distanceRootView.setOnClickListener(SettingsClickListener(this, 2))

        // --- Notifications ---
        context?.let { ctx ->
            if (!NotificationManagerCompat.from(ctx).areNotificationsEnabled()) {
                binding!!.notificationRootView.visibility = View.GONE
                binding!!.notificationSwitchView.isChecked = appPreferences.userNotificationTurnOn
                binding!!.notificationSwitchView.setOnCheckedChangeListener(SettingsCheckedListener(this, 0))
            } else {
                binding!!.notificationRootView.visibility = View.VISIBLE
                binding!!.notificationSwitchView.isChecked = appPreferences.userNotificationTurnOn
                binding!!.notificationSwitchView.setOnCheckedChangeListener(SettingsCheckedListener(this, 1))
            }
        }

        // --- Share app ---
        binding!!.shareAppRootView.setOnClickListener(SettingsClickListener(this, 1))

        // --- Privacy policy ---
        binding!!.privacyPolicyRootView.setOnClickListener(SettingsClickListener(this, 6))

        // --- Terms of use ---
        binding!!.termsOfUseRootView.setOnClickListener(SettingsClickListener(this, 5))

        // --- Version ---
        try {
            // Skipped when the fragment has no context. If getPackageInfo throws
            // NameNotFoundException, the version text is left unchanged and only the stack trace
            // is printed.
            context?.let { ctx ->
                val packageInfo = ctx.packageManager.getPackageInfo(ctx.packageName, 0)
                val versionName = packageInfo.versionName
                binding!!.versionTextView.text = "${getString(R.string.version)} $versionName"
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        // --- Logout ---
        binding!!.logoutRootView.setOnClickListener(SettingsClickListener(this, 3))

        // --- Remove account ---
        binding!!.deleteAccountRootView.visibility = View.VISIBLE
        binding!!.deleteAccountRootView.setOnClickListener(SettingsClickListener(this, 7))

        // --- Country setup ---
        binding!!.firebaseCountryRootView.apply {
            visibility = View.GONE
            // The row stays hidden, but its listener is already attached, so changing its
            // visibility alone makes it usable.
            setOnClickListener(NavigationClickListener(19))
        }
    }

    /**
     * A stored userDistanceMeasure of 0 selects miles, and any other value, for example 1, selects
     * kilometers. It needs a live binding.
     */
    fun updateDistanceText() {
        val distanceText = if (appPreferences.userDistanceMeasure == 0) {
            getString(R.string.distance_miles)
        } else {
            getString(R.string.distance_kilometers)
        }
        binding!!.distanceSubtitleText.text = distanceText
    }

    /**
     * For a verified profile only the visibility changes, so no adapter, callback, mediator or job
     * is set up. clipToOutline clips the visible root's content to its outline.
     */
    fun setupPremiumSection() {
        if (profileManager.isVerified()) {
            binding!!.premiumSectionRoot.visibility = View.GONE
        } else {
            binding!!.premiumSectionRoot.visibility = View.VISIBLE
            binding!!.premiumSectionRoot.clipToOutline = true

            binding!!.premiumButton.setOnClickListener(
                SettingsClickListener(
                    this,
                    4
                )
            )

            binding!!.premiumViewPager.adapter = premiumAdapterLazy.value as TabPagerAdapter
            binding!!.premiumViewPager.registerOnPageChangeCallback(pageChangeCallback)

            // Настройка TabLayoutMediator с ViewPager2
            TabLayoutMediator(
                binding!!.tabLayout,
                binding!!.premiumViewPager,
                TabConfigurationStrategy(2)
            ).attach()

            relaunchPremiumJobs()
        }
    }

    /**
     * Both old jobs are cancelled before the new launch, so repeated calls do not stack loads. The
     * coroutine runs in the fragment's lifecycleScope, which cancels it when the fragment itself
     * is destroyed, not when only its view is.
     */
    fun relaunchPremiumJobs() {
        loadJob?.cancel()
        premiumJob?.cancel()
        loadJob = lifecycleScope.launch(block = SettingsDelayCoroutine(this@SettingsFragment))
    }

    /**
     * Declared below the methods but still initialized during construction, before onViewCreated
     * can register it.
     */
    private val pageChangeCallback = PagerPageChangeCallback(this, 4)

    companion object {
        const val INITIAL_VALUE = 0
    }
}
