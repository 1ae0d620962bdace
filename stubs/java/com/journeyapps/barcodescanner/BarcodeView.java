// Stand-in for zxing-android-embedded's BarcodeView (its camera preview finds no camera on the Robolectric host):
// the camera's frames are the images a run shows it with showFrame(bitmap). While the view is resumed and a decode
// is asked for with decodeSingle, each frame is decoded by zxing core and the callback gets the code;
// a frame without a code gives no result, as with a real preview frame.
package com.journeyapps.barcodescanner;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collections;

public class BarcodeView extends FrameLayout {
    private BarcodeCallback callback;
    private boolean previewActive;

    public BarcodeView(Context context) {
        super(context);
    }

    public BarcodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarcodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The next code decoded goes to the callback; then decoding stops. */
    public void decodeSingle(BarcodeCallback callback) {
        this.callback = callback;
    }

    public void resume() {
        previewActive = true;
    }

    public void pause() {
        previewActive = false;
    }

    public boolean isPreviewActive() {
        return previewActive;
    }

    /** For a run: the camera sees this image. Returns the decoded code, or null when none was decoded. */
    public BarcodeResult showFrame(Bitmap frame) {
        if (!previewActive || callback == null) return null;
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        Result result;
        try {
            result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))));
        } catch (NotFoundException e) {
            callback.possibleResultPoints(Collections.emptyList());
            return null;
        }
        BarcodeResult barcodeResult = new BarcodeResult(result);
        BarcodeCallback current = callback;
        callback = null;
        current.barcodeResult(barcodeResult);
        return barcodeResult;
    }
}
