/*
 * Holds a snackbar layout's views as final fields around a FrameLayout root: title and message
 * texts, an icon and a close button. The constructor stores exactly the references it receives.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class SnackbarBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final ImageButton closeImageButton;
    public final ImageButton iconImageButton;
    // The icon as the activities' error views name it
    public final ImageButton iconImageView;
    public final TextView messageTextView;
    public final TextView titleTextView;

    public SnackbarBinding(FrameLayout rootView, ImageButton closeImageButton, ImageButton iconImageButton,
            TextView messageTextView, TextView titleTextView) {
        this.rootView = rootView;
        this.closeImageButton = closeImageButton;
        this.iconImageButton = iconImageButton;
        // There is no separate parameter for it: iconImageView gets the same ImageButton as
        // iconImageButton, so both fields always name one view.
        this.iconImageView = iconImageButton;
        this.messageTextView = messageTextView;
        this.titleTextView = titleTextView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final FrameLayout getRoot() {
        return this.rootView;
    }
}
