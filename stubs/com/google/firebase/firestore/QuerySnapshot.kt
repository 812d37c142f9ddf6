// Stands in for Cloud Firestore's QuerySnapshot: the documents a query matched, in order.
package com.google.firebase.firestore

class QuerySnapshot internal constructor(private val results: List<QueryDocumentSnapshot>) : Iterable<QueryDocumentSnapshot> {

    val documents: List<DocumentSnapshot> get() = results

    fun size(): Int = results.size

    fun <T> toObjects(clazz: Class<T>): List<T> = results.map { it.toObject(clazz) }

    override fun iterator(): Iterator<QueryDocumentSnapshot> = results.iterator()
}
