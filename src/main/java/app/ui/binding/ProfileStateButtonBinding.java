package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mylaps.eventapp.westminster.R;

/**
 * View binding for the profile_state_button layout, merged into the EventProfileStateButton card.
 */
public final class ProfileStateButtonBinding implements ViewBinding {

    public final ViewGroup root;

    public final ImageView background;

    public final ImageView image;

    public final ProgressBar progress;

    public ProfileStateButtonBinding(ViewGroup root, ImageView background, ImageView image, ProgressBar progress) {
        this.root = root;
        this.background = background;
        this.image = image;
        this.progress = progress;
    }

    @Override
    public ViewGroup getRoot() {
        return root;
    }

    public static ProfileStateButtonBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        inflater.inflate(R.layout.profile_state_button, parent);
        int[] ids = {R.id.background, R.id.image, R.id.progress};
        for (int id : ids) {
            if (ViewBindings.findChildViewById(parent, id) == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(parent.getResources().getResourceName(id)));
            }
        }
        return new ProfileStateButtonBinding(parent, ViewBindings.findChildViewById(parent, R.id.background), ViewBindings.findChildViewById(parent, R.id.image), ViewBindings.findChildViewById(parent, R.id.progress));
    }
}
