/*
 * Holds the views of a screen whose root is a swipe-refresh layout, with header parts, a list,
 * texts and linear containers. The constructor only stores the references it is given, and no
 * lookup or null check happens here, so callers must pass views they have already found. getRoot
 * returns the root and nothing else reads these fields inside the class.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import nu.veldezo.event_core.components.EventSwipeRefreshLayout;

public final class EventFragmentBinding implements ViewBinding {
    public final EventSwipeRefreshLayout rootView;
    
    public final AppBarLayout appBar;
    
    public final ImageView icon;
    
    public final CardView avatar;
    
    public final ImageView image;
    
    public final ConstraintLayout contentLayout;
    
    /**
     * Holds a LayoutContainerBinding rather than a View, so the header's children are reached
     * through that object's own fields.
     */
    public final LayoutContainerBinding header;
    
    public final RecyclerView recyclerView;
    
    public final TextView title;
    
    public final TextView subtitle;
    
    public final LinearLayout actions;
    
    public final TextView label;
    
    public final LinearLayout details;
    
    public final LinearLayout extras;
    
    /**
     * Has the same type as rootView but comes from a separate argument, so the two fields may
     * refer to one object or to two.
     */
    public final EventSwipeRefreshLayout swipeRefresh;
    
    public EventFragmentBinding(
        EventSwipeRefreshLayout rootView,
        AppBarLayout appBar,
        ImageView icon,
        CardView avatar,
        ImageView image,
        ConstraintLayout contentLayout,
        LayoutContainerBinding header,
        RecyclerView recyclerView,
        TextView title,
        TextView subtitle,
        LinearLayout actions,
        TextView label,
        LinearLayout details,
        LinearLayout extras,
        EventSwipeRefreshLayout swipeRefresh
    ) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.icon = icon;
        this.avatar = avatar;
        this.image = image;
        this.contentLayout = contentLayout;
        this.header = header;
        this.recyclerView = recyclerView;
        this.title = title;
        this.subtitle = subtitle;
        this.actions = actions;
        this.label = label;
        this.details = details;
        this.extras = extras;
        this.swipeRefresh = swipeRefresh;
    }
    
    @Override
    public final View getRoot() {
        // Returns rootView, not swipeRefresh, even though both fields share a type.
        return rootView;
    }
}
