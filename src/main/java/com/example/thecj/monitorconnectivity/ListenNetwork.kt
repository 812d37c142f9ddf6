/*
 * Turns connectivity into a flow of Booleans: each collection first emits the current state from
 * MonitorConnectivity, then emits true or false as matching networks become available or are lost,
 * and unregisters its callback when collection ends.
 */
package com.example.thecj.monitorconnectivity

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class ListenNetwork(connectivityManager: ConnectivityManager) {

    /**
     * isConnected，它表示当前设备的连接状态
     */
    val isConnected: Flow<Boolean> = callbackFlow {

        // trySend does not suspend, so a send that cannot be delivered fails instead of blocking
        // the callback thread.
        val networkCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                super.onAvailable(network).also {
                    trySend(true)
                }
            }

            override fun onLost(network: Network) {
                super.onLost(network).also {
                    trySend(false)
                }
            }
        }

        // Matches internet-capable Wi-Fi or cellular networks; from API 23 on they must also be
        // validated.
        val request = NetworkRequest.Builder().run {
            (addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET))

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            }

            addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)

            build()
        }

        // Sent before registering, so a collector has a value even before any callback fires.
        trySend(MonitorConnectivity.isConnected(connectivityManager))
        connectivityManager.registerNetworkCallback(request, networkCallback)

        awaitClose { connectivityManager.unregisterNetworkCallback(networkCallback) }
    }
}
