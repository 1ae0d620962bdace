/*
 * Binds a card layout that comes in two shapes, told apart by variant. Variant 1 has a
 * ConstraintLayout root with a DonutProgress ring. Variant 0 has a LinearLayout on the outside and
 * a RecyclerView in the progress slot. Several shared fields are typed as View or ViewGroup
 * because each constructor puts different widget classes in them.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.github.lzyzsd.circleprogress.DonutProgress;

public final class DonutCardBinding implements ViewBinding {
    public final int variant;
    public final ImageView badge;
    public final ViewGroup container;
    public final ViewGroup content;
    public final View footer;
    public final View header;
    public final ImageView image;
    public final View progress;
    public final ConstraintLayout root;
    public final View subtitle;
    public final TextView title;

    /**
     * Variant 1 stores the outer ConstraintLayout in root. container is a CardView, footer and
     * subtitle are TextViews, and progress is the DonutProgress.
     */
    public DonutCardBinding(ConstraintLayout constraintLayout, View view, TextView textView, ConstraintLayout constraintLayout2, ImageView imageView, CardView cardView, TextView textView2, TextView textView3, DonutProgress donutProgress, ImageView imageView2) {
        this.variant = 1;
        this.root = constraintLayout;
        this.header = view;
        this.title = textView;
        this.content = constraintLayout2;
        this.image = imageView;
        this.container = cardView;
        this.footer = textView2;
        this.subtitle = textView3;
        this.progress = donutProgress;
        this.badge = imageView2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        // For variant 0 the outer view is stored in header, not root, so header is cast to
        // LinearLayout and returned. Any other variant returns the ConstraintLayout in root.
        switch (this.variant) {
            case 0:
                return (LinearLayout) this.header;
            default:
                return this.root;
        }
    }

    /**
     * Variant 0 puts the outer LinearLayout in header. root holds an inner ConstraintLayout,
     * subtitle holds an ImageView and progress holds a RecyclerView.
     */
    public DonutCardBinding(LinearLayout linearLayout, ImageView imageView, ConstraintLayout constraintLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, TextView textView, ImageView imageView2, ImageView imageView3, RecyclerView recyclerView, LinearLayout linearLayout4) {
        this.variant = 0;
        this.header = linearLayout;
        this.image = imageView;
        this.root = constraintLayout;
        this.content = linearLayout2;
        this.container = linearLayout3;
        this.title = textView;
        this.badge = imageView2;
        this.subtitle = imageView3;
        this.progress = recyclerView;
        this.footer = linearLayout4;
    }
}
