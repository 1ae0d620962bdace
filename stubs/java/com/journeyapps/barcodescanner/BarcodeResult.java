// Stand-in for zxing-android-embedded's BarcodeResult: a code decoded by zxing core.
package com.journeyapps.barcodescanner;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

public class BarcodeResult {
    protected final Result mResult;

    /**
     * Takes no camera source data, unlike the real constructor.
     */
    public BarcodeResult(Result result) {
        mResult = result;
    }

    public Result getResult() {
        return mResult;
    }

    public String getText() {
        return mResult.getText();
    }

    public BarcodeFormat getBarcodeFormat() {
        return mResult.getBarcodeFormat();
    }
}
