/*
 * Creates ViewModels by reflection, passing the shared NetworkSource to the requested class's
 * constructor.
 */
package com.example.thecj

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.example.thecj.business.data.network.abstraction.NetworkSource

// Builds any ViewModel whose constructor takes a single NetworkSource
@Suppress("UNCHECKED_CAST")
class VMFactory (
    private val useCase: NetworkSource
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // getConstructor throws NoSuchMethodException when the class has no public constructor
        // taking exactly one NetworkSource.
        return modelClass.getConstructor(NetworkSource::class.java).newInstance(useCase)
    }
}
