/*
 * Handles each barcode the scanner decodes. The text is Base64-decoded to JSON, parsed into a
 * CyviRex with the view model's Moshi adapter, and passed to followParticipant, launched on the
 * view model's scope. Any failure to decode or parse sets the view model's scanError to the
 * invalid-data string.
 */
package app.action

import android.util.Base64
import androidx.lifecycle.viewModelScope
import com.google.zxing.ResultPoint
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.mylaps.eventapp.westminster.R
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.CyviRex
import nu.veldezo.event_core.feature.qr.ScanQrFragment

class QrResultCallback(private val fragment: ScanQrFragment) : BarcodeCallback {
    override fun barcodeResult(barcodeResult: BarcodeResult) {
        val data = barcodeResult.text
        if (data != null) {
            val viewModel = fragment.viewModel
            // Only handle a code that differs from the last one scanned
            if (data != viewModel.lastScannedData) {
                // The code is recorded before parsing, so scanning the same bad code again raises
                // no new error until a different code has been seen.
                viewModel.lastScannedData = data
                try {
                    // Base64.decode throws IllegalArgumentException on malformed input, and the
                    // catch below turns that into the invalid-data error.
                    val json = String(Base64.decode(data, Base64.NO_WRAP))
                    val cyviRex = viewModel.moshi.adapter(CyviRex::class.java).fromJson(json)
                    // A null result from fromJson, as for the JSON literal null, is skipped and
                    // sets no error.
                    if (cyviRex != null) {
                        viewModel.viewModelScope.launch {
                            viewModel.followParticipant(cyviRex)
                        }
                    }
                } catch (e: Exception) {
                    viewModel.scanError.value = R.string.scan_qr_invalid_data
                }
            }
        }
    }

    override fun possibleResultPoints(resultPoints: List<ResultPoint>) {}
}
