/*
 * Pairs a FrameLayout root with a RecyclerView; the constructor stores both and getRoot returns
 * the FrameLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FrameRecyclerBinding implements ViewBinding {
    public final FrameLayout rootView;
    
    public final RecyclerView list;
    
    public FrameRecyclerBinding(
        FrameLayout rootView,
        RecyclerView list
    ) {
        this.rootView = rootView;
        this.list = list;
    }
    
    @Override
    public final View getRoot() {
        return rootView;
    }
}
