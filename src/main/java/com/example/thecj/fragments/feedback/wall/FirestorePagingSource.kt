/*
 * Pages Feedback items from a Firestore query, using query snapshots as page keys. Each load maps
 * its snapshot to Feedback objects and fetches the snapshot after its last document as the next
 * key, so only forward paging is possible.
 */
package com.example.thecj.fragments.feedback.wall

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.example.thecj.dataclasses.Feedback
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QuerySnapshot
import kotlinx.coroutines.tasks.await

class FirestorePagingSource(private val queryFeedbacksByCreated: Query) :
    PagingSource<QuerySnapshot, Feedback>() {

    /**
     * Null sends each refresh back to the query's first result.
     */
    override fun getRefreshKey(state: PagingState<QuerySnapshot, Feedback>): QuerySnapshot? =
        null

    override suspend fun load(params: LoadParams<QuerySnapshot>): LoadResult<QuerySnapshot, Feedback> {
        return try {
            // Start refresh at page 1 if undefined.
            val currentPage = params.key ?: queryFeedbacksByCreated.get().await()
            // An empty snapshot has no last document: the list, or its pages, end there.
            if (currentPage.size() == 0) return LoadResult.Page(data = emptyList(), prevKey = null, nextKey = null)
            val lastVisibleFeedback = currentPage.documents[currentPage.size() - 1]
            // Fetched during this load; an empty result makes the next load return the final empty
            // page.
            val nextPage = queryFeedbacksByCreated.startAfter(lastVisibleFeedback).get().await()
            LoadResult.Page(
                data = currentPage.toObjects(Feedback::class.java),
                prevKey = null, // Only paging forward.
                nextKey = nextPage
            )
        } catch (e: Exception) {
            // A failure in either fetch or in mapping becomes an error result for Paging to
            // report.
            return LoadResult.Error(e)
        }
    }

}
