// Stands in for Cloud Firestore's Transaction: reads the store directly, keeps writes until the transaction ends.
package com.google.firebase.firestore

class Transaction internal constructor(private val firestore: FirebaseFirestore) {

    internal val writes = ArrayList<() -> Unit>()

    fun interface Function<TResult> {
        fun apply(transaction: Transaction): TResult
    }

    fun get(documentRef: DocumentReference): DocumentSnapshot = documentRef.snapshot()

    fun update(documentRef: DocumentReference, field: String, value: Any?, vararg moreFieldsAndValues: Any?): Transaction = apply {
        val fields = DocumentReference.fieldPairs(field, value, moreFieldsAndValues)
        writes.add { firestore.update(documentRef.path, fields) }
    }
}
