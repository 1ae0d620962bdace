/*
 * Forwards a click on a dialog's positive or negative button view to the matching listener on the
 * AlertDialogBuilder, then dismisses the AlertDialog. The kind value set at construction chooses
 * which of the two is used. A missing listener is skipped, but the dialog is closed either way.
 */
package app.following;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.internal.Intrinsics;

public final class AlertDialogButtonListener implements View.OnClickListener {

    // 0 reports index 0 to the positive listener, any other value reports the negative button
    public final int kind;
    public final AlertDialogBuilder alertDialogBuilder;
    public final AlertDialog alertDialog;

    public AlertDialogButtonListener(AlertDialogBuilder alertDialogBuilder, AlertDialog alertDialog, int kind) {
        this.kind = kind;
        this.alertDialogBuilder = alertDialogBuilder;
        this.alertDialog = alertDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        AlertDialog alertDialog = this.alertDialog;
        AlertDialogBuilder alertDialogBuilder = this.alertDialogBuilder;
        switch (kind) {
            case 0:
                // Kotlin's Intrinsics checks throw if the builder or the dialog is null, before
                // any listener call.
                Intrinsics.checkNotNullParameter(alertDialogBuilder, "this$0");
                Intrinsics.checkNotNullParameter(alertDialog, "$alertDialog");
                android.content.DialogInterface.OnClickListener positiveListener = alertDialogBuilder.positiveListener;
                if (positiveListener != null) {
                    positiveListener.onClick(alertDialog, 0);
                }
                // Closing after the listener lets the listener act on the dialog while it is still
                // shown.
                alertDialog.dismiss();
                return;
            default:
                Intrinsics.checkNotNullParameter(alertDialogBuilder, "this$0");
                Intrinsics.checkNotNullParameter(alertDialog, "$alertDialog");
                android.content.DialogInterface.OnClickListener negativeListener = alertDialogBuilder.negativeListener;
                if (negativeListener != null) {
                    // -2 is DialogInterface.BUTTON_NEGATIVE, the code a standard dialog reports
                    // for its negative button.
                    negativeListener.onClick(alertDialog, -2);
                }
                alertDialog.dismiss();
                return;
        }
    }
}
