/*
 * Declares suspending Firestore reads that wrap their results in Resource: the posts, the posts
 * after a given cursor, the polls, and a profile by user id, which may be null.
 */
package com.example.thecj.framework.datasource.network.abstraction

import com.example.thecj.Resource
import com.example.thecj.dataclasses.Poll
import com.example.thecj.dataclasses.Post
import com.example.thecj.dataclasses.Profile

interface FirestoreService {
    suspend fun getPostsFromFirestore(): Resource<List<Post>>
    suspend fun getAfterPostsFromFirestore(after: Any): Resource<List<Post>>
    suspend fun getPollsListFromFirestore(): Resource<List<Poll>>

    suspend fun getProfileFromFirestore(userId: String): Resource<Profile?>
}
