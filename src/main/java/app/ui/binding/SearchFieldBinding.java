/*
 * Holds a search field's views: a LinearLayout root, a leading icon, the EditText input, a clear
 * icon, an inner input container and a label. getRoot returns root for every variant value.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class SearchFieldBinding implements ViewBinding {
    public final int variant;
    public final LinearLayout root;
    public final ImageView icon;
    public final EditText input;
    public final ImageView clearIcon;
    public final LinearLayout inputContainer;
    public final TextView label;

    /**
     * Arguments map to fields in declaration order: root, icon, input, clear icon, input
     * container, label, then variant.
     */
    public SearchFieldBinding(LinearLayout linearLayout, ImageView imageView, EditText editText, ImageView imageView2, LinearLayout linearLayout2, TextView textView, int variant) {
        this.variant = variant;
        this.root = linearLayout;
        this.icon = imageView;
        this.input = editText;
        this.clearIcon = imageView2;
        this.inputContainer = linearLayout2;
        this.label = textView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        switch (this.variant) {
            default:
                return this.root;
        }
    }
}
