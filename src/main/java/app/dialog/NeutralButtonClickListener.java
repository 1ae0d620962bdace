/*
 * Handles a click on an AlertDialog button. Depending on the mode fixed at construction, it either
 * passes the click to the builder's negative listener and then dismisses the dialog, or only
 * dismisses it. The listener and the index passed to it are read from the builder at click time,
 * so values set after construction take effect.
 */
package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class NeutralButtonClickListener implements View.OnClickListener {

    public final AlertDialogBuilder this$0;
    public final AlertDialog $dialog;
    // 0 notifies the negative listener before dismissing, anything else only dismisses
    public final int $whatButton;

    public NeutralButtonClickListener(AlertDialogBuilder this$0, AlertDialog $dialog, int $whatButton) {
        this.$whatButton = $whatButton;
        this.this$0 = this$0;
        this.$dialog = $dialog;
    }

    @Override
    public final void onClick(View it) {
        if (this.$whatButton == 0) {
            AlertDialogBuilder this$0 = this.this$0;
            Dialog $dialog = this.$dialog;
            // This throws NullPointerException for a null builder before any listener runs or the
            // dialog is dismissed.
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            DialogInterface.OnClickListener listener = this$0.negativeListener;
            if (listener != null) {
                // The which argument is the builder's firstButtonIndex rather than a fixed
                // constant.
                listener.onClick(($dialog), this$0.firstButtonIndex);
            }
            // If the listener throws, this dismiss is not reached and the dialog stays open.
            $dialog.dismiss();
        } else {
            AlertDialogBuilder this$02 = this.this$0;
            Dialog $dialog2 = this.$dialog;
            // In this mode the builder is only null-checked, and none of its listeners is
            // consulted.
            Intrinsics.checkNotNullParameter(this$02, "this$0");
            $dialog2.dismiss();
        }
    }
}
