// Stands in for the image cropper's CropImage: builds the crop screen's intent and reads its result.
package com.theartofdev.edmodo.cropper

import android.content.Context
import android.content.Intent
import android.net.Uri

object CropImage {

    internal const val EXTRA_SOURCE = "CROP_IMAGE_EXTRA_SOURCE"
    internal const val EXTRA_ASPECT_X = "CROP_IMAGE_EXTRA_ASPECT_X"
    internal const val EXTRA_ASPECT_Y = "CROP_IMAGE_EXTRA_ASPECT_Y"
    internal const val EXTRA_RESULT_URI = "CROP_IMAGE_EXTRA_RESULT_URI"

    @JvmStatic
    fun activity(uri: Uri?): ActivityBuilder = ActivityBuilder(uri)

    /** Null when the crop screen returned no intent (e.g. it was cancelled). */
    @JvmStatic
    fun getActivityResult(data: Intent?): ActivityResult? {
        if (data == null) return null
        @Suppress("DEPRECATION")
        return ActivityResult(data.getParcelableExtra(EXTRA_RESULT_URI))
    }

    class ActivityBuilder internal constructor(private val source: Uri?) {
        private var aspectX = 0
        private var aspectY = 0

        /** The crop happens without an on-screen frame, so there are no guidelines to draw. */
        fun setGuidelines(guidelines: CropImageView.Guidelines): ActivityBuilder = this

        /** The crop keeps the largest centred area of this aspect ratio. */
        fun setAspectRatio(aspectRatioX: Int, aspectRatioY: Int): ActivityBuilder {
            aspectX = aspectRatioX
            aspectY = aspectRatioY
            return this
        }

        /** RECTANGLE is the only shape. */
        fun setCropShape(cropShape: CropImageView.CropShape): ActivityBuilder = this

        fun getIntent(context: Context): Intent =
            Intent(context, CropImageActivity::class.java)
                .putExtra(EXTRA_SOURCE, source)
                .putExtra(EXTRA_ASPECT_X, aspectX)
                .putExtra(EXTRA_ASPECT_Y, aspectY)
    }

    /** [uri] is the cropped JPEG (a file in the cache folder), or null when the crop failed. */
    class ActivityResult(val uri: Uri?)
}
