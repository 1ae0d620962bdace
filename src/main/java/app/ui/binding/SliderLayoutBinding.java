/*
 * Holds a root and four generic slots, first, second, slider and label, for layouts told apart by
 * variants 0 to 6. Each constructor puts different widget types into the same slots, for example a
 * RangeSlider in label for one and an ImageView for another, so callers need the variant to know
 * what to cast. getRoot uses the variant to pick which field is the root and its type, and for
 * variants 2 and 6 that field is second, not rootView.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.slider.RangeSlider;

public final class SliderLayoutBinding implements ViewBinding {
    // Selects which of the layouts sharing this class the instance was built for
    public final int variant;
    public final ViewGroup rootView;
    
    public final View first;
    
    public final View second;
    
    public final View slider;
    
    public final View label;
    
    /**
     * Takes variant from the caller, and that value decides the cast in getRoot, so it must match
     * the real type of the root.
     */
    public SliderLayoutBinding(
        ViewGroup rootView,
        TextView first,
        View second,
        TextView slider,
        TextView label,
        int variant
    ) {
        this.variant = variant;
        this.rootView = rootView;
        this.first = first;
        this.second = second;
        this.slider = slider;
        this.label = label;
    }
    
    /**
     * The ConstraintLayout argument comes first and goes into second. With variant 2 or 6, getRoot
     * returns it through asConstraintLayout; with 0, it returns the CardView root instead.
     */
    public SliderLayoutBinding(
        ConstraintLayout second,
        CardView rootView,
        ImageView label,
        TextView first,
        View slider,
        int variant
    ) {
        this.variant = variant;
        this.second = second;
        this.rootView = rootView;
        this.label = label;
        this.first = first;
        this.slider = slider;
    }
    
    /**
     * Always sets variant 0, for which getRoot casts the CardView root directly.
     */
    public SliderLayoutBinding(
        CardView rootView,
        TextView first,
        ImageView label,
        CardView second,
        TextView slider
    ) {
        this.variant = 0;
        this.rootView = rootView;
        this.first = first;
        this.label = label;
        this.second = second;
        this.slider = slider;
    }
    
    /**
     * Variant 4 is the one case in which asConstraintLayout returns rootView rather than second.
     */
    public SliderLayoutBinding(
        ConstraintLayout rootView,
        ImageView label,
        ConstraintLayout second,
        View slider,
        TextView first
    ) {
        this.variant = 4;
        this.rootView = rootView;
        this.label = label;
        this.second = second;
        this.slider = slider;
        this.first = first;
    }
    
    public SliderLayoutBinding(
        FrameLayout rootView,
        ProgressBar second,
        FrameLayout first,
        ImageView label,
        FrameLayout slider
    ) {
        this.variant = 3;
        this.rootView = rootView;
        this.second = second;
        this.first = first;
        this.label = label;
        this.slider = slider;
    }
    
    public SliderLayoutBinding(
        LinearLayout rootView,
        LinearLayout second,
        LinearLayout slider,
        RangeSlider label,
        TextView first
    ) {
        this.variant = 1;
        this.rootView = rootView;
        this.second = second;
        this.slider = slider;
        this.label = label;
        this.first = first;
    }
    
    // The split row (layout item_split, SplitsAdapter): the pace, progress, passing time and name of a split
    public SliderLayoutBinding(
        LinearLayout rootView,
        TextView label,
        LinearProgressIndicator first,
        TextView second,
        TextView slider,
        int variant
    ) {
        // The root here is a LinearLayout, so the variant passed must be 1 or 5, the only values
        // for which getRoot goes through asLinearLayout.
        this.variant = variant;
        this.rootView = rootView;
        this.label = label;
        this.first = first;
        this.second = second;
        this.slider = slider;
    }
    
    /**
     * Both branches cast rootView the same way, so a root that is not a FrameLayout throws
     * ClassCastException whatever the variant.
     */
    public final FrameLayout asFrameLayout() {
        switch (variant) {
            case 3:
                return (FrameLayout) rootView;
            default:
                return (FrameLayout) rootView;
        }
    }
    
    public final LinearLayout asLinearLayout() {
        switch (variant) {
            case 1:
                return (LinearLayout) rootView;
            default:
                return (LinearLayout) rootView;
        }
    }
    
    /**
     * For example, an instance from the variant-4 constructor returns its rootView, while one
     * built with the ConstraintLayout first and variant 2 returns second.
     */
    public final ConstraintLayout asConstraintLayout() {
        switch (variant) {
            case 2:
                return (ConstraintLayout) second;
            case 4:
                return (ConstraintLayout) rootView;
            default:
                return (ConstraintLayout) second;
        }
    }
    
    @Override
    public final View getRoot() {
        // Variant 0 maps to CardView, 1 and 5 to LinearLayout, 2, 4 and 6 to ConstraintLayout, and
        // 3 and any other number to FrameLayout.
        switch (variant) {
            case 0:
                return (CardView) rootView;
            case 1:
                return asLinearLayout();
            case 2:
                return asConstraintLayout();
            case 3:
                return asFrameLayout();
            case 4:
                return asConstraintLayout();
            case 5:
                return asLinearLayout();
            case 6:
                return asConstraintLayout();
            default:
                return asFrameLayout();
        }
    }
}
