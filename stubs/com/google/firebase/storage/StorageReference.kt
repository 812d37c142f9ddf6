// Stands in for Cloud Storage for Firebase's StorageReference: one file path under the storage folder.
package com.google.firebase.storage

import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.io.File
import java.io.FileNotFoundException

class StorageReference internal constructor(private val storage: FirebaseStorage, private val path: String) {

    private val file: File get() = File(storage.rootFolder, path)

    fun child(pathString: String): StorageReference =
        StorageReference(storage, listOf(path, pathString.trim('/')).filter { it.isNotEmpty() }.joinToString("/"))

    /** Copies the file a file:// Uri names into the store. */
    fun putFile(uri: Uri): UploadTask = UploadTask(
        try {
            val input = File(uri.path!!).inputStream()
            file.parentFile!!.mkdirs()
            input.use { source -> file.outputStream().use { source.copyTo(it) } }
            Tasks.forResult(UploadTask.TaskSnapshot())
        } catch (e: Exception) {
            Tasks.forException(StorageException("An unknown error occurred, please check the HTTP result code and inner exception for server response.", e))
        }
    )

    /** A file:// URL of the stored file, which image loaders open directly. */
    val downloadUrl: Task<Uri>
        get() = if (file.isFile) Tasks.forResult(Uri.fromFile(file)) else Tasks.forException(notFound())

    fun delete(): Task<Void> = if (file.isFile && file.delete()) Tasks.forResult(null) else Tasks.forException(notFound())

    private fun notFound() = StorageException("Object does not exist at location.", FileNotFoundException(file.path))
}
