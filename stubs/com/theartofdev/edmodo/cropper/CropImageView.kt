// Stands in for the image cropper's CropImageView: only the option enums the crop requests name.
package com.theartofdev.edmodo.cropper

object CropImageView {

    enum class Guidelines { ON }

    enum class CropShape { RECTANGLE }
}
