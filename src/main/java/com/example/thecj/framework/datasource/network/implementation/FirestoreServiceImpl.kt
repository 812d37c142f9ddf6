/*
 * Reads posts, polls and single profiles from Cloud Firestore and wraps each result in
 * Resource.Success. Each method builds a query, suspends on it with await and maps the returned
 * documents to a data class with toObject. The two post queries share filter, ordering and page
 * size, so getAfterPostsFromFirestore continues from a cursor past an earlier page. The listeners
 * only log; results reach callers through await.
 */
package com.example.thecj.framework.datasource.network.implementation

import android.util.Log
import com.example.thecj.Constants
import com.example.thecj.Resource
import com.example.thecj.dataclasses.Poll
import com.example.thecj.dataclasses.Post
import com.example.thecj.dataclasses.Profile
import com.example.thecj.framework.datasource.network.abstraction.FirestoreService
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import kotlinx.coroutines.tasks.await

class FirestoreServiceImpl : FirestoreService {

    override suspend fun getPostsFromFirestore(): Resource<List<Post>> {
        var posts = ArrayList<Post>()
        Log.d("WallFragment", "From firestoreservice -> here ")
        // The range from "true" inclusive to "truf" exclusive keeps only documents whose createdAt
        // is a string starting with "true", newest first, at most Constants.POST_LIMIT of them.
        val snapshots = FirebaseFirestore.getInstance().collection("posts")
                .whereGreaterThanOrEqualTo("createdAt","true")
                .whereLessThan("createdAt","truf")
                .orderBy("createdAt", Query.Direction.DESCENDING)
                .limit(Constants.POST_LIMIT.toLong())
                .get()
                .addOnSuccessListener { documentSnapshots ->
                    Log.d("WallFragment", "From firestoreservice -> here success -> "+documentSnapshots.documents+" ")
                    if (documentSnapshots.size() != 0) {
                    Log.d("DATA Paging ", "setting last Visible from first time")
                }
                }
                .addOnFailureListener { e: Exception ->
                    Log.d("WallFragment", "From firestoreservice -> here  failed -> "+e.message)
                }
        // await suspends until the query finishes and throws if it failed, so a failure leaves by
        // exception rather than as a Resource; an empty result gives Success with an empty list.
        for (document in snapshots.await()) {
            val doc: Post = document.toObject(Post::class.java)
            posts.add(doc)
        }
        return Resource.Success(posts)
    }

    override suspend fun getPollsListFromFirestore(): Resource<List<Poll>> {
        var polls = ArrayList<Poll>()
        // Polls are not filtered on createdAt, and the page size is fixed at ten.
        val snapshots = FirebaseFirestore.getInstance().collection("polls")
                .orderBy("createdAt", Query.Direction.DESCENDING)
                .limit(10)
                .get()
                .addOnSuccessListener { documentSnapshots ->
                }
                .addOnFailureListener { e:Exception->
                }
        for (document in snapshots.await()) {
            val doc: Poll = document.toObject(Poll::class.java)
            polls.add(doc)
        }
        return Resource.Success(polls)
    }

    override suspend fun getAfterPostsFromFirestore(after: Any): Resource<List<Post>> {
        var posts = ArrayList<Post>()
        // startAfter compares after against createdAt, the only orderBy field, so this page begins
        // just past that cursor in the same descending order.
        val snapshots = FirebaseFirestore.getInstance().collection("posts")
                .whereGreaterThanOrEqualTo("createdAt","true")
                .whereLessThan("createdAt","truf")
                .orderBy("createdAt", Query.Direction.DESCENDING)
                .startAfter(after)
                .limit(Constants.POST_LIMIT.toLong())
                .get()
                .addOnSuccessListener { documentSnapshots ->
                }
                .addOnFailureListener { e ->
                    Log.d("DATA Paging", "Fetch Next failed")
                }
        for (document in snapshots.await()) {
            val doc: Post = document.toObject(Post::class.java)
            posts.add(doc)
        }
        return Resource.Success(posts)
    }

    override suspend fun getProfileFromFirestore(userId: String): Resource<Profile?> {
        val snapshot = FirebaseFirestore.getInstance().collection("profiles")
                .document(userId)
                .get()
                .await()
        // toObject gives null when no document exists for userId, and that null is returned inside
        // Success.
        val fetchedProfile = snapshot.toObject(Profile::class.java)
        return Resource.Success(fetchedProfile)
    }
}
