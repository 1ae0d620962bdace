/*
 * Bridges an optional Kotlin no-argument function to an Android dialog cancel listener.
 */
package app.dialog;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

public final class CancelCallbackAdapter implements DialogInterface.OnCancelListener {
    public final Function0 callback;

    public CancelCallbackAdapter(Function0 function0) {
        callback = function0;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        Function0 function0 = callback;
        // With a null callback, cancelling does nothing, and the dialog argument is never used.
        if (function0 != null)
            function0.invoke();
    }
}
