// Stands in for Cloud Firestore's FirebaseFirestoreException, raised by an update of a missing document.
package com.google.firebase.firestore

import com.google.firebase.FirebaseException

class FirebaseFirestoreException(detailMessage: String) : FirebaseException(detailMessage)
