/*
 * Binds an inflated marker_start view: bind finds the background ImageView by R.id.background and
 * takes the given view itself as the FrameLayout root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mylaps.eventapp.westminster.R;

/**
 * View binding for the marker_start layout (the start's map marker with its tinted background).
 */
public final class MarkerStartBinding implements ViewBinding {

    public final FrameLayout root;

    public final ImageView background;

    public MarkerStartBinding(FrameLayout root, ImageView background) {
        this.root = root;
        this.background = background;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static MarkerStartBinding bind(View view) {
        ImageView background = ViewBindings.findChildViewById(view, R.id.background);
        // A layout without R.id.background fails at bind time, with the id's resource name in the
        // message, instead of leaving a null field.
        if (background == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.background)));
        }
        // The view passed in must itself be the FrameLayout root; any other type throws
        // ClassCastException.
        return new MarkerStartBinding((FrameLayout) view, background);
    }
}
