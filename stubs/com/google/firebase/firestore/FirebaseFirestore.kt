// Stands in for Cloud Firestore's FirebaseFirestore: one in-memory, thread-safe document store per process.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseFirestore private constructor() {

    // Document path ("collection/id") -> fields. Stored maps are never changed in place.
    private val documents = LinkedHashMap<String, Map<String, Any?>>()
    internal val lock = Any()

    fun collection(collectionPath: String): CollectionReference = CollectionReference(this, collectionPath)

    /** Runs the function under the store's lock, so transactions are serialized; its writes apply together at the end. */
    fun <TResult> runTransaction(updateFunction: Transaction.Function<TResult>): Task<TResult> = synchronized(lock) {
        try {
            val transaction = Transaction(this)
            val result = updateFunction.apply(transaction)
            val before = LinkedHashMap(documents)
            try {
                transaction.writes.forEach { it() }
            } catch (e: Exception) {
                documents.clear()
                documents.putAll(before)
                throw e
            }
            Tasks.forResult(result)
        } catch (e: Exception) {
            Tasks.forException(e)
        }
    }

    internal fun read(path: String): Map<String, Any?>? = synchronized(lock) { documents[path] }

    internal fun write(path: String, data: Map<String, Any?>) = synchronized(lock) {
        documents[path] = data.mapValues { (_, value) -> FirestoreValues.apply(null, value) }
    }

    internal fun update(path: String, fields: Map<String, Any?>) = synchronized(lock) {
        val old = documents[path]
            ?: throw FirebaseFirestoreException("No document to update: $path")
        val updated = LinkedHashMap(old)
        for ((field, value) in fields) updated[field] = FirestoreValues.apply(old[field], value)
        documents[path] = updated
    }

    internal fun delete(path: String) = synchronized(lock) { documents.remove(path) }

    /** Documents directly inside the collection, as (id, fields) pairs. */
    internal fun documentsOf(collectionPath: String): List<Pair<String, Map<String, Any?>>> = synchronized(lock) {
        val prefix = "$collectionPath/"
        documents.filterKeys { it.startsWith(prefix) && it.indexOf('/', prefix.length) < 0 }
            .map { (path, data) -> path.substring(prefix.length) to data }
    }

    companion object {
        private val instance = FirebaseFirestore()

        @JvmStatic
        fun getInstance(): FirebaseFirestore = instance

        /** Empties the store (for tests). */
        @JvmStatic
        fun reset() = synchronized(instance.lock) { instance.documents.clear() }
    }
}
