/*
 * Wraps an inflated horizontal-list layout whose root is itself a RecyclerView. The same
 * RecyclerView is stored in both list and secondList. Each inflate overload calls inflate with
 * attachToRoot false, so the parent only supplies layout parameters and the caller must add the
 * view.
 */
package app.ui.binding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mylaps.eventapp.westminster.R;

public final class HorizontalListBinding implements ViewBinding {
    public final int variant;
    public final RecyclerView list;
    public final RecyclerView secondList;

    public HorizontalListBinding(RecyclerView recyclerView, RecyclerView recyclerView2, int variant) {
        this.variant = variant;
        this.list = recyclerView;
        this.secondList = recyclerView2;
    }

    /**
     * If inflation returns null, this throws NullPointerException with the message rootView
     * instead of building a binding around a null list.
     */
    public static HorizontalListBinding inflate(LayoutInflater layoutInflater, RecyclerView recyclerView) {
        View inflate = layoutInflater.inflate(R.layout.item_horizontal_sports_list, recyclerView, false);
        if (inflate != null) {
            RecyclerView recyclerView2 = (RecyclerView) inflate;
            return new HorizontalListBinding(recyclerView2, recyclerView2, 1);
        }
        throw new NullPointerException("rootView");
    }

    /** The overview's horizontal list inflated for its parent list (not attached). */
    public static HorizontalListBinding inflate(LayoutInflater layoutInflater, ViewGroup parent) {
        RecyclerView list = (RecyclerView) layoutInflater.inflate(R.layout.item_horizontal_sports_list, parent, false);
        return new HorizontalListBinding(list, list, 1);
    }

    /**
     * Creates a LayoutInflater from the context and delegates to the ViewGroup overload.
     */
    public static HorizontalListBinding inflate(Context context, ViewGroup parent) {
        return inflate(LayoutInflater.from(context), parent);
    }

    @Override // androidx.viewbinding.ViewBinding
    public final RecyclerView getRoot() {
        // Every variant returns list, which lets the return type be narrowed to RecyclerView.
        switch (this.variant) {
            default:
                return this.list;
        }
    }
}
