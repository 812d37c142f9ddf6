/*
 * Picks the connectivity check once, when the object is first used: Marshmellow from API 23,
 * otherwise BaseImpl.
 */
package com.example.thecj.monitorconnectivity

import android.net.ConnectivityManager
import android.os.Build

object MonitorConnectivity {

    private val IMPL = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        Marshmellow else BaseImpl

    fun isConnected(connectivityManager: ConnectivityManager): Boolean = IMPL.isConnected(connectivityManager)

}
