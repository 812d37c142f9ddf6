// Stands in for Cloud Firestore's FirebaseFirestoreException (the codes the store raises).
package com.google.firebase.firestore

import com.google.firebase.FirebaseException

class FirebaseFirestoreException(detailMessage: String, val code: Code) : FirebaseException(detailMessage) {
    enum class Code { NOT_FOUND, INVALID_ARGUMENT }
}
