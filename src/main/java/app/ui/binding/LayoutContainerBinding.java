/*
 * Binds layouts that share a three-view shape: an outer view, a spacer slot and a content slot.
 * The type number set by each constructor tells getRoot which field is the root and which class to
 * cast it to. bind handles the frame-rooted variant by finding two ImageViews and recording type
 * 5. getContentView returns content unchanged in every variant.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.mylaps.eventapp.westminster.R;

import androidx.viewbinding.ViewBindings;

/**
 * View binding shared by several layouts; the variant decides which view is the root.
 */
public final class LayoutContainerBinding implements ViewBinding {

    public final int type;
    public final View view;
    public final View spacer;
    public final View content;

    /**
     * The caller chooses type, and the views must fit it: with 1 content must be a
     * CoordinatorLayout, with 2 or 3 view must be a LinearLayout, with 4 a CardView and with 5 a
     * FrameLayout.
     */
    public LayoutContainerBinding(View view, ImageView imageView, View content, int type) {
        this.type = type;
        this.view = view;
        this.spacer = imageView;
        this.content = content;
    }

    public final View getContentView() {
        return this.content;
    }

    /**
     * Requires R.id.background and R.id.image under view, and view itself must be a FrameLayout;
     * background goes into spacer and the image into content, so getContentView returns the image
     * here.
     */
    public static LayoutContainerBinding bind(View view) {
        int id = R.id.background;
        ImageView background = (ImageView) ViewBindings.findChildViewById(view, id);
        if (background != null) {
            id = R.id.image;
            ImageView badgeImage = (ImageView) ViewBindings.findChildViewById(view, id);
            if (badgeImage != null) {
                return new LayoutContainerBinding((FrameLayout) view, background, badgeImage, 5);
            }
        }
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    /**
     * Casts view for every type, so it is meant for types 2 and 3, whose view is a LinearLayout;
     * for any other view class it throws ClassCastException.
     */
    public final LinearLayout getContentLayout() {
        switch (this.type) {
            case 2:
                return (LinearLayout) this.view;
            default:
                return (LinearLayout) this.view;
        }
    }

    /**
     * Type 1 is the only case that returns content rather than view; type 0 and unknown values
     * return view without a cast.
     */
    @Override
    public View getRoot() {
        switch (this.type) {
            case 1:
                return (CoordinatorLayout) this.content;
            case 2:
                return (LinearLayout) this.getContentLayout();
            case 3:
                return (LinearLayout) this.getContentLayout();
            case 4:
                return (CardView) this.view;
            case 5:
                return (FrameLayout) this.view;
            default:
                return this.view;
        }
    }

    /**
     * In the linear variant 2, the TextView becomes content and the Space becomes the spacer.
     */
    public LayoutContainerBinding(LinearLayout layout, TextView view, Space space) {
        this.type = 2;
        this.view = layout;
        this.content = view;
        this.spacer = space;
    }

}
