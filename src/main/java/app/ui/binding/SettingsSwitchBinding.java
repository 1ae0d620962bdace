/*
 * Binds a settings row in several shapes identified by variant, with each constructor filling the
 * same six view fields with different widget types. bind takes a RelativeLayout row, finds its
 * divider, icon ImageView, title and SwitchMaterial, and produces variant 2. inflate inflates
 * item_settings_switch detached and passes the result to bind. getRoot and the two cast helpers
 * turn root back into the layout class that the variant stands for.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.mylaps.eventapp.westminster.R;

import androidx.viewbinding.ViewBindings;

public final class SettingsSwitchBinding implements ViewBinding {
    public final int variant;
    public final View divider;
    public final View icon;
    public final ImageView image;
    public final ViewGroup root;
    public final TextView title;
    public final View toggle;

    /**
     * Variant 0 has a ConstraintLayout root. divider holds an ImageView, icon a CardView and
     * toggle a TextView.
     */
    public SettingsSwitchBinding(ConstraintLayout constraintLayout, ImageView imageView, TextView textView, ImageView imageView2, CardView cardView, TextView textView2) {
        this.variant = 0;
        this.root = constraintLayout;
        this.image = imageView;
        this.title = textView;
        this.divider = imageView2;
        this.icon = cardView;
        this.toggle = textView2;
    }

    /**
     * Variant 4 matches variant 0 except that icon is a plain View. getRoot reaches
     * asConstraintLayout for it through the default branch.
     */
    public SettingsSwitchBinding(ConstraintLayout constraintLayout, ImageView imageView, View view, ImageView imageView2, TextView textView, TextView textView2) {
        this.variant = 4;
        this.root = constraintLayout;
        this.image = imageView;
        this.icon = view;
        this.divider = imageView2;
        this.title = textView;
        this.toggle = textView2;
    }

    /**
     * Variant 2 is the constructor bind uses. The row is passed twice, so root and divider both
     * hold the RelativeLayout. toggle gets the view found by the divider ID, image gets the icon
     * ImageView, and icon gets the SwitchMaterial.
     */
    public SettingsSwitchBinding(RelativeLayout relativeLayout, RelativeLayout relativeLayout2, View view, ImageView imageView, TextView textView, SwitchMaterial switchMaterial) {
        this.variant = 2;
        this.root = relativeLayout;
        this.divider = relativeLayout2;
        this.toggle = view;
        this.image = imageView;
        this.title = textView;
        this.icon = switchMaterial;
    }

    /**
     * Every branch does the same cast, so root must be a ConstraintLayout or this throws
     * ClassCastException.
     */
    public final ConstraintLayout asConstraintLayout() {
        switch (this.variant) {
            case 0:
                return (ConstraintLayout) this.root;
            default:
                return (ConstraintLayout) this.root;
        }
    }

    /**
     * Every branch does the same cast, so root must be a RelativeLayout.
     */
    public final RelativeLayout asRelativeLayout() {
        switch (this.variant) {
            case 2:
                return (RelativeLayout) this.root;
            default:
                return (RelativeLayout) this.root;
        }
    }

    /**
     * The cast to RelativeLayout comes first, so a view of another class fails with
     * ClassCastException before any lookup. The divider, icon, title and toggle are then looked up
     * in order, and id names the first missing one in the exception.
     */
    public static SettingsSwitchBinding bind(View view) {
        RelativeLayout relativeLayout = (RelativeLayout) view;
        int id = R.id.divider;
        View dividerView = ViewBindings.findChildViewById(view, R.id.divider);
        if (dividerView != null) {
            id = R.id.icon;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.icon);
            if (imageView != null) {
                id = R.id.title;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.title);
                if (textView != null) {
                    id = R.id.toggle;
                    SwitchMaterial switchMaterial = (SwitchMaterial) ViewBindings.findChildViewById(view, R.id.toggle);
                    if (switchMaterial != null) {
                        return new SettingsSwitchBinding(relativeLayout, relativeLayout, dividerView, imageView, textView, switchMaterial);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * attachToRoot is false, so the parent only supplies layout parameters and the returned row
     * has not been added to it.
     */
    public static SettingsSwitchBinding inflate(LayoutInflater layoutInflater, ViewGroup recyclerView) {
        return bind(layoutInflater.inflate(R.layout.item_settings_switch, recyclerView, false));
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        // Variant 0 and the default branch, which includes 4, go through asConstraintLayout.
        // Variants 2 and 3 go through asRelativeLayout, and variant 1 casts root to LinearLayout
        // directly.
        switch (this.variant) {
            case 0:
                return asConstraintLayout();
            case 1:
                return (LinearLayout) this.root;
            case 2:
                return asRelativeLayout();
            case 3:
                return asRelativeLayout();
            default:
                return asConstraintLayout();
        }
    }

    /**
     * The caller chooses the variant, for example 1 or 3, which no other constructor here sets.
     */
    public SettingsSwitchBinding(ViewGroup viewGroup, ImageView imageView, View view, View view2, TextView textView, TextView textView2, int variant) {
        this.variant = variant;
        this.root = viewGroup;
        this.image = imageView;
        this.divider = view;
        this.icon = view2;
        this.title = textView;
        this.toggle = textView2;
    }
}
