package com.example.thecj

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.example.thecj.business.data.network.abstraction.api.ApiHelper
import com.example.thecj.business.data.network.abstraction.api.MainRepo

// Builds any ViewModel whose constructor takes a single MainRepo, made from the given ApiHelper
class OTPVMFactory (
    private val apiHelper: ApiHelper
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return modelClass.getConstructor(MainRepo::class.java).newInstance(MainRepo(apiHelper))
    }
}
