// Stands in for Cloud Firestore's CollectionReference: a query over the whole collection that hands out document references.
package com.google.firebase.firestore

import java.security.SecureRandom

class CollectionReference internal constructor(firestore: FirebaseFirestore, path: String) : Query(firestore, path) {

    fun document(documentPath: String): DocumentReference = DocumentReference(firestore, "$collectionPath/$documentPath")

    /** A reference with a new random 20-character id, as Firestore makes them. */
    fun document(): DocumentReference {
        val chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
        return document(String(CharArray(20) { chars[random.nextInt(chars.length)] }))
    }

    private companion object {
        val random = SecureRandom()
    }
}
