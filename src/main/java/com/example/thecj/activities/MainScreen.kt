/*
 * Hosts the navigation graph behind a bottom navigation bar and shows the bar only on six
 * top-level destinations. onCreate registers Crashlytics keys and starts network-state tracking,
 * which onDestroy stops. It passes the activity to the network, maintenance and app-update
 * delegates before their checks run. A custom default factory builds FeedbackViewModel from
 * generated factory methods and leaves every other view model to the default factory. Screens can
 * switch screenshot protection on the whole window through disableScreenShot.
 */
package com.example.thecj.activities

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.findNavController
import androidx.navigation.ui.setupWithNavController
import com.example.thecj.CrashlyticsKeyHelper
import com.example.thecj.R
import com.example.thecj.databinding.ActivityMainScreenBinding
import com.example.thecj.fragments.feedback.AppModule_ProvideFeedbackRepositoryFactory
import com.example.thecj.fragments.feedback.AppModule_ProvideQueryFeedbacksByCreatedFactory
import com.example.thecj.fragments.feedback.AppModule_ProvideQueryProfilesByNameFactory
import com.example.thecj.fragments.feedback.FeedbackViewModel
import com.example.thecj.fragments.feedback.FeedbackViewModel_Factory
import com.example.thecj.maintenance.IAppUpdate
import com.example.thecj.maintenance.IAppUpdateImpl
import com.example.thecj.maintenance.IMaintenance
import com.example.thecj.maintenance.IMaintenanceImpl
import com.example.thecj.monitorconnectivity.IObserveNetwork
import com.example.thecj.monitorconnectivity.IObserveNetworkImpl
import com.google.android.material.bottomnavigation.BottomNavigationView
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MainScreen : AppCompatActivity(), IObserveNetwork, IMaintenance, IAppUpdate {
    private lateinit var binding: ActivityMainScreenBinding
    private lateinit var crashlyticsKeyHelper: CrashlyticsKeyHelper
    private val observeNetworkImpl = IObserveNetworkImpl()
    private val maintenanceImpl = IMaintenanceImpl()
    private val appUpdateImpl = IAppUpdateImpl()
    private val TAG = "MainScreen"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTheme(R.style.Theme_TheCJ)
        binding = ActivityMainScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(this, R.color.black)
        // The helper is kept in a field so onDestroy can stop the tracking started here.
        crashlyticsKeyHelper = CrashlyticsKeyHelper(this)
        crashlyticsKeyHelper.setSampleCustomKeys()
        crashlyticsKeyHelper.updateAndTrackNetworkState()
        initializeAllDelegates()
        val navController = findNavController(R.id.nav_host_fragment_activity_mainscreen)
        val navView: BottomNavigationView = binding.navViewMain
        // A tapped bar item navigates to the destination with the same id, and the highlighted
        // item follows the current destination.
        navView.setupWithNavController(navController)
        // The bottom bar is only shown on its top-level destinations
        navController.addOnDestinationChangedListener { _, destination, _ ->
            when (destination.id) {
                // The listener fires on every navigation. Going from pollsFragment to any unlisted
                // destination sets the bar to GONE, and navigating back sets it to VISIBLE again.
                R.id.theFeedbackWallFragment,
                R.id.genNotificationsFragment,
                R.id.walkThroughAttendanceFragment,
                R.id.theWallFragment,
                R.id.pollsFragment,
                R.id.profileFragment -> {
                    navView.visibility = View.VISIBLE
                }
                else -> navView.visibility = View.GONE
            }
        }
    }

    private fun initializeAllDelegates() {
        setRemoteConfig(this)
        setContext(this, this)
        setAppUpdateContext(this)
        observeNetwork()
        checkIfUnderMaintenance()
        checkIfUpdateRequired()
    }

    // No Hilt processor runs: FeedbackViewModel is built through its generated factory, every
    // other view model through the default one.
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = super.defaultViewModelProviderFactory.let { default ->
            object : ViewModelProvider.Factory {
                // The match is on the exact class, so a subclass of FeedbackViewModel falls
                // through to the default factory. The cast only satisfies the generic return type
                // T.
                override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
                    if (modelClass == FeedbackViewModel::class.java) modelClass.cast(
                        FeedbackViewModel_Factory.newInstance(
                            AppModule_ProvideQueryProfilesByNameFactory.provideQueryProfilesByName(),
                            AppModule_ProvideFeedbackRepositoryFactory.provideFeedbackRepository(),
                            AppModule_ProvideQueryFeedbacksByCreatedFactory.provideQueryFeedbacksByCreated()
                        )
                    ) else default.create(modelClass, extras)
            }
        }

    override fun onSupportNavigateUp(): Boolean {
        val navController = findNavController(R.id.nav_host_fragment_activity_mainscreen)
        // navigateUp returns false at the start destination, and then the activity's own up
        // handling runs.
        return navController.navigateUp() || super.onSupportNavigateUp()
    }

    /**
     * true sets FLAG_SECURE, which blocks screenshots and hides the window's content in recent
     * apps. false clears it. The flag belongs to the window, so it stays for every fragment until
     * it is changed.
     */
    fun disableScreenShot(isSecure: Boolean) {
        if (isSecure) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the updateAndTrackNetworkState call in onCreate.
        crashlyticsKeyHelper.stopTrackingNetworkState()
    }

    override fun checkIfUnderMaintenance() {
        maintenanceImpl.checkIfUnderMaintenance()
    }

    /**
     * Forwards to the update delegate, which received this activity through setAppUpdateContext.
     */
    override fun checkIfUpdateRequired() {
        appUpdateImpl.checkIfUpdateRequired()
    }

    override fun observeNetwork() {
        observeNetworkImpl.observeNetwork()
    }

    override fun setAppUpdateContext(context: Context) {
        appUpdateImpl.setAppUpdateContext(context)
    }

    override fun setContext(context: Context, lifecycleOwner: LifecycleOwner) {
        observeNetworkImpl.setContext(context, lifecycleOwner)
    }

    override fun setRemoteConfig(context: Context) {
        maintenanceImpl.setRemoteConfig(context)
    }
}
