/*
 * Implements NetworkSource by handing each call to FirestoreService and returning that service's
 * Resource unchanged. No caching or mapping happens here, so loading states, errors and a null
 * profile all come from the service. The service supplied to the constructor is the single data
 * path.
 */
package com.example.thecj.business.data.network.implementation

import com.example.thecj.Resource
import com.example.thecj.business.data.network.abstraction.NetworkSource
import com.example.thecj.dataclasses.Poll
import com.example.thecj.dataclasses.Post
import com.example.thecj.dataclasses.Profile
import com.example.thecj.framework.datasource.network.abstraction.FirestoreService

class NetworkSourceImpl(
    private val firestoreService: FirestoreService
) : NetworkSource {

    override suspend fun getPosts(): Resource<List<Post>> {
        return firestoreService.getPostsFromFirestore()
    }

    override suspend fun getPollsList(): Resource<List<Poll>> {
        return firestoreService.getPollsListFromFirestore()
    }

    /**
     * `after` is passed through untyped, so its meaning is whatever getAfterPostsFromFirestore
     * expects.
     */
    override suspend fun getPostsAfter(after: Any): Resource<List<Post>> {
        return firestoreService.getAfterPostsFromFirestore(after)
    }

    override suspend fun getProfile(userId: String): Resource<Profile?> {
        return firestoreService.getProfileFromFirestore(userId)
    }

}
