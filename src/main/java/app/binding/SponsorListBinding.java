package app.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** The horizontal sponsor list (layout item_horizontal_sponsor_list): a RecyclerView that is its own root. */
public final class SponsorListBinding implements ViewBinding {
    public final RecyclerView root;
    public final RecyclerView list;
    public final int variant;

    public SponsorListBinding(RecyclerView root, RecyclerView list, int variant) {
        this.root = root;
        this.list = list;
        this.variant = variant;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
