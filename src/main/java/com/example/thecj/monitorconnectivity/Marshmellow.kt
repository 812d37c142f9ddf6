/*
 * Answers whether the active network has internet capability, using the API 23 capability query;
 * it returns false when no capabilities come back, for example with no active network.
 */
package com.example.thecj.monitorconnectivity

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import androidx.annotation.RequiresApi

object Marshmellow : ConnectedCompat {

    @RequiresApi(Build.VERSION_CODES.M)
    override fun isConnected(connectivityManager: ConnectivityManager): Boolean {
        val networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        return networkCapabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
    }
}
