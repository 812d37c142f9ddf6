/*
 * Reports connectivity through the older active-network info, treating no active network as
 * disconnected.
 */
package com.example.thecj.monitorconnectivity

import android.net.ConnectivityManager
import android.net.NetworkInfo

object BaseImpl: ConnectedCompat {

    override fun isConnected(connectivityManager: ConnectivityManager): Boolean {
        val activeNetwork: NetworkInfo? = connectivityManager.activeNetworkInfo
        return activeNetwork?.isConnected ?: false
    }
}
