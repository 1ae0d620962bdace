/*
 * Holds the views of a detail screen that exists in two layouts, one rooted in a ScrollView and
 * one in a ConstraintLayout. The constructor chosen sets type to 1 or 0, and getRoot uses it to
 * return either the scroll view or the constraint container. Several fields are typed View and
 * take a different widget in each layout, so callers must know the variant before casting them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import nu.veldezo.event_core.components.EventActionButton;
import nu.veldezo.event_core.components.EventButton;

public final class FragmentDetailBinding implements ViewBinding {

    public final View scrollView;
    public final ImageView actionImage;
    public final ConstraintLayout container;
    public final View checkbox;
    public final View separator;
    public final ImageView image;
    public final View card;
    public final View primaryButton;
    public final TextView label;
    public final View footer;
    public final View secondaryButton;
    /**
     * 0 for the constraint layout and 1 for the scroll layout; getRoot treats any value other than
     * 0 as the scroll layout.
     */
    public final int type;

    /**
     * In the scroll variant, footer receives the LinearLayout passed as primaryButton,
     * primaryButton receives the EventButton passed as card, and card receives a CardView.
     */
    public FragmentDetailBinding(ScrollView nestedScrollView, EventActionButton actionImage, ConstraintLayout container, AppCompatCheckBox checkbox, LinearLayout separatorLayout, ImageView scrollViewImage, CardView descriptionTitleText, EventButton card, TextView descriptionText, LinearLayout primaryButton, EventButton secondaryButton) {
        this.type = 1;
        this.scrollView = nestedScrollView;
        this.actionImage = actionImage;
        this.container = container;
        this.checkbox = checkbox;
        this.separator = separatorLayout;
        this.image = scrollViewImage;
        this.card = descriptionTitleText;
        this.primaryButton = card;
        this.label = descriptionText;
        this.footer = primaryButton;
        this.secondaryButton = secondaryButton;
    }

    /**
     * In the constraint variant, scrollView holds an ImageView, secondaryButton a Guideline and
     * footer a TextView; scrollView is not cast here because getRoot returns container for type 0.
     */
    public FragmentDetailBinding(ConstraintLayout layout, ImageView titleText, View checkbox, View infoSeparator, ImageView subtitleText, View descriptionImage, ImageView actionImageView, TextView staticLabel, TextView primaryView, Guideline primaryButton, TextView secondaryButton) {
        this.type = 0;
        this.container = layout;
        this.image = titleText;
        this.checkbox = checkbox;
        this.separator = infoSeparator;
        this.scrollView = subtitleText;
        this.card = descriptionImage;
        this.actionImage = actionImageView;
        this.label = staticLabel;
        this.primaryButton = primaryView;
        this.secondaryButton = primaryButton;
        this.footer = secondaryButton;
    }

    /**
     * The ScrollView cast holds only for the scroll variant; for type 0 the field holds an
     * ImageView, which is why that case returns container instead.
     */
    @Override
    public View getRoot() {
        switch (this.type) {
            case 0:
                return this.container;
            default:
                return (ScrollView) this.scrollView;
        }
    }

}
