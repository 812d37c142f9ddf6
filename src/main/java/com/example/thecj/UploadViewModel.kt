/*
 * Fetches one user's profile as a LiveData that emits Loading, then the Resource from getProfile,
 * or on an exception a Failure holding its cause, with a generic message when there is no cause.
 */
package com.example.thecj

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.example.thecj.business.data.network.abstraction.NetworkSource
import com.example.thecj.dataclasses.Profile
import kotlinx.coroutines.Dispatchers

// The profile screens fetch their profile the same way as the upload screen.
typealias ProfileViewModel = UploadViewModel

/**
 * VMFactory builds this class through its constructor that takes one NetworkSource.
 */
class UploadViewModel (
    private val useCase: NetworkSource
) : ViewModel(){
    fun fetchProfile(userId: String): LiveData<Resource<Profile?>> = liveData(Dispatchers.IO) {

        emit(Resource.Loading())

        try{
            val profile = useCase.getProfile(userId)
            emit(profile)
        }catch (e: Exception){
            e.message?.let { Log.d("WallViewModel", it) }
            e.cause?.let {
                emit(Resource.Failure(it) )
            } ?: emit(Resource.Failure(Throwable("Unknown error occurred")))
        }
    }
}
