/*
 * Requests an OTP through the repository and reports progress as LiveData on the IO dispatcher. It
 * emits Loading first, then Success with the response or Failure.
 */
package com.example.thecj

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.example.thecj.business.data.network.abstraction.api.MainRepo
import com.example.thecj.dataclasses.OTPResponse
import kotlinx.coroutines.Dispatchers

class OTPEmailViewModel (private val repo: MainRepo): ViewModel() {
    fun getOTP(requestBody: Map<String, String>): LiveData<Resource<OTPResponse>> = liveData(Dispatchers.IO) {
        emit(Resource.Loading())

        try {
            val data = repo.getOTP(requestBody)
            emit(Resource.Success(data))
        } catch (e: Exception) {
            // The failure keeps only the message text, not the original exception or its stack.
            if (e.message != null) {
                emit(Resource.Failure(Throwable(e.message)))
            } else {
                emit(Resource.Failure(Throwable("Error")))
            }
        }
    }
}
