/*
 * Handles a click on an AlertDialog button in one of two modes. Mode 0 reports the click to the
 * builder's positive listener with which 0. Any other mode reports it to the builder's cancel
 * listener with which -2. In both modes the dialog is dismissed after the listener returns.
 * Listeners are looked up on the builder at click time, not captured at construction.
 */
package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class PositiveNegativeClickListener implements View.OnClickListener {

    public final AlertDialogBuilder this$0;
    public final AlertDialog $dialog;
    // 0 selects the positive listener, anything else the cancel listener
    public final int $whatButton;

    public PositiveNegativeClickListener(AlertDialogBuilder this$0, AlertDialog $dialog, int $whatButton) {
        this.$whatButton = $whatButton;
        this.this$0 = this$0;
        this.$dialog = $dialog;
    }

    @Override
    public final void onClick(View it) {
        if (this.$whatButton == 0) {
            AlertDialogBuilder this$0 = this.this$0;
            Dialog $dialog = this.$dialog;
            // This throws NullPointerException for a null builder before any listener or dismissal
            // runs.
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            DialogInterface.OnClickListener listener = this$0.positiveListener;
            if (listener != null) {
                listener.onClick(($dialog), 0);
            }
            // A null positive listener still leads to dismissal.
            $dialog.dismiss();
        } else {
            AlertDialogBuilder this$02 = this.this$0;
            Dialog $dialog2 = this.$dialog;
            Intrinsics.checkNotNullParameter(this$02, "this$0");
            DialogInterface.OnClickListener listener2 = this$02.cancelListener;
            if (listener2 != null) {
                // The value -2 equals DialogInterface.BUTTON_NEGATIVE, so the cancel listener sees
                // a negative-button click.
                listener2.onClick(($dialog2), -2);
            }
            $dialog2.dismiss();
        }
    }
}
