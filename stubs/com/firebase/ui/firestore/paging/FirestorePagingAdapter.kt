// Stands in for FirebaseUI's FirestorePagingAdapter: a Paging 3 adapter over a Firestore query's documents, bound as model objects.
package com.firebase.ui.firestore.paging

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.coroutineScope
import androidx.paging.Pager
import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter
import androidx.paging.cachedIn
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.firestore.DocumentSnapshot
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Pages load only between the owner's ON_START and ON_STOP, and construction throws when no
 * lifecycle owner was set; FirebaseUI's adapter makes the owner optional and has public
 * startListening and stopListening, which are private here.
 */
abstract class FirestorePagingAdapter<T, VH : RecyclerView.ViewHolder>(private val options: FirestorePagingOptions<T>) :
    PagingDataAdapter<DocumentSnapshot, VH>(DIFF) {

    private val lifecycle: Lifecycle = checkNotNull(options.owner) { "setLifecycleOwner() was not called" }.lifecycle
    private val pages: Flow<PagingData<DocumentSnapshot>> =
        Pager(options.config) { FirestorePagingSource(options.query) }.flow.cachedIn(lifecycle.coroutineScope)
    private var job: Job? = null

    init {
        // Listens while the owner is started, as FirebaseUI does.
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_START -> startListening()
                Lifecycle.Event.ON_STOP -> stopListening()
                else -> {}
            }
        })
    }

    private fun startListening() {
        if (job == null) job = lifecycle.coroutineScope.launch { pages.collectLatest { submitData(it) } }
    }

    private fun stopListening() {
        job?.cancel()
        job = null
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val snapshot = getItem(position) ?: return
        onBindViewHolder(holder, position, snapshot.toObject(options.modelClass)!!)
    }

    protected abstract fun onBindViewHolder(holder: VH, position: Int, model: T)

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<DocumentSnapshot>() {
            override fun areItemsTheSame(oldItem: DocumentSnapshot, newItem: DocumentSnapshot) = oldItem.reference == newItem.reference
            override fun areContentsTheSame(oldItem: DocumentSnapshot, newItem: DocumentSnapshot) = oldItem == newItem
        }
    }
}
