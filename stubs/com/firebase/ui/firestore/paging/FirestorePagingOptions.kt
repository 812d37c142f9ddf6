// Stands in for FirebaseUI's FirestorePagingOptions: the query, paging config, model class and lifecycle owner of a paging adapter.
package com.firebase.ui.firestore.paging

import androidx.lifecycle.LifecycleOwner
import androidx.paging.PagingConfig
import com.google.firebase.firestore.Query

/**
 * Only the model-class form of setQuery is offered, so no SnapshotParser can be given as
 * FirebaseUI's builder allows.
 */
class FirestorePagingOptions<T> private constructor(
    internal val query: Query,
    internal val config: PagingConfig,
    internal val modelClass: Class<T>,
    internal val owner: LifecycleOwner?
) {
    class Builder<T> {
        private var query: Query? = null
        private var config: PagingConfig? = null
        private var modelClass: Class<T>? = null
        private var owner: LifecycleOwner? = null

        fun setQuery(query: Query, config: PagingConfig, modelClass: Class<T>): Builder<T> = apply {
            this.query = query
            this.config = config
            this.modelClass = modelClass
        }

        fun setLifecycleOwner(owner: LifecycleOwner?): Builder<T> = apply { this.owner = owner }

        fun build(): FirestorePagingOptions<T> =
            FirestorePagingOptions(checkNotNull(query) { "setQuery() was not called" }, config!!, modelClass!!, owner)
    }
}
