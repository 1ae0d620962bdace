/*
 * Holds the views of a card row whose root takes one of three layout classes. The constructor used
 * decides which one. Each constructor fixes variant at 0, 1 or 2 and fills the same shared fields
 * from differently typed arguments, so a field's actual widget class depends on the variant.
 * getRoot reads variant and casts root back to the layout class that constructor received.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class CardRowBinding implements ViewBinding {
    public final int variant;
    public final View actionButton;
    public final ImageView image;
    public final View leftSpace;
    public final ViewGroup root;
    public final View rightSpace;
    public final TextView subtitle;
    public final TextView title;

    /**
     * Variant 0 has a LinearLayout root. subtitle holds an EditText, leftSpace and rightSpace hold
     * ImageViews, and actionButton holds a second LinearLayout.
     */
    public CardRowBinding(LinearLayout linearLayout, ImageView imageView, EditText editText, ImageView imageView2, ImageView imageView3, LinearLayout linearLayout2, TextView textView) {
        this.variant = 0;
        this.root = linearLayout;
        this.image = imageView;
        this.subtitle = editText;
        this.leftSpace = imageView2;
        this.rightSpace = imageView3;
        this.actionButton = linearLayout2;
        this.title = textView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        int variant = this.variant;
        ViewGroup viewGroup = this.root;
        // The cast matches the constructor that set variant. For example, a binding built with a
        // CardView root has variant 1 and returns through the CardView case. Any value other than
        // 0 or 1 takes the ConstraintLayout cast.
        switch (variant) {
            case 0:
                return (LinearLayout) viewGroup;
            case 1:
                return (CardView) viewGroup;
            default:
                return (ConstraintLayout) viewGroup;
        }
    }

    /**
     * Variant 1 has a CardView root. actionButton is an AppCompatButton, leftSpace an ImageView
     * and rightSpace a Space.
     */
    public CardRowBinding(CardView cardView, AppCompatButton appCompatButton, ImageView imageView, ImageView imageView2, Space space, TextView textView, TextView textView2) {
        this.variant = 1;
        this.root = cardView;
        this.actionButton = appCompatButton;
        this.image = imageView;
        this.leftSpace = imageView2;
        this.rightSpace = space;
        this.title = textView;
        this.subtitle = textView2;
    }

    /**
     * Variant 2 has a ConstraintLayout root. actionButton holds a CardView, and leftSpace and
     * rightSpace hold TextViews.
     */
    public CardRowBinding(ConstraintLayout constraintLayout, CardView cardView, TextView textView, ImageView imageView, TextView textView2, TextView textView3, TextView textView4) {
        this.variant = 2;
        this.root = constraintLayout;
        this.actionButton = cardView;
        this.title = textView;
        this.image = imageView;
        this.leftSpace = textView2;
        this.rightSpace = textView3;
        this.subtitle = textView4;
    }
}
