// Stands in for Cloud Storage for Firebase's StorageException.
package com.google.firebase.storage

import com.google.firebase.FirebaseException

class StorageException(detailMessage: String, cause: Throwable) : FirebaseException(detailMessage, cause)
