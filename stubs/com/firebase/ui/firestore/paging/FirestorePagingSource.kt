// Part of the FirebaseUI paging stand-in: pages of a Firestore query, each page starting after the last document of the one before.
package com.firebase.ui.firestore.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.Query
import kotlinx.coroutines.tasks.await

internal class FirestorePagingSource(private val query: Query) : PagingSource<DocumentSnapshot, DocumentSnapshot>() {

    override fun getRefreshKey(state: PagingState<DocumentSnapshot, DocumentSnapshot>): DocumentSnapshot? = null

    override suspend fun load(params: LoadParams<DocumentSnapshot>): LoadResult<DocumentSnapshot, DocumentSnapshot> = try {
        val key = params.key
        val page = (if (key == null) query else query.startAfter(key)).limit(params.loadSize.toLong()).get().await()
        val documents = page.documents
        LoadResult.Page(
            data = documents,
            prevKey = null,
            nextKey = if (documents.size < params.loadSize) null else documents.last()
        )
    } catch (e: Exception) {
        LoadResult.Error(e)
    }
}
