/*
 * Fills the profile QR bottom sheet from each non-null Profile the observer receives. The avatar,
 * name, initials and privacy texts are set on the fragment's binding straight away. Then the
 * participant id and pincode are serialized to JSON with the view model's Moshi instance,
 * Base64-encoded and rendered into a QR bitmap inside the view model's coroutine scope. The
 * bitmap, or null when encoding fails, is published through the view model's mutableQrCode.
 */
package app.cyvirex

import android.graphics.Bitmap
import android.util.Base64
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import coil.Coil
import coil.request.ImageRequest
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.mylaps.eventapp.westminster.R
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.data.model.CyviRex

class CyviRexObserver(private val fragment: nu.veldezo.event_core.feature.profile.qr.CyviRexBottomSheetFragment) : Observer<Profile?> {
    override fun onChanged(profile: Profile?) {
        // A null profile is ignored, so the sheet keeps whatever it last showed.
        if (profile != null) {
            val profile2 = profile
            // Load profile image
            if (profile2.avatarUrl != null) {
                val request = ImageRequest.Builder(fragment.binding.image.context)
                    .data(profile2.avatarUrl)
                    .target(fragment.binding.image)
                    .build()
                Coil.imageLoader(fragment.binding.image.context).enqueue(request)
                // Initials are hidden only when an avatar URL exists; the enqueued image request
                // fills the view asynchronously.
                fragment.binding.initials.visibility = View.GONE
            }

            // Set name and initials
            fragment.binding.initials.text = profile2.initials
            fragment.binding.fullName.text  = profile2.fullName

            // Set privacy icon and label
            if (profile2.isPrivate) {
                fragment.binding.privacyIcon.setImageResource(R.drawable.ic_eye_private_profile)
                fragment.binding.privacyLabel.text = fragment.getString(R.string.profile_qr_private)
            } else {
                fragment.binding.privacyIcon.setImageResource(R.drawable.ic_eye_public_profile)
                fragment.binding.privacyLabel.text = fragment.getString(R.string.profile_qr_public)
            }

            // Set description
            if (profile2.pincode == null) {
                fragment.binding.privacyDescription.text = fragment.getString(R.string.profile_qr_public_description)
            } else {
                fragment.binding.privacyDescription.text = fragment.getString(R.string.profile_qr_private_description, profile2.pincode)
            }

            // Create QR code
            val pinCode = profile2.pincode
            // Without a participant the id -1 is encoded, so the payload always carries a number.
            val participantId = profile2.participant?.id ?: -1L
            val cyviRex = CyviRex(participantId, pinCode)
            val json = fragment.viewModel.moshi.adapter(CyviRex::class.java).toJson(cyviRex)
            // NO_WRAP keeps the Base64 text on a single line with no trailing newline; its bytes
            // are ASCII, so reading them as UTF-8 gives the same characters.
            val jsonMessage = Base64.encode(json.toByteArray(), Base64.NO_WRAP).toString(Charsets.UTF_8)
            fragment.viewModel.viewModelScope.launch {
                val hints: MutableMap<EncodeHintType, Any?> = HashMap()
                // Level Q lets a reader recover roughly a quarter of damaged codewords; the margin
                // is one module of quiet zone.
                hints[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.Q
                hints[EncodeHintType.MARGIN] = 1
                val bitmap = try {
                    // With 0 by 0 requested, the writer returns the code at its natural size, one
                    // cell per module: a 21-module code with margin 1 gives a 23 by 23 matrix.
                    val bitMatrix = QRCodeWriter().encode(jsonMessage, BarcodeFormat.QR_CODE, 0, 0, hints)
                    val matrixWidth = bitMatrix.width
                    val matrixHeight = bitMatrix.height
                    val pixels = IntArray(matrixWidth * matrixHeight)
                    for (y in 0 until matrixHeight) {
                        val offset = y * matrixWidth
                        for (x in 0 until matrixWidth) {
                            // Fills row-major at index y * width + x; set modules become opaque
                            // black (0xFF000000 as a signed Int) and the rest become opaque white.
                            pixels[offset + x] = if (bitMatrix.get(x, y)) -0x1000000 else -0x1
                        }
                    }
                    val qrBitmap = Bitmap.createBitmap(matrixWidth, matrixHeight, Bitmap.Config.ARGB_8888)
                    qrBitmap.setPixels(pixels, 0, matrixWidth, 0, 0, matrixWidth, matrixHeight)
                    qrBitmap
                } catch (e: WriterException) {
                    e.printStackTrace()
                    null
                }
                fragment.viewModel.mutableQrCode.value = bitmap
            }
        }
    }

}
