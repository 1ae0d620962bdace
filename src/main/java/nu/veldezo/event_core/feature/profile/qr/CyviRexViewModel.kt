/*
 * Holds the QR bitmap in one LiveData that the fragment observes read-only, while mutableQrCode
 * hands the same instance to code that posts new bitmaps.
 */
package nu.veldezo.event_core.feature.profile.qr

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import app.profile.qr.SenderHolder
import com.squareup.moshi.Moshi
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class CyviRexViewModel @Inject constructor(
    val moshi: Moshi,
    val analytics: SenderHolder,
) : BaseViewModel() {

    /**
     * It starts with no value, so observers get nothing until a bitmap is first set.
     */
    private val _qrCode = MutableLiveData<Bitmap>()
    val qrCode: LiveData<Bitmap> = _qrCode

    /** The QR code's bitmap as the profile's observer makes it */
    val mutableQrCode: MutableLiveData<Bitmap> get() = _qrCode
}
