// Stands in for Cloud Storage for Firebase's FirebaseStorage: files kept under a folder on local disk.
package com.google.firebase.storage

import android.app.ActivityThread
import android.net.Uri
import java.io.File

class FirebaseStorage private constructor() {

    /** The folder holding the stored files: "firebase-storage" in the app's files dir, or in java.io.tmpdir without an app (for tests). */
    val rootFolder: File
        get() = File(ActivityThread.currentApplication()?.filesDir ?: File(System.getProperty("java.io.tmpdir")), "firebase-storage")

    fun getReference(): StorageReference = StorageReference(this, "")

    val reference: StorageReference
        @JvmName("referenceProperty") get() = getReference()

    /** The reference for a download URL this storage gave (a file:// URL under [rootFolder]). */
    fun getReferenceFromUrl(fullUrl: String): StorageReference {
        val uri = Uri.parse(fullUrl)
        val root = rootFolder.absolutePath + File.separator
        val path = uri.path
        require(uri.scheme == "file" && path != null && path.startsWith(root)) { "The storage Uri could not be parsed." }
        return StorageReference(this, path.removePrefix(root))
    }

    companion object {
        private val instance = FirebaseStorage()

        @JvmStatic
        fun getInstance(): FirebaseStorage = instance

        /** Deletes every stored file (for tests). */
        @JvmStatic
        fun reset() {
            instance.rootFolder.deleteRecursively()
        }
    }
}
