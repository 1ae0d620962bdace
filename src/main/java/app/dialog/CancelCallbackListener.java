/*
 * Turns an optional Kotlin no-argument function into an Android dialog cancel listener that calls
 * it on every cancel.
 */
package app.dialog;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

public final class CancelCallbackListener implements DialogInterface.OnCancelListener {

    public final Function0 $callback;

    public CancelCallbackListener(Function0 $callback) {
        this.$callback = $callback;
    }

    @Override
    public final void onCancel(DialogInterface it) {
        Function0 $callback = this.$callback;
        // With a null callback, cancellation does nothing.
        if ($callback != null) {
            $callback.invoke();
        }
    }

}
