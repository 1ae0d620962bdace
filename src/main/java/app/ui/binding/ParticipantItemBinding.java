/*
 * Inflates participant_item and holds its root and eight child views. inflate finds the eight
 * children by id in one loop, throwing on the first one that is absent, then casts each to its
 * field type. The root CardView is the view inflate returns; with attachToParent true,
 * LayoutInflater returns the parent instead, and the lookups and the CardView cast then act on the
 * parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mylaps.eventapp.westminster.R;

import nu.veldezo.event_core.components.EventProfileStateButton;

/**
 * View binding for the participant_item layout (a participant on the tracking map's pager).
 */
public final class ParticipantItemBinding implements ViewBinding {

    public final CardView root;

    public final EventProfileStateButton followButton;

    public final CardView gpsStatusCard;

    public final ImageView gpsStatusIcon;

    public final ImageView image;

    public final TextView initials;

    public final TextView name;

    public final TextView number;

    public final TextView status;

    public ParticipantItemBinding(CardView root, EventProfileStateButton followButton, CardView gpsStatusCard, ImageView gpsStatusIcon, ImageView image, TextView initials, TextView name, TextView number, TextView status) {
        this.root = root;
        this.followButton = followButton;
        this.gpsStatusCard = gpsStatusCard;
        this.gpsStatusIcon = gpsStatusIcon;
        this.image = image;
        this.initials = initials;
        this.name = name;
        this.number = number;
        this.status = status;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ParticipantItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View layout = inflater.inflate(R.layout.participant_item, parent, attachToParent);
        // This order must match the casts and constructor arguments below: views[0] is the follow
        // button and views[7] the status, so reordering only one side wires views to the wrong
        // fields or throws ClassCastException.
        int[] ids = {R.id.follow_button, R.id.gps_status_card, R.id.gps_status_icon, R.id.image, R.id.initials, R.id.name, R.id.number, R.id.status};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(layout, ids[i]);
            // The first id not found stops the loop with its resource name; a layout lacking
            // R.id.gps_status_icon, for example, fails at index 2.
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(layout.getResources().getResourceName(ids[i])));
            }
        }
        // Each cast must match the view's class in the layout: index 0 an EventProfileStateButton,
        // 1 a CardView, 2 and 3 ImageViews, 4 to 7 TextViews.
        return new ParticipantItemBinding((CardView) layout, (EventProfileStateButton) views[0], (CardView) views[1], (ImageView) views[2], (ImageView) views[3], (TextView) views[4], (TextView) views[5], (TextView) views[6], (TextView) views[7]);
    }
}
