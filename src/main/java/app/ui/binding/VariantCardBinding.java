/*
 * Holds a root and three slots for layouts told apart by variant. Three typed constructors set
 * variants 2, 3 and 4, and a general constructor takes the number from the caller. getRoot casts
 * the root to the type that the number implies. first, second and third hold a TextView, an
 * ImageView or a plain View depending on the constructor, so readers cast according to variant.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class VariantCardBinding implements ViewBinding {
    // Selects which of the layouts sharing this class the instance was built for
    public final int variant;
    public final ViewGroup rootView;
    
    public final View third;
    
    public final View second;
    
    public final View first;
    
    public VariantCardBinding(
        ViewGroup rootView,
        View third,
        View second,
        View first,
        int variant
    ) {
        // Variants 0 and 1 are set only through this constructor: 0 makes getRoot cast the root to
        // CardView and 1 to LinearLayout.
        this.variant = variant;
        this.rootView = rootView;
        this.third = third;
        this.second = second;
        this.first = first;
    }
    
    public VariantCardBinding(
        LinearLayout rootView,
        ImageView third,
        View first,
        TextView second
    ) {
        this.variant = 3;
        this.rootView = rootView;
        this.third = third;
        this.first = first;
        this.second = second;
    }
    
    /**
     * A variant-2 root is a LinearLayoutCompat, which getRoot casts directly rather than through
     * asLinearLayout.
     */
    public VariantCardBinding(
        LinearLayoutCompat rootView,
        TextView second,
        TextView first,
        ImageView third
    ) {
        this.variant = 2;
        this.rootView = rootView;
        this.second = second;
        this.first = first;
        this.third = third;
    }
    
    public VariantCardBinding(
        ConstraintLayout rootView,
        TextView second,
        ImageView third,
        TextView first
    ) {
        this.variant = 4;
        this.rootView = rootView;
        this.second = second;
        this.third = third;
        this.first = first;
    }
    
    /**
     * Both branches cast the same way; getRoot reaches this for variants 1 and 3.
     */
    public final LinearLayout asLinearLayout() {
        switch (variant) {
            case 1:
                return (LinearLayout) rootView;
            default:
                return (LinearLayout) rootView;
        }
    }
    
    @Override
    public final View getRoot() {
        // Variant 4, like any unknown number, falls to the default branch and is cast to
        // ConstraintLayout.
        switch (variant) {
            case 0:
                return (CardView) rootView;
            case 1:
                return asLinearLayout();
            case 2:
                return (LinearLayoutCompat) rootView;
            case 3:
                return asLinearLayout();
            default:
                return (ConstraintLayout) rootView;
        }
    }
}
