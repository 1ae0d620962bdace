/*
 * Inflates the item_notification_participant layout for a RecyclerView row and binds its children
 * to typed fields. The three-argument inflate, shaped for onCreateViewHolder, forwards to the
 * RecyclerView form. That form inflates without attaching, looks up every required child with
 * ViewBindings.findChildViewById and passes the views to the constructor, and a missing child ends
 * in a NullPointerException naming its ID. getRoot returns the CardView root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mylaps.eventapp.westminster.R;

import androidx.viewbinding.ViewBindings;

/**
 * View binding for the item_notification_participant layout.
 */
public final class ItemNotificationParticipantBinding implements ViewBinding {

    public final CardView cardView;

    public final AppCompatButton button;

    public final ImageView image;

    public final ImageView indicator;

    public final TextView initials;

    public final TextView time;

    public final TextView title;

    public ItemNotificationParticipantBinding(CardView view, AppCompatButton button, ImageView imageView, ImageView indicatorView, TextView initialsView, TextView timeView, TextView titleText) {
        this.cardView = view;
        this.button = button;
        this.image = imageView;
        this.indicator = indicatorView;
        this.initials = initialsView;
        this.time = timeView;
        this.title = titleText;
    }

    // onCreateViewHolder's form; the parent is the RecyclerView
    public static ItemNotificationParticipantBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, (RecyclerView) parent);
    }

    /**
     * Passing false to inflate keeps the row detached, since RecyclerView adds rows itself, while
     * the parent still supplies layout params. All seven IDs (button, image, imageContainer,
     * indicator, initials, time and title) must be present, and the root must be a CardView or the
     * final cast throws.
     */
    public static ItemNotificationParticipantBinding inflate(LayoutInflater inflater, RecyclerView view) {
        View layout = inflater.inflate(R.layout.item_notification_participant, view, false);
        // The variable named button holds whichever ID is being looked up, so after a failed
        // search it still names the missing view.
        int button = R.id.button;
        AppCompatButton buttonView = (AppCompatButton) ViewBindings.findChildViewById(layout, button);
        if (buttonView != null) {
            button = R.id.image;
            ImageView image = (ImageView) ViewBindings.findChildViewById(layout, button);
            if (image != null) {
                button = R.id.imageContainer;
                CardView container = (CardView) ViewBindings.findChildViewById(layout, button);
                if (container != null) {
                    button = R.id.indicator;
                    ImageView indicatorView = (ImageView) ViewBindings.findChildViewById(layout, button);
                    if (indicatorView != null) {
                        button = R.id.initials;
                        TextView initialsView = (TextView) ViewBindings.findChildViewById(layout, button);
                        if (initialsView != null) {
                            button = R.id.time;
                            TextView timeView = (TextView) ViewBindings.findChildViewById(layout, button);
                            if (timeView != null) {
                                button = R.id.title;
                                TextView titleText = (TextView) ViewBindings.findChildViewById(layout, button);
                                if (titleText != null) {
                                    return new ItemNotificationParticipantBinding((CardView) layout, buttonView, image, indicatorView, initialsView, timeView, titleText);
                                }
                            }
                        }
                    }
                }
            }
        }
        // With button and image found but imageContainer missing, button holds R.id.imageContainer
        // here and the message names that resource.
        String name = layout.getResources().getResourceName(button);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    @Override
    public View getRoot() {
        return this.cardView;
    }

}
