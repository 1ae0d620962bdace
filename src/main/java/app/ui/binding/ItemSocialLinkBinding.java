/*
 * Binds a social-link row made of a RelativeLayout with a divider, two images and a name. inflate
 * inflates the row, adds it to the given LinearLayout, then looks up the required children and
 * passes them to the type-1 constructor, using the root as both root and container. getRoot
 * returns the root for every type value.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.mylaps.eventapp.westminster.R;

import androidx.viewbinding.ViewBindings;

/**
 * View binding for the item_social_link layout; inflating adds the item to the given parent.
 */
public final class ItemSocialLinkBinding implements ViewBinding {

    /**
     * 0 or 1 depending on the constructor used; getRoot returns root either way.
     */
    public final int type;
    public final RelativeLayout root;
    public final ImageView image;
    public final RelativeLayout container;
    public final View divider;
    public final ImageView linkImage;
    public final TextView name;

    /**
     * Here the parameter named linkView lands in image and the one named image lands in linkImage,
     * so callers must pass the views in this order.
     */
    public ItemSocialLinkBinding(RelativeLayout layout, ImageView linkView, RelativeLayout container, View divider, ImageView image, TextView nameText) {
        this.type = 0;
        this.root = layout;
        this.image = linkView;
        this.container = container;
        this.divider = divider;
        this.linkImage = image;
        this.name = nameText;
    }

    public ItemSocialLinkBinding(RelativeLayout layout, RelativeLayout container, View divider, ImageView image, ImageView linkImage, TextView name) {
        this.type = 1;
        this.root = layout;
        this.container = container;
        this.divider = divider;
        this.image = image;
        this.linkImage = linkImage;
        this.name = name;
    }

    /**
     * Passing false and then calling addView attaches the row to layout exactly once, before any
     * lookup, so a failed lookup throws with the row already in layout. Four children are
     * required: divider, image, linkImage and name.
     */
    public static ItemSocialLinkBinding inflate(LayoutInflater inflater, LinearLayout layout) {
        View item = inflater.inflate(R.layout.item_social_link, layout, false);
        layout.addView(item);
        // The cast requires the item layout's root to be a RelativeLayout; the same object is
        // later passed as both root and container.
        RelativeLayout layout2 = (RelativeLayout) item;
        int id = R.id.divider;
        View divider = ViewBindings.findChildViewById(item, id);
        if (divider != null) {
            id = R.id.image;
            ImageView image = (ImageView) ViewBindings.findChildViewById(item, id);
            if (image != null) {
                id = R.id.linkImage;
                ImageView linkImage = (ImageView) ViewBindings.findChildViewById(item, id);
                if (linkImage != null) {
                    id = R.id.name;
                    TextView name = (TextView) ViewBindings.findChildViewById(item, id);
                    if (name != null) {
                        return new ItemSocialLinkBinding(layout2, layout2, divider, image, linkImage, name);
                    }
                }
            }
        }
        String name = item.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    @Override
    public View getRoot() {
        switch (this.type) {
            default:
                return this.root;
        }
    }

}
