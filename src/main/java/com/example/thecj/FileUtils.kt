package com.example.thecj

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import java.io.File

object FileUtils {

    /**
     * A file URI gives its own path. Any other URI (a picked or cropped image) is copied into the
     * cache folder and the copy's path is returned; null when the resolver opens no stream.
     */
    fun getPathFromUri(context: Context, uri: Uri): String? {
        if (uri.scheme == ContentResolver.SCHEME_FILE) return uri.path
        val input = context.contentResolver.openInputStream(uri) ?: return null
        val file = File.createTempFile("PICKED", ".jpg", context.cacheDir)
        input.use { source ->
            file.outputStream().use { source.copyTo(it) }
        }
        return file.path
    }
}
