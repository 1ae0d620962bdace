/*
 * Holds a root and two slots typed Object, leftView and rightView, for variants 0 to 3 whose roots
 * differ in type. Both constructors take the variant from the caller and differ in argument order
 * and types. getRoot casts the root by that number.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class VariantLayoutBinding implements ViewBinding {
    // Selects which of the layouts sharing this class the instance was built for
    public final int variant;
    public final ViewGroup rootView;
    
    public final Object rightView;
    
    public final Object leftView;
    
    public VariantLayoutBinding(
        ViewGroup rootView,
        View rightView,
        ImageView leftView,
        int variant
    ) {
        this.variant = variant;
        this.rootView = rootView;
        this.rightView = rightView;
        this.leftView = leftView;
    }
    
    /**
     * Overloading picks the more specific constructor. Called as (root, a, b, 1) with a a View and
     * b an ImageView, the first constructor runs and a goes to rightView. If b is typed only as
     * View, this constructor runs instead and a goes to leftView.
     */
    public VariantLayoutBinding(
        ViewGroup rootView,
        Object leftView,
        Object rightView,
        int variant
    ) {
        this.variant = variant;
        this.rootView = rootView;
        this.leftView = leftView;
        this.rightView = rightView;
    }
    
    public final LinearLayout asLinearLayout() {
        switch (variant) {
            case 2:
                return (LinearLayout) rootView;
            default:
                return (LinearLayout) rootView;
        }
    }
    
    @Override
    public final View getRoot() {
        // Variant 0 means RelativeLayout, 1 ConstraintLayout, 3 FrameLayout, and 2 or any other
        // number LinearLayout.
        switch (variant) {
            case 0:
                return (RelativeLayout) rootView;
            case 1:
                return (ConstraintLayout) rootView;
            case 2:
                return asLinearLayout();
            case 3:
                return (FrameLayout) rootView;
            default:
                return asLinearLayout();
        }
    }
}
