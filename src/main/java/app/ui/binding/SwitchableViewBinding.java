/*
 * Holds a view and a container as a ViewBinding, where an integer variant chooses which of the two
 * getRoot returns. The two-argument constructor fixes the variant at 2, so its container becomes
 * the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding shared by several layouts; the variant decides which view is the root.
 */
public final class SwitchableViewBinding implements ViewBinding {

    public final int type;
    public final View view;
    public final View container;

    public SwitchableViewBinding(View view, View container, int type) {
        this.type = type;
        this.view = view;
        this.container = container;
    }

    /**
     * Returns the root view of this variant.
     */
    @Override
    public View getRoot() {
        // Variants 0 and 1 return view cast to TextView or CardView, so a view of another type
        // throws ClassCastException. Any other variant, such as 2 or -1, returns the container
        // cast to ConstraintLayout.
        switch (this.type) {
            case 0:
                return (TextView) this.view;
            case 1:
                return (CardView) this.view;
            default:
                return (ConstraintLayout) this.container;
        }
    }

    /**
     * Variant 2 makes getRoot return the container, not the text view.
     */
    public SwitchableViewBinding(ConstraintLayout container, TextView view) {
        this.type = 2;
        this.container = container;
        this.view = view;
    }
}
