package com.example.thecj.monitorconnectivity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

// Builds any ViewModel whose constructor takes a single ListenNetwork
class NetworkViewModelFactory (
    private val listenNetwork: ListenNetwork
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return modelClass.getConstructor(ListenNetwork::class.java).newInstance(listenNetwork)
    }
}
