package com.sylalor.social.app.valrolix

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.work.Configuration
import app.di.GeneratedApplication
import app.prefs.AppPreferences
import app.work.WorkerFactory
import com.facebook.FacebookSdk
import com.flurry.android.FlurryAgent
import com.google.firebase.FirebaseApp
import com.sylalor.social.app.valrolix.billing.BillingClientLifecycle

/**
 * The application. GeneratedApplication builds the Hilt component and fills [workerFactory] and
 * [sharedPreferencesData] before the platform's onCreate runs; WorkManager is initialised on
 * demand with that factory, so the workers get their dependencies.
 */
class MyCustomApplication : GeneratedApplication(), Configuration.Provider,
    Application.ActivityLifecycleCallbacks {

    lateinit var workerFactory: WorkerFactory

    lateinit var sharedPreferencesData: AppPreferences

    /**
     * The process-wide billing connection. Screens add it as a lifecycle observer, which opens the
     * connection, and observe its purchases.
     */
    val billingClientLifecycle: BillingClientLifecycle by lazy {
        BillingClientLifecycle.getInstance(this, sharedPreferencesData)
    }

    /** Activities between onStart and onStop: above 0 while the app is in the foreground. */
    private var startedActivities = 0

    override fun onCreate() {
        // The default Firebase app, from the project settings in the resources (google_app_id...),
        // before GeneratedApplication builds RemoteConfigHolder, whose defaults need it (the
        // platform's FirebaseInitProvider does this before any Application.onCreate).
        FirebaseApp.initializeApp(this)
        super.onCreate()
        // The Facebook SDK, with the app id and client token of the manifest's meta-data.
        @Suppress("DEPRECATION")
        FacebookSdk.sdkInitialize(this)
        // Flurry Analytics: its session runs while one of the app's screens is started.
        FlurryAgent.Builder().build(this, FLURRY_API_KEY)
        appContext = applicationContext
        registerActivityLifecycleCallbacks(this)
    }

    fun getActivityCount(): Int = startedActivities

    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory(workerFactory).build()

    override fun onActivityStarted(activity: Activity) {
        startedActivities++
    }

    override fun onActivityStopped(activity: Activity) {
        startedActivities--
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}

    companion object {
        /** The app's Flurry Analytics API key, which its session is started with. */
        private const val FLURRY_API_KEY = "LocalFlurryKeyForTheStandIn"

        /** The application context, for code that runs without a screen's context. */
        @JvmStatic
        var appContext: Context? = null
    }
}
