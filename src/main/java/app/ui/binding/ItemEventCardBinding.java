/*
 * Holds the views of an event card item rooted in a ConstraintLayout. The constructor only stores
 * references and getRoot returns that root, so the binding adds nothing beyond typed access to the
 * card's buttons, image and texts.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import nu.veldezo.event_core.components.EventButton;

/**
 * View binding with a constraint layout root, two buttons, an image and four texts.
 */
public final class ItemEventCardBinding implements ViewBinding {

    public final ConstraintLayout rootLayout;

    public final EventButton primaryButton;

    public final EventButton secondaryButton;

    public final TextView detailText;

    public final TextView footerText;

    public final ImageView image;

    public final TextView subtitleText;

    public final TextView titleText;

    /**
     * Arguments come in a different order from the fields: after the layout come the primary
     * button, title, image, secondary button, subtitle, detail and footer, and callers must follow
     * this order.
     */
    public ItemEventCardBinding(ConstraintLayout layout, EventButton primaryButton, TextView titleText, ImageView imageView, EventButton secondaryButton, TextView subtitleView, TextView detailText, TextView footerText) {
        this.rootLayout = layout;
        this.primaryButton = primaryButton;
        this.titleText = titleText;
        this.image = imageView;
        this.secondaryButton = secondaryButton;
        this.subtitleText = subtitleView;
        this.detailText = detailText;
        this.footerText = footerText;
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }

}
