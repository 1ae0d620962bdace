/*
 * Binds an inflated marker_sport view: bind finds the icon child by R.id.icon and takes the given
 * view itself as the FrameLayout root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mylaps.eventapp.westminster.R;

/**
 * View binding for the marker_sport layout (a sport's map marker: the icon on a tinted background).
 */
public final class MarkerSportBinding implements ViewBinding {

    public final FrameLayout root;

    public final ImageView icon;

    public MarkerSportBinding(FrameLayout root, ImageView icon) {
        this.root = root;
        this.icon = icon;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static MarkerSportBinding bind(View view) {
        ImageView icon = ViewBindings.findChildViewById(view, R.id.icon);
        // A layout without R.id.icon fails here, with the id's resource name in the message,
        // instead of later as a null icon.
        if (icon == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.icon)));
        }
        // The view passed in must itself be a FrameLayout; any other type throws
        // ClassCastException.
        return new MarkerSportBinding((FrameLayout) view, icon);
    }
}
