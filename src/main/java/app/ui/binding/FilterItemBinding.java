/*
 * Wraps the views of one of five item layouts so callers reach them through the same fields,
 * whichever layout was inflated. Each constructor takes the views of one layout, stores them in
 * the shared fields and records a variant number in type. getRoot then switches on that number to
 * pick and cast the root, using getConstraintLayout or getLinearLayout for the constraint and
 * linear variants. The same field can hold a different view class in each variant, so readers must
 * check type before casting a field.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import nu.veldezo.event_core.components.FilterButton;

/**
 * View binding shared by several layouts with linear, card, constraint or frame roots.
 * Each constructor sets the variant that decides how the root is cast.
 */
public final class FilterItemBinding implements ViewBinding {

    public final ViewGroup root;
    public final View cardView;
    public final TextView titleText;
    public final View subtitleText;
    public final View imageView;
    /**
     * Set only by the constructors: 1 for the card layout, 2 and 3 for the two linear layouts, 4
     * for the constraint layout and 5 for the frame layout.
     */
    public final int type;

    /**
     * In the linear variant 3, the subtitle, image and card fields all hold Space views, so only
     * root and titleText carry content.
     */
    public FilterItemBinding(LinearLayout layout, TextView view, Space subtitleView, Space imageView, Space checkboxView) {
        this.type = 3;
        this.root = layout;
        this.titleText = view;
        this.subtitleText = subtitleView;
        this.imageView = imageView;
        this.cardView = checkboxView;
    }

    /**
     * In the card variant, root holds the second card, view2, while getRoot returns the first card
     * stored in cardView; code that wants the returned root should call getRoot and not read root.
     */
    public FilterItemBinding(CardView view, TextView titleView, ImageView imageView, CardView view2, TextView subtitleText) {
        this.type = 1;
        this.cardView = view;
        this.titleText = titleView;
        this.imageView = imageView;
        this.root = view2;
        this.subtitleText = subtitleText;
    }

    /**
     * subtitleText holds the FilterButton and cardView holds an inner LinearLayout, so both need a
     * cast to their real class before use.
     */
    public FilterItemBinding(LinearLayout layout, FilterButton buttonView, ImageView imageView, LinearLayout container, TextView titleText) {
        this.type = 2;
        this.root = layout;
        this.subtitleText = buttonView;
        this.imageView = imageView;
        this.cardView = container;
        this.titleText = titleText;
    }

    public FilterItemBinding(ConstraintLayout layout, CardView view, ImageView imageView, TextView titleText, View subtitleView) {
        this.type = 4;
        this.root = layout;
        this.cardView = view;
        this.imageView = imageView;
        this.titleText = titleText;
        this.subtitleText = subtitleView;
    }

    /**
     * In the frame variant, cardView holds a second ImageView and subtitleText holds a TextView.
     */
    public FilterItemBinding(FrameLayout layout, ImageView imageView, ImageView imageView2, TextView filterNameView, TextView cloudView) {
        this.type = 5;
        this.root = layout;
        this.imageView = imageView;
        this.cardView = imageView2;
        this.titleText = filterNameView;
        this.subtitleText = cloudView;
    }

    /**
     * Both branches cast root, so this suits only the constraint variant; on a linear, card or
     * frame root the cast throws ClassCastException.
     */
    public final ConstraintLayout getConstraintLayout() {
        switch (this.type) {
            case 0:
                return (ConstraintLayout) this.root;
            default:
                return (ConstraintLayout) this.root;
        }
    }

    /**
     * Valid for variants 2 and 3, whose root is a LinearLayout; every branch casts root the same
     * way, so on other variants it throws ClassCastException.
     */
    public final LinearLayout getLinearLayout() {
        switch (this.type) {
            case 2:
                return (LinearLayout) this.root;
            default:
                return (LinearLayout) this.root;
        }
    }

    /**
     * Variants 2 and 3 share the linear path and 4 uses the constraint path; 5 and any other
     * unmatched number fall to the frame cast.
     */
    @Override
    public View getRoot() {
        switch (this.type) {
            case 0:
                return (ConstraintLayout) this.getConstraintLayout();
            case 1:
                return (CardView) this.cardView;
            case 2:
                return (LinearLayout) this.getLinearLayout();
            case 3:
                return (LinearLayout) this.getLinearLayout();
            case 4:
                return (ConstraintLayout) this.getConstraintLayout();
            default:
                return (FrameLayout) this.root;
        }
    }

}
