/*
 * Gathers the views of one scrolling screen under a NestedScrollView root, including a button,
 * layout containers, images, a progress bar and text labels. The constructor stores each argument
 * in the field of the same name, and getRoot returns the scroll view. No lookup or null check
 * happens here, so callers must pass views they have already found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import nu.veldezo.event_core.components.EventButton;

public final class ScreenBinding implements ViewBinding {
    public final NestedScrollView rootView;
    
    public final EventButton button;
    
    public final FrameLayout frame;
    
    public final LinearLayout linearLayout;
    
    public final TextView title;
    
    public final RelativeLayout relativeLayout;
    
    public final ImageView imageTop;
    
    public final ImageView imageBottom;
    
    public final ProgressBar progressBar;
    
    public final TextView label1;
    
    public final TextView label2;
    
    public final RelativeLayout relativeLayout2;
    
    public final TextView label3;
    
    public final LinearLayout linearLayout2;
    
    public final TextView label4;
    
    public final TextView label5;
    
    public final TextView label6;
    
    public ScreenBinding(
        NestedScrollView rootView,
        EventButton button,
        FrameLayout frame,
        LinearLayout linearLayout,
        TextView title,
        RelativeLayout relativeLayout,
        ImageView imageTop,
        ImageView imageBottom,
        ProgressBar progressBar,
        TextView label1,
        TextView label2,
        RelativeLayout relativeLayout2,
        TextView label3,
        LinearLayout linearLayout2,
        TextView label4,
        TextView label5,
        TextView label6
    ) {
        // Arguments are matched by position, and many share a type: seven TextViews, two
        // ImageViews, and two each of LinearLayout and RelativeLayout. Swapping two of the same
        // type still compiles but binds the wrong view.
        this.rootView = rootView;
        this.button = button;
        this.frame = frame;
        this.linearLayout = linearLayout;
        this.title = title;
        this.relativeLayout = relativeLayout;
        this.imageTop = imageTop;
        this.imageBottom = imageBottom;
        this.progressBar = progressBar;
        this.label1 = label1;
        this.label2 = label2;
        this.relativeLayout2 = relativeLayout2;
        this.label3 = label3;
        this.linearLayout2 = linearLayout2;
        this.label4 = label4;
        this.label5 = label5;
        this.label6 = label6;
    }
    
    @Override
    public final View getRoot() {
        return rootView;
    }
}
