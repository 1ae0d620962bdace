/*
 * Binds several small layouts that share a root, a content view, an icon, a title and a subtitle
 * but differ in root class. The int variant selects that class. getRoot casts root to LinearLayout
 * for 0, ConstraintLayout for 1 and 3, RelativeLayout for 2, and FrameLayout for anything else.
 * The three constructors differ in argument order and types, and the third always sets variant 1.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class MultiLayoutBinding implements ViewBinding {
    public final int variant;
    public final View content;
    public final View icon;
    public final ViewGroup root;
    public final View subtitle;
    public final View title;

    public MultiLayoutBinding(ViewGroup viewGroup, ViewGroup viewGroup2, ImageView imageView, TextView textView, TextView textView2, int variant) {
        this.variant = variant;
        this.root = viewGroup;
        this.content = viewGroup2;
        this.icon = imageView;
        this.title = textView;
        this.subtitle = textView2;
    }

    /**
     * Both branches do the same cast, so this throws ClassCastException whenever root is not a
     * ConstraintLayout, whatever the variant.
     */
    public final ConstraintLayout asConstraintLayout() {
        switch (this.variant) {
            case 1:
                return (ConstraintLayout) this.root;
            default:
                return (ConstraintLayout) this.root;
        }
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        switch (this.variant) {
            case 0:
                return (LinearLayout) this.root;
            case 1:
                return asConstraintLayout();
            case 2:
                return (RelativeLayout) this.root;
            case 3:
                return asConstraintLayout();
            default:
                return (FrameLayout) this.root;
        }
    }

    /**
     * Sets the same fields as the first constructor, but takes the icon before the content group
     * and types title and subtitle as plain View.
     */
    public MultiLayoutBinding(ViewGroup viewGroup, ImageView imageView, ViewGroup viewGroup2, View view, View view2, int variant) {
        this.variant = variant;
        this.root = viewGroup;
        this.icon = imageView;
        this.content = viewGroup2;
        this.title = view;
        this.subtitle = view2;
    }

    /**
     * Fixes variant at 1 with a ConstraintLayout root. Here icon receives a TextView, while
     * content and title receive plain Views.
     */
    public MultiLayoutBinding(ConstraintLayout constraintLayout, View view, View view2, TextView textView, TextView textView2) {
        this.variant = 1;
        this.root = constraintLayout;
        this.content = view;
        this.title = view2;
        this.icon = textView;
        this.subtitle = textView2;
    }
}
