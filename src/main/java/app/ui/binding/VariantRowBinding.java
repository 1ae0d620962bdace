/*
 * Holds a root and three view slots for row layouts told apart by variant, plus inflate, which
 * builds the countries row. For variant 1 the fields are laid out differently: second holds the
 * ConstraintLayout root that getRoot returns, and rootView holds the inner LinearLayout container
 * that getCountryContainer hands out. For the other variants getRoot casts rootView, and its
 * default branch returns it with no cast.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mylaps.eventapp.westminster.R;

import nu.veldezo.event_core.components.EventButton;

public final class VariantRowBinding implements ViewBinding {
    // Selects which of the layouts sharing this class the instance was built for
    public final int variant;
    /**
     * Typed View because the first constructor accepts any View; in variant 1 this field holds the
     * inner container, not the root.
     */
    public final View rootView;
    
    public final View first;
    
    public final View second;
    
    public final View third;
    
    public VariantRowBinding(
        View rootView,
        ImageView first,
        TextView second,
        View third,
        int variant
    ) {
        this.variant = variant;
        this.rootView = rootView;
        this.first = first;
        this.second = second;
        this.third = third;
    }
    
    public VariantRowBinding(
        ViewGroup rootView,
        TextView second,
        View first,
        TextView third,
        int variant
    ) {
        this.variant = variant;
        this.rootView = rootView;
        this.second = second;
        this.first = first;
        this.third = third;
    }
    
    /**
     * Parameter order differs from field meaning here: the ConstraintLayout goes into second and
     * the LinearLayout into rootView. asConstraintLayout and getCountryContainer both depend on
     * that arrangement.
     */
    public VariantRowBinding(
        ConstraintLayout second,
        EventButton third,
        View first,
        LinearLayout rootView
    ) {
        this.variant = 1;
        this.second = second;
        this.third = third;
        this.first = first;
        this.rootView = rootView;
    }
    
    public VariantRowBinding(
        LinearLayout rootView,
        LinearLayout third,
        TextView second,
        LinearLayout first
    ) {
        this.variant = 2;
        this.rootView = rootView;
        this.third = third;
        this.second = second;
        this.first = first;
    }
    
    /**
     * Both branches cast the same way; getRoot reaches this for variants 0 and 2.
     */
    public final LinearLayout asLinearLayout() {
        switch (variant) {
            case 0:
                return (LinearLayout) rootView;
            default:
                return (LinearLayout) rootView;
        }
    }
    
    /** The events overview's countries row (variant 1): a title, the countries' container and the all-countries button. */
    public static VariantRowBinding inflate(ViewGroup parent) {
        // Inflates without attaching to the parent, so the parent only supplies layout parameters
        // and the caller adds the row itself.
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_events_overview_countries, parent, false);
        // The arguments follow the four-argument constructor: the inflated root becomes second,
        // all_countries becomes third, title becomes first, and country_container becomes
        // rootView.
        return new VariantRowBinding((ConstraintLayout) root, (EventButton) root.findViewById(R.id.all_countries),
            root.findViewById(R.id.title), (LinearLayout) root.findViewById(R.id.country_container));
    }

    /** The countries row's container that its country views are added to (variant 1). */
    public final View getCountryContainer() {
        return rootView;
    }

    /**
     * Variant 1 returns second, which holds the countries row's root; 3, like every other value,
     * casts rootView.
     */
    public final ConstraintLayout asConstraintLayout() {
        switch (variant) {
            case 1:
                return (ConstraintLayout) second;
            case 3:
                return (ConstraintLayout) rootView;
            default:
                return (ConstraintLayout) rootView;
        }
    }
    
    @Override
    public final View getRoot() {
        // For example, a result of inflate (variant 1) returns second as a ConstraintLayout. A
        // variant outside 0 to 4 returns rootView as a plain View.
        switch (variant) {
            case 0:
                return asLinearLayout();
            case 1:
                return asConstraintLayout();
            case 2:
                return asLinearLayout();
            case 3:
                return asConstraintLayout();
            case 4:
                return asConstraintLayout();
            default:
                return rootView;
        }
    }
}
