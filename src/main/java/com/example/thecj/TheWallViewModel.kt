/*
 * Exposes the wall's network calls as LiveData streams: each fetch runs a liveData block on the IO
 * dispatcher that emits Loading, then the Resource returned by NetworkSource, or a Failure if the
 * call throws. Posts already loaded can be held in cachedPosts, and fetchPostsListAfter records
 * its cursor in afters before requesting the next page.
 */
package com.example.thecj

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.example.thecj.business.data.network.abstraction.NetworkSource
import com.example.thecj.dataclasses.Post
import com.example.thecj.dataclasses.Profile
import kotlinx.coroutines.Dispatchers

class TheWallViewModel (
    private val useCase: NetworkSource
) : ViewModel(){

    /**
     * Starts as an empty list, so observers get a non-null list before setCachedPosts is first
     * called.
     */
    private val _cachedPosts = MutableLiveData<List<Post>>( mutableListOf<Post>() )
    val cachedPosts: LiveData<List<Post>> = _cachedPosts

    fun setCachedPosts(posts:List<Post>){
        _cachedPosts.value = posts
    }
    /**
     * Each call builds a new LiveData, so each call makes its own request; the block starts only
     * once the returned LiveData has an active observer.
     */
    fun fetchPostsList(): LiveData<Resource<List<Post>>> = liveData(Dispatchers.IO) {

        emit(Resource.Loading())

        try{
            val posts = useCase.getPosts()
            emit(posts)
        }catch (e: Exception){
            e.message?.let { Log.d("TheWallViewModel", it) }
            // The cause is emitted, not the exception itself; an exception thrown with only a
            // message, such as IOException("timeout"), has no cause and yields Failure("Unknown
            // error occurred").
            e.cause?.let {
                emit(Resource.Failure(it) )
            } ?: emit(Resource.Failure(Throwable("Unknown error occurred")))
        }
    }
    // Paging cursor of the last requested page
    var afters: Any? = null
    fun fetchPostsListAfter(after: Any): LiveData<Resource<List<Post>>> = liveData(Dispatchers.IO) {

        emit(Resource.Loading())

        try{
            Log.d("TheWallViewModel", "value of after: $after")
            // The cursor is stored before the request, so afters keeps it even when getPostsAfter
            // throws.
            afters = after
            Log.d("TheWallViewModel", "value of after After changing: $afters")

            val updatedListPosts = useCase.getPostsAfter(afters!!)


            emit(updatedListPosts)
        }catch (e: Exception){
            e.message?.let { Log.d("TheWallViewModel", it) }
            // Unlike the other fetches, this keeps only the message and drops the cause, so an
            // exception without a message gives a Throwable with a null message.
            emit(Resource.Failure( Throwable(e.message) ) )
        }
    }

    /**
     * Same Loading-then-result flow as fetchPostsList, for one profile that may be null.
     */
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
