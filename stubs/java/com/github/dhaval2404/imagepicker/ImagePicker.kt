// Stand-in for com.github.dhaval2404:imagepicker's ImagePicker, which the registry does not serve.
// with(activity).start() lets the user pick an image from the gallery; the chosen image's uri comes back to the
// activity's onActivityResult under REQUEST_CODE, as with the library.
package com.github.dhaval2404.imagepicker

import android.app.Activity
import android.content.Intent

class ImagePicker {

    companion object {
        const val REQUEST_CODE = 2404

        @JvmStatic
        fun with(activity: Activity): Builder = Builder(activity)
    }

    class Builder(private val activity: Activity) {

        fun start() {
            val intent = Intent(Intent.ACTION_GET_CONTENT)
                .setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE)
            activity.startActivityForResult(Intent.createChooser(intent, null), REQUEST_CODE)
        }
    }
}
