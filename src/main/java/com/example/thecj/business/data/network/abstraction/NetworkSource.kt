package com.example.thecj.business.data.network.abstraction

import com.example.thecj.Resource
import com.example.thecj.dataclasses.Poll
import com.example.thecj.dataclasses.Post
import com.example.thecj.dataclasses.Profile

/**
 * Each call returns a Resource; only the profile's payload may be null, so its callers must check
 * both status and value.
 */
interface NetworkSource {
    suspend fun getPosts(): Resource<List<Post>>
    suspend fun getPollsList(): Resource<List<Poll>>
    /**
     * The after cursor is untyped and forwarded unchanged to the Firestore query.
     */
    suspend fun getPostsAfter(after: Any): Resource<List<Post>>
    suspend fun getProfile(userId: String): Resource<Profile?>
}
