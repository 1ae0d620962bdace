/*
 * Holds the views of an event detail screen whose root is a NestedScrollView, along with two
 * nested bindings for included layouts. The constructor only stores references. getRoot always
 * returns the scroll view, and the nested bindings keep their own roots, reached through their own
 * getRoot methods.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import nu.veldezo.event_core.components.EventButton;

/**
 * View binding with a nested scroll view root that also holds two included bindings.
 */
public final class FragmentEventDetailBinding implements ViewBinding {

    public final NestedScrollView scrollView;
    public final ConstraintLayout contentLayout;
    public final EventButton actionButton;
    public final ImageView headerImage;
    public final ImageView logoImage;
    public final ImageView headerLogo;
    public final ImageView badgeImage;
    public final View divider;
    /**
     * As a LayoutContainerBinding, its root follows that binding's own type value rather than
     * anything in this class.
     */
    public final LayoutContainerBinding eventCard;
    public final BackgroundImageBinding eventStatus;

    /**
     * Parameter names differ from field names: buttonView goes to actionButton, expandedLayout to
     * contentLayout and infoIcon to badgeImage.
     */
    public FragmentEventDetailBinding(NestedScrollView nestedScrollView, ImageView headerImage, EventButton buttonView, ConstraintLayout expandedLayout, View contentDivider, ImageView headerLogo, LayoutContainerBinding eventCard, BackgroundImageBinding eventStatus, ImageView logoImage, ImageView infoIcon) {
        this.scrollView = nestedScrollView;
        this.headerImage = headerImage;
        this.actionButton = buttonView;
        this.contentLayout = expandedLayout;
        this.divider = contentDivider;
        this.headerLogo = headerLogo;
        this.eventCard = eventCard;
        this.eventStatus = eventStatus;
        this.logoImage = logoImage;
        this.badgeImage = infoIcon;
    }

    @Override
    public View getRoot() {
        return this.scrollView;
    }

}
