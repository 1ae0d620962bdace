/*
 * Pairs a root ViewGroup with one content view. The caller passes in the variant, and getRoot uses
 * it to pick the cast: 0 gives RecyclerView, 1 gives LinearLayoutCompat, and anything else gives
 * FrameLayout.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ContainerBinding implements ViewBinding {
    public final int variant;
    public final View content;
    public final ViewGroup root;

    /**
     * variant must match the real class of viewGroup, or the cast in getRoot throws
     * ClassCastException.
     */
    public ContainerBinding(int variant, View view, ViewGroup viewGroup) {
        this.variant = variant;
        this.root = viewGroup;
        this.content = view;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        int variant = this.variant;
        ViewGroup viewGroup = this.root;
        switch (variant) {
            case 0:
                return (RecyclerView) viewGroup;
            case 1:
                return (LinearLayoutCompat) viewGroup;
            default:
                return (FrameLayout) viewGroup;
        }
    }
}
