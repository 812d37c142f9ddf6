/*
 * Exposes one attendance submission to the UI as a LiveData stream that runs the repository call
 * on the IO dispatcher and emits Loading, then either Success with the response or Failure.
 */
package com.example.thecj

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.example.thecj.business.data.network.abstraction.api.attendance.AttendanceMainRepo
import kotlinx.coroutines.Dispatchers

class AttendanceViewModel(private val repo : AttendanceMainRepo) : ViewModel() {
    fun sendAttendance(mentorName: String,
                      className : String,
                      requestBody: Map<String, String>
                          ): LiveData<Resource<String>> = liveData(Dispatchers.IO) {
            emit(Resource.Loading())
        try {
            repo.sendAttendanceInfo(mentorName, className, requestBody).also{ response ->
                emit(Resource.Success(response))
            }
        }catch (e : Exception){
            // A null exception message falls back to the text "Error", so every caught exception
            // still emits a Failure.
            e.message?.let { emit(Resource.Failure(Throwable(it))) }
                ?: emit(Resource.Failure(Throwable("Error")))
        }

    }
}
