/*
 * Holds the views of the extended event card, which has the same ConstraintLayout-rooted shape as
 * ItemEventCardBinding plus one more text field. The constructor only stores references and
 * getRoot returns the root layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import nu.veldezo.event_core.components.EventButton;

/**
 * View binding with a constraint layout root, two buttons, an image and five texts.
 */
public final class ItemEventCardExtendedBinding implements ViewBinding {

    public final ConstraintLayout rootLayout;

    public final EventButton primaryButton;

    public final EventButton secondaryButton;

    public final TextView detailText;

    public final TextView extraText;

    public final TextView footerText;

    public final ImageView image;

    public final TextView subtitleText;

    public final TextView titleText;

    /**
     * Arguments follow the order of ItemEventCardBinding's constructor with extraText added last;
     * the ImageView arrives as localeImage and is stored in image, and subtitleView goes to
     * subtitleText.
     */
    public ItemEventCardExtendedBinding(
        ConstraintLayout layout,
        EventButton primaryButton,
        TextView titleText,
        ImageView localeImage,
        EventButton secondaryButton,
        TextView subtitleView,
        TextView detailText,
        TextView footerText,
        TextView extraText
    ) {
        this.rootLayout = layout;
        this.primaryButton = primaryButton;
        this.titleText = titleText;
        this.image = localeImage;
        this.secondaryButton = secondaryButton;
        this.subtitleText = subtitleView;
        this.detailText = detailText;
        this.footerText = footerText;
        this.extraText = extraText;
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }

}
