/*
 * Binds an already inflated profile-follow item to typed fields. bind walks a fixed list of child
 * IDs and stops at the first one that ViewUtils.findChildView returns null for, throwing a
 * NullPointerException that names it. When every ID is found, it casts the root to
 * ConstraintLayout and passes ten of the views to the constructor. getRoot returns that
 * ConstraintLayout, so the item's root in the layout must be one.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.mylaps.eventapp.westminster.R;

import nu.veldezo.event_core.components.EventProfileStateButton;

import util.ViewUtils;

public final class ItemProfileFollowBinding implements ViewBinding {

    public final ConstraintLayout layout;

    public final EventProfileStateButton followButton;

    public final TextView status;

    public final TextView time;

    public final View divider;

    public final ImageView image;

    public final TextView initials;

    public final TextView position;

    public final DonutProgress progress;

    public final TextView name;

    /**
     * Arguments arrive in an order unlike the fields: divider second and followButton third, then
     * image, initials, name, position, progress, status and time, so callers must follow the
     * argument order.
     */
    public ItemProfileFollowBinding(ConstraintLayout layout, View divider, EventProfileStateButton followButton, ImageView image, TextView initialsView, TextView nameText, TextView positionText, DonutProgress progressView, TextView statusView, TextView timeView) {
        this.layout = layout;
        this.followButton = followButton;
        this.status = statusView;
        this.time = timeView;
        this.divider = divider;
        this.image = image;
        this.initials = initialsView;
        this.name = nameText;
        this.position = positionText;
        this.progress = progressView;
    }

    /**
     * Thirteen IDs are checked, from divider through time, and each must resolve to a non-null
     * view of the class it is cast to. followContainer, followImage, followProgress and
     * imageContainer take part in that check, so a layout without any of them fails to bind.
     */
    public static ItemProfileFollowBinding bind(View rootView) {
        // id is reassigned before each lookup, so when the nesting stops early it holds the ID of
        // the first view that was not found.
        int id = R.id.divider;
        View divider = ViewUtils.findChildView(id, rootView);
        if (divider != null) {
            id = R.id.followButton;
            EventProfileStateButton followButton = (EventProfileStateButton) ViewUtils.findChildView(id, rootView);
            if (followButton != null) {
                id = R.id.followContainer;
                CardView followContainer = (CardView) ViewUtils.findChildView(id, rootView);
                if (followContainer != null) {
                    id = R.id.followImage;
                    ImageView followImage = (ImageView) ViewUtils.findChildView(id, rootView);
                    if (followImage != null) {
                        id = R.id.followProgress;
                        // A ProgressBar is expected here, separate from the DonutProgress found
                        // later under R.id.progress; a different view class under either ID fails
                        // its cast with ClassCastException.
                        ProgressBar progressBar = (ProgressBar) ViewUtils.findChildView(id, rootView);
                        if (progressBar != null) {
                            id = R.id.image;
                            ImageView image = (ImageView) ViewUtils.findChildView(id, rootView);
                            if (image != null) {
                                id = R.id.imageContainer;
                                CardView container = (CardView) ViewUtils.findChildView(id, rootView);
                                if (container != null) {
                                    id = R.id.initials;
                                    TextView initialsView = (TextView) ViewUtils.findChildView(id, rootView);
                                    if (initialsView != null) {
                                        id = R.id.name;
                                        TextView nameView = (TextView) ViewUtils.findChildView(id, rootView);
                                        if (nameView != null) {
                                            id = R.id.position;
                                            TextView positionView = (TextView) ViewUtils.findChildView(id, rootView);
                                            if (positionView != null) {
                                                id = R.id.progress;
                                                DonutProgress progress = (DonutProgress) ViewUtils.findChildView(id, rootView);
                                                if (progress != null) {
                                                    id = R.id.status;
                                                    TextView statusView = (TextView) ViewUtils.findChildView(id, rootView);
                                                    if (statusView != null) {
                                                        id = R.id.time;
                                                        TextView timeView = (TextView) ViewUtils.findChildView(id, rootView);
                                                        if (timeView != null) {
                                                            // Reached only when all thirteen lookups succeed;
                                                            // the cast assumes rootView is a ConstraintLayout
                                                            // and throws ClassCastException otherwise.
                                                            return new ItemProfileFollowBinding((ConstraintLayout) rootView, divider, followButton, image, initialsView, nameView, positionView, progress, statusView, timeView);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if every view up to followImage is found but followProgress is missing, id
        // holds R.id.followProgress and the message reports that resource name.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    @Override
    public View getRoot() {
        return this.layout;
    }

}
