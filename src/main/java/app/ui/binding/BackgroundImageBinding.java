/*
 * Holds a root and two child views, a background and an image, for several layouts told apart by
 * variant. Callers either pass views they already found or call bind, which looks both children up
 * by ID and fails on the first one missing. getRoot then returns the root cast to the type that
 * the variant implies.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.mylaps.eventapp.westminster.R;

import androidx.viewbinding.ViewBindings;

public final class BackgroundImageBinding implements ViewBinding {
    // Selects which of the layouts sharing this class the instance was built for
    public final int variant;
    public final ViewGroup rootView;
    
    public final View background;
    
    public final View image;
    
    public BackgroundImageBinding(
        ViewGroup rootView,
        View background,
        View image,
        int variant
    ) {
        this.variant = variant;
        this.rootView = rootView;
        this.background = background;
        this.image = image;
    }
    
    /**
     * This constructor always sets variant 2, so getRoot returns its LinearLayout root through
     * asLinearLayout.
     */
    public BackgroundImageBinding(
        LinearLayout rootView,
        ImageView image,
        TextView background
    ) {
        this.variant = 2;
        this.rootView = rootView;
        this.image = image;
        this.background = background;
    }
    
    /**
     * Both branches make the same cast, so the result depends only on the root's runtime type, and
     * a root that is not a FrameLayout throws ClassCastException.
     */
    public final FrameLayout asFrameLayout() {
        switch (variant) {
            case 3:
                return (FrameLayout) rootView;
            default:
                return (FrameLayout) rootView;
        }
    }
    
    public final LinearLayout asLinearLayout() {
        switch (variant) {
            case 0:
                return (LinearLayout) rootView;
            case 1:
                return (LinearLayout) rootView;
            default:
                return (LinearLayout) rootView;
        }
    }
    
    @Override
    public final View getRoot() {
        // Variants 0 to 2 cast the root to LinearLayout, while 3 and any other number cast it to
        // FrameLayout.
        switch (variant) {
            case 0:
                return asLinearLayout();
            case 1:
                return asLinearLayout();
            case 2:
                return asLinearLayout();
            case 3:
                return asFrameLayout();
            default:
                return asFrameLayout();
        }
    }
    
    public static BackgroundImageBinding bind(View rootView) {
        int id;
        // Each lookup first sets id, so a break out of this labeled block leaves id on the missing
        // view; if only the image is absent, the throw names R.id.image.
        missingId: {
            id = R.id.background;
            ImageView background = (ImageView) ViewBindings.findChildViewById(rootView, R.id.background);
            if (background == null) {
                break missingId;
            }
            
            id = R.id.image;
            ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, R.id.image);
            if (image == null) {
                break missingId;
            }
            
            // The root must be a FrameLayout, and variant 3 sends getRoot to asFrameLayout.
            return new BackgroundImageBinding((FrameLayout) rootView, background, image, 3);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
