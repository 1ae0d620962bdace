/*
 * Shows a QR bitmap on the bottom sheet and swaps the loader for the content. The Observer
 * callback and the function call share one path, and a null bitmap changes nothing, so the loader
 * stays visible.
 */
package app.cyvirex

import android.graphics.Bitmap
import android.view.View
import androidx.lifecycle.Observer

class QrBitmapHandler(private val fragment: nu.veldezo.event_core.feature.profile.qr.CyviRexBottomSheetFragment) : (Bitmap?) -> Unit, Observer<Bitmap?> {
    override fun onChanged(value: Bitmap?) = invoke(value)

    override fun invoke(bitmap: Bitmap?) {
        if (bitmap != null) {
            fragment.binding.qrImage.setImageBitmap(bitmap)

            fragment.binding.loader.visibility = View.GONE
            fragment.binding.content.visibility = View.VISIBLE
        }
    }

}
