/*
 * Holds the views of a profile-state widget: image, state button, label and progress, plus an icon
 * and initials for one layout. Three constructors fill these shared fields. The settings-image
 * constructor puts the same views into icon and stateButton, and into initials and label, while
 * the other two leave icon and initials null. getRoot casts the root by variant.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.github.lzyzsd.circleprogress.DonutProgress;

import nu.veldezo.event_core.components.EventProfileStateButton;

public final class ProfileStateBinding implements ViewBinding {
    // Selects which of the layouts sharing this class the instance was built for
    public final int variant;
    public final ViewGroup rootView;
    
    public final ImageView image;
    
    public final View stateButton;
    
    public final View label;
    
    public final View progress;

    /**
     * icon and initials are set only by the settings-image constructor and are null otherwise, so
     * callers must check them before use.
     */
    public final ImageView icon;

    public final TextView initials;
    
    public ProfileStateBinding(
        ViewGroup rootView,
        ImageView image,
        View stateButton,
        View label,
        View progress,
        int variant
    ) {
        // Takes variant from the caller, and getRoot casts to FrameLayout for 1 and to
        // ConstraintLayout for any other value, so the number must match the root's real type.
        this.variant = variant;
        this.rootView = rootView;
        this.image = image;
        this.stateButton = stateButton;
        this.label = label;
        this.progress = progress;
        this.icon = null;
        this.initials = null;
    }

    // item_settings_image: the avatar over a tinted background, with the initials while there is no avatar
    public ProfileStateBinding(
        ConstraintLayout rootView,
        ImageView background,
        ImageView image,
        TextView initials,
        DonutProgress progress,
        int variant
    ) {
        this.variant = variant;
        this.rootView = rootView;
        // Both icon and stateButton name one background view, and initials and label name one text
        // view, so either field reaches the same object.
        this.icon = background;
        this.stateButton = background;
        this.image = image;
        this.initials = initials;
        this.label = initials;
        this.progress = progress;
    }
    
    public ProfileStateBinding(
        ConstraintLayout rootView,
        EventProfileStateButton stateButton,
        ImageView image,
        TextView label,
        DonutProgress progress
    ) {
        this.variant = 0;
        this.rootView = rootView;
        this.stateButton = stateButton;
        this.image = image;
        this.label = label;
        this.progress = progress;
        this.icon = null;
        this.initials = null;
    }
    
    /**
     * Both branches cast rootView alike; a root that is not a ConstraintLayout throws
     * ClassCastException.
     */
    public final ConstraintLayout asConstraintLayout() {
        switch (variant) {
            case 0:
                return (ConstraintLayout) rootView;
            default:
                return (ConstraintLayout) rootView;
        }
    }
    
    @Override
    public final View getRoot() {
        switch (variant) {
            case 0:
                return asConstraintLayout();
            case 1:
                return (FrameLayout) rootView;
            default:
                return asConstraintLayout();
        }
    }
}
