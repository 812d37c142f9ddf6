/*
 * Single-method contract answering whether a ConnectivityManager currently reports a connection.
 */
package com.example.thecj.monitorconnectivity

import android.net.ConnectivityManager

interface ConnectedCompat {

    fun isConnected(connectivityManager: ConnectivityManager): Boolean

}
