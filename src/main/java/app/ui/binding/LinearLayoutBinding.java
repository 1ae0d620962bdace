/*
 * Holds a LinearLayout root with a title and a subtitle text; the constructor stores them with a
 * caller-chosen type, and getRoot returns the layout whatever that type is.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * View binding with a linear layout root and two texts.
 */
public final class LinearLayoutBinding implements ViewBinding {
    public final int type;

    public final LinearLayout layout;

    public final TextView subtitleText;

    public final TextView titleText;

    /**
     * Subtitle comes before title in the argument list, so swapping the two arguments swaps which
     * view each field names.
     */
    public LinearLayoutBinding(LinearLayout rootView, TextView subtitleTextView, TextView titleTextView, int type) {
        this.type = type;
        this.layout = rootView;
        this.subtitleText = subtitleTextView;
        this.titleText = titleTextView;
    }

    @Override
    public View getRoot() {
        switch (this.type) {
            default:
                return this.layout;
        }
    }
}
