// Stands in for Cloud Firestore's Transaction: reads the store directly, keeps writes until the transaction ends.
package com.google.firebase.firestore

class Transaction internal constructor(private val firestore: FirebaseFirestore) {

    internal val writes = ArrayList<() -> Unit>()

    fun interface Function<TResult> {
        fun apply(transaction: Transaction): TResult
    }

    fun get(documentRef: DocumentReference): DocumentSnapshot = documentRef.snapshot()

    fun set(documentRef: DocumentReference, data: Any): Transaction = apply {
        val fields = FirestoreValues.fieldsOf(data)
        writes.add { firestore.write(documentRef.path, fields) }
    }

    fun update(documentRef: DocumentReference, data: Map<String, Any?>): Transaction = apply {
        val fields = LinkedHashMap(data)
        writes.add { firestore.update(documentRef.path, fields) }
    }

    fun update(documentRef: DocumentReference, field: String, value: Any?, vararg moreFieldsAndValues: Any?): Transaction =
        update(documentRef, DocumentReference.fieldPairs(field, value, moreFieldsAndValues))
}
