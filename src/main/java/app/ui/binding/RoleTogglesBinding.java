/*
 * Serves several layouts through one class, with variant recording which one. bind gives variant 6
 * for a LinearLayout holding three RoleToggle children. inflate(LayoutInflater) gives variant 5
 * for a FrameLayout marker with background, border and icon images. inflate(LayoutInflater,
 * ViewGroup) gives variant 7 for toggle content inflated into a parent. The three role fields hold
 * whichever views the chosen layout supplies, getPin and getIcon read two of them, and getRoot
 * casts root according to variant.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mylaps.eventapp.westminster.R;

import nu.veldezo.event_core.components.RoleToggle;

import androidx.viewbinding.ViewBindings;

public final class RoleTogglesBinding implements ViewBinding {
    public final int variant;
    public final View participantToggleView;
    public final View root;
    public final View supporterToggleView;
    public final View volunteerToggleView;

    // RoleToggle's own content (layout toggle_role, merged into the toggle)
    public ImageView toggleIcon;
    public TextView toggleTitle;
    public TextView toggleText;

    /**
     * Variant 7 leaves the three role fields null and fills only root and the toggle content
     * fields. No other constructor assigns the toggle content fields, so they stay null for every
     * other variant.
     */
    public RoleTogglesBinding(ViewGroup root, ImageView toggleIcon, TextView toggleTitle, TextView toggleText) {
        this.variant = 7;
        this.root = root;
        this.participantToggleView = null;
        this.supporterToggleView = null;
        this.volunteerToggleView = null;
        this.toggleIcon = toggleIcon;
        this.toggleTitle = toggleTitle;
        this.toggleText = toggleText;
    }

    /**
     * Calls inflate with a non-null root and no attach flag, so the toggle views are added
     * straight into parent. It then searches parent for the icon, title and text, and stores
     * parent itself as root. id tracks the current lookup so the exception names whichever view is
     * missing.
     */
    public static RoleTogglesBinding inflate(LayoutInflater layoutInflater, ViewGroup parent) {
        layoutInflater.inflate(R.layout.toggle_role, parent);
        int id = R.id.toggle_icon;
        ImageView toggleIcon = (ImageView) ViewBindings.findChildViewById(parent, id);
        if (toggleIcon != null) {
            id = R.id.toggle_title;
            TextView toggleTitle = (TextView) ViewBindings.findChildViewById(parent, id);
            if (toggleTitle != null) {
                id = R.id.toggle_text;
                TextView toggleText = (TextView) ViewBindings.findChildViewById(parent, id);
                if (toggleText != null) {
                    return new RoleTogglesBinding(parent, toggleIcon, toggleTitle, toggleText);
                }
            }
        }
        String resourceName = parent.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The caller picks the variant and passes the three role views in participant, supporter,
     * volunteer order.
     */
    public RoleTogglesBinding(View view, View view2, View view3, View view4, int variant) {
        this.variant = variant;
        this.root = view;
        this.participantToggleView = view2;
        this.supporterToggleView = view3;
        this.volunteerToggleView = view4;
    }

    /**
     * The argument order differs from the field order. The second view goes to
     * participantToggleView, the ImageView to volunteerToggleView and the TextView to
     * supporterToggleView.
     */
    public RoleTogglesBinding(ViewGroup viewGroup, View view, ImageView imageView, TextView textView, int variant) {
        this.variant = variant;
        this.root = viewGroup;
        this.participantToggleView = view;
        this.volunteerToggleView = imageView;
        this.supporterToggleView = textView;
    }

    /**
     * The TextView fills supporterToggleView, and the two plain Views fill participantToggleView
     * and volunteerToggleView in that order.
     */
    public RoleTogglesBinding(ViewGroup viewGroup, TextView textView, View view, View view2, int variant) {
        this.variant = variant;
        this.root = viewGroup;
        this.supporterToggleView = textView;
        this.participantToggleView = view;
        this.volunteerToggleView = view2;
    }

    /**
     * Every branch does the same cast, so the result is either root as a ConstraintLayout or a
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
     * As with asConstraintLayout, both branches cast the same way, so root must be a FrameLayout.
     */
    public final FrameLayout asFrameLayout() {
        switch (this.variant) {
            case 1:
                return (FrameLayout) this.root;
            default:
                return (FrameLayout) this.root;
        }
    }

    /**
     * Both branches cast the same way, so root must be a LinearLayout.
     */
    public final LinearLayout asLinearLayout() {
        switch (this.variant) {
            case 2:
                return (LinearLayout) this.root;
            default:
                return (LinearLayout) this.root;
        }
    }

    /**
     * Looks up the participant, supporter and volunteer toggles by ID in that order and stops at
     * the first missing one, whose name goes into the exception. The passed view is cast to
     * LinearLayout for root. The binding gets variant 6, which getRoot maps to asLinearLayout.
     */
    public static RoleTogglesBinding bind(View view) {
        int id = R.id.participantToggle;
        RoleToggle roleToggle = (RoleToggle) ViewBindings.findChildViewById(view, R.id.participantToggle);
        if (roleToggle != null) {
            id = R.id.supporterToggle;
            RoleToggle roleToggle2 = (RoleToggle) ViewBindings.findChildViewById(view, R.id.supporterToggle);
            if (roleToggle2 != null) {
                id = R.id.volunteerToggle;
                RoleToggle roleToggle3 = (RoleToggle) ViewBindings.findChildViewById(view, R.id.volunteerToggle);
                if (roleToggle3 != null) {
                    return new RoleTogglesBinding((LinearLayout) view, roleToggle, roleToggle2, roleToggle3, 6);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Inflates marker_poi with a null parent, so the view is detached and gets no parent layout
     * parameters, then finds background, border and icon. Overload resolution picks the four-View
     * constructor. That puts background in participantToggleView, border in supporterToggleView
     * and icon in volunteerToggleView, and variant 5 makes getRoot use asFrameLayout.
     */
    public static RoleTogglesBinding inflate(LayoutInflater layoutInflater) {
        View inflate = layoutInflater.inflate(R.layout.marker_poi, null, false);
        int id = R.id.background;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.background);
        if (imageView != null) {
            id = R.id.border;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.border);
            if (imageView2 != null) {
                id = R.id.icon;
                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.icon);
                if (imageView3 != null) {
                    return new RoleTogglesBinding((FrameLayout) inflate, imageView, imageView2, imageView3, 5);
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    // The POI marker's pin (its background) and icon (layout marker_poi)
    public final View getPin() {
        return participantToggleView;
    }

    /**
     * Returns volunteerToggleView, which holds the marker's icon image when the binding comes from
     * the marker inflate.
     */
    public final View getIcon() {
        return volunteerToggleView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        // Variants 0 and 4 cast to ConstraintLayout, 1 and 5 to FrameLayout, and 2 and 6 to
        // LinearLayout. Variant 3, 7 or any other value returns root uncast, so the variant 7
        // toggle binding returns its parent whatever class that parent is.
        switch (this.variant) {
            case 0:
                return asConstraintLayout();
            case 1:
                return asFrameLayout();
            case 2:
                return asLinearLayout();
            case 4:
                return asConstraintLayout();
            case 5:
                return asFrameLayout();
            case 6:
                return asLinearLayout();
            default:
                return this.root;
        }
    }
}
