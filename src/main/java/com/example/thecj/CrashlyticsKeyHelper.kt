/*
 * Sends fixed device facts once, and a network_connected key each time connectivity changes, all
 * through CrashlyticsHelper. The ConnectivityManager is fetched once at construction and used by
 * the registration, the unregistration and every state read. Tracking must be stopped with
 * stopTrackingNetworkState on the same instance, because only that instance holds the registered
 * callback.
 */
package com.example.thecj

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.os.Build
import com.example.thecj.monitorconnectivity.MonitorConnectivity
import java.util.Locale

/**
 * Adds device details and the current network state to crash reports as custom keys.
 */
class CrashlyticsKeyHelper(private val context: Context) {

    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    /**
     * Kept so stopTrackingNetworkState can unregister the callback, and null while not tracking.
     */
    private var networkCallback: ConnectivityManager.NetworkCallback? = null

    /**
     * Keys are grouped by value type: strings for locale and device, an int for the SDK level, and
     * a double for the screen density, which is widened from Float.
     */
    fun setSampleCustomKeys() {
        CrashlyticsHelper.addStringCustomKeys(
            hashMapOf(
                "locale" to Locale.getDefault().toString(),
                "device" to "${Build.MANUFACTURER} ${Build.MODEL}"
            )
        )
        CrashlyticsHelper.addIntCustomKeys(hashMapOf("sdk_int" to Build.VERSION.SDK_INT))
        CrashlyticsHelper.addDoubleCustomKeys(
            hashMapOf("density" to context.resources.displayMetrics.density.toDouble())
        )
    }

    /**
     * Records the state now and again on every change, until stopTrackingNetworkState.
     */
    fun updateAndTrackNetworkState() {
        updateNetworkState()
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                updateNetworkState()
            }

            override fun onLost(network: Network) {
                updateNetworkState()
            }
        }
        // A NetworkRequest.Builder with nothing set uses its default capabilities. Each
        // onAvailable or onLost re-reads the overall state and ignores the Network it is given.
        connectivityManager.registerNetworkCallback(NetworkRequest.Builder().build(), callback)
        networkCallback = callback
    }

    fun stopTrackingNetworkState() {
        // Does nothing when no callback is held, so a call before tracking or a second call leaves
        // the manager untouched.
        networkCallback?.let { connectivityManager.unregisterNetworkCallback(it) }
        networkCallback = null
    }

    /**
     * Overwrites network_connected with the latest result, turned into text by toString.
     */
    private fun updateNetworkState() {
        CrashlyticsHelper.addStringCustomKeys(
            hashMapOf("network_connected" to MonitorConnectivity.isConnected(connectivityManager).toString())
        )
    }
}
