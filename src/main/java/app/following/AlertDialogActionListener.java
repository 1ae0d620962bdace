/*
 * Forwards a click on a dialog's button view to a DialogInterface listener held by the
 * AlertDialogBuilder, then dismisses the AlertDialog. The kind value set at construction chooses
 * which builder listener is used and which button code it receives. If no listener is set, the
 * click still closes the dialog.
 */
package app.following;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.internal.Intrinsics;

public final class AlertDialogActionListener implements View.OnClickListener {

    // 0 handles the neutral button, any other value reports the positive button
    public final int kind;
    public final AlertDialogBuilder alertDialogBuilder;
    public final AlertDialog alertDialog;

    public AlertDialogActionListener(AlertDialogBuilder alertDialogBuilder, AlertDialog alertDialog, int kind) {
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
                // any listener runs.
                Intrinsics.checkNotNullParameter(alertDialogBuilder, "this$0");
                Intrinsics.checkNotNullParameter(alertDialog, "$alertDialog");
                android.content.DialogInterface.OnClickListener neutralListener = alertDialogBuilder.neutralListener;
                if (neutralListener != null) {
                    // The which argument comes from the builder's neutralButtonIndex, not from a
                    // fixed constant.
                    neutralListener.onClick(alertDialog, alertDialogBuilder.neutralButtonIndex);
                }
                // Dismissal comes after the listener call, so the listener still sees a showing
                // dialog.
                alertDialog.dismiss();
                return;
            default:
                Intrinsics.checkNotNullParameter(alertDialogBuilder, "this$0");
                Intrinsics.checkNotNullParameter(alertDialog, "$alertDialog");
                android.content.DialogInterface.OnClickListener extraListener = alertDialogBuilder.extraListener;
                if (extraListener != null) {
                    // -1 is DialogInterface.BUTTON_POSITIVE, so the extra listener is told that
                    // the positive button was pressed.
                    extraListener.onClick(alertDialog, -1);
                }
                alertDialog.dismiss();
                return;
        }
    }
}
