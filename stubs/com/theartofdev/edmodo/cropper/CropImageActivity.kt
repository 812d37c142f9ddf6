// Stands in for the image cropper's CropImageActivity: crops the source image to the requested aspect ratio, centred.
package com.theartofdev.edmodo.cropper

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.util.Log
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Crops as soon as it opens and finishes with the result, with no screen. Unlike the library's
 * activity, where the user moves the crop window before confirming, the crop is always the centred
 * area.
 */
class CropImageActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val result = Intent()
        try {
            result.putExtra(CropImage.EXTRA_RESULT_URI, crop())
            setResult(RESULT_OK, result)
        } catch (e: Exception) {
            Log.w("CropImageActivity", "Cannot crop", e)
            setResult(RESULT_CROP_ERROR, result)
        }
        finish()
    }

    private fun crop(): Uri {
        @Suppress("DEPRECATION")
        val source = intent.getParcelableExtra<Uri>(CropImage.EXTRA_SOURCE)
            ?: throw IllegalArgumentException("No image to crop")
        val image = contentResolver.openInputStream(source)?.use { BitmapFactory.decodeStream(it) }
            ?: throw IOException("Cannot decode image $source")
        val aspectX = intent.getIntExtra(CropImage.EXTRA_ASPECT_X, 0)
        val aspectY = intent.getIntExtra(CropImage.EXTRA_ASPECT_Y, 0)

        var width = image.width
        var height = image.height
        if (aspectX > 0 && aspectY > 0) {
            if (width.toLong() * aspectY > height.toLong() * aspectX) {
                width = (height.toLong() * aspectX / aspectY).toInt()
            } else {
                height = (width.toLong() * aspectY / aspectX).toInt()
            }
        }
        val cropped = Bitmap.createBitmap(image, (image.width - width) / 2, (image.height - height) / 2, width, height)

        val file = File(cacheDir, "cropped_${System.currentTimeMillis()}.jpg")
        FileOutputStream(file).use { out ->
            if (!cropped.compress(Bitmap.CompressFormat.JPEG, 90, out)) throw IOException("Cannot write $file")
        }
        return Uri.fromFile(file)
    }

    private companion object {
        const val RESULT_CROP_ERROR = 204
    }
}
