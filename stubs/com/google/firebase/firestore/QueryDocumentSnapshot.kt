// Stands in for Cloud Firestore's QueryDocumentSnapshot: a query result, which always exists.
package com.google.firebase.firestore

class QueryDocumentSnapshot internal constructor(reference: DocumentReference, data: Map<String, Any?>) :
    DocumentSnapshot(reference, data) {

    override fun <T> toObject(valueType: Class<T>): T = FirestoreValues.toObject(data!!, valueType)
}
