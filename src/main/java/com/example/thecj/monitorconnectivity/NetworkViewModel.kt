/*
 * Hands the ListenNetwork connectivity flow to the UI unchanged.
 */
package com.example.thecj.monitorconnectivity

import androidx.lifecycle.ViewModel

class NetworkViewModel(private val listenNetwork: ListenNetwork): ViewModel() {
    val isConnected = listenNetwork.isConnected

}
