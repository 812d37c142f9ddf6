/*
 * Exposes the poll list and profile loads as LiveData that run on the IO dispatcher. Each emits
 * Loading first, then whatever Resource the network source returns. Exceptions are logged and
 * turned into Failure.
 */
package com.example.thecj

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.example.thecj.business.data.network.abstraction.NetworkSource
import com.example.thecj.dataclasses.Poll
import com.example.thecj.dataclasses.Profile
import kotlinx.coroutines.Dispatchers

class PollsViewModel (private val useCase: NetworkSource) : ViewModel() {
    fun fetchPollList(): LiveData<Resource<List<Poll>>> = liveData(Dispatchers.IO) {
        emit(Resource.Loading())
        try {
            val polls = useCase.getPollsList()
            // The source already returns a Resource, so it is emitted as is, and Success or
            // Failure is decided there.
            emit(polls)
        } catch (e: Exception) {
            if (e.message != null)
                Log.d("PollsViewModel", e.message!!)
            // Only the exception's cause is emitted. An exception without a cause yields the
            // generic message, and its own message is not kept.
            if (e.cause != null) {
                emit(Resource.Failure(e.cause!!))
            } else {
                emit(Resource.Failure(Throwable("Unknown error occurred")))
            }
        }
    }

    fun fetchProfile(userId: String): LiveData<Resource<Profile?>> = liveData(Dispatchers.IO) {
        emit(Resource.Loading())
        try {
            val profile = useCase.getProfile(userId)
            emit(profile)
        } catch (e: Exception) {
            if (e.message != null)
                Log.d("WallViewModel", e.message!!)
            // Without a cause, a generic message is emitted, as for the poll list
            emit(Resource.Failure(e.cause ?: Throwable("Unknown error occurred")))
        }
    }



}
