/*
 * Holds every view of a detail screen, including a nested VariantItemBinding for the extra-info
 * block. The NestedScrollView is the root that getRoot returns. The constructor sets each field
 * once and nothing reassigns it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import nu.veldezo.event_core.components.EventButton;

public final class DetailScreenBinding implements ViewBinding {
    public final FrameLayout contentFrame;
    public final ConstraintLayout rootLayout;
    public final ImageView heroImage;
    public final TextView titleText;
    public final ProgressBar progressBar;
    public final TextView descriptionText;
    public final VariantItemBinding extraInfo;
    public final TextView footerText;
    public final NestedScrollView scrollView;
    public final EventButton primaryButton;
    public final EventButton secondaryButton;

    /**
     * The parameter order differs from the field declaration order, so callers must pass views in
     * this order: scroll view, primary button, content frame, constraint layout, secondary button,
     * hero image, title, progress bar, description, extra-info binding, footer.
     */
    public DetailScreenBinding(NestedScrollView nestedScrollView, EventButton eventButton, FrameLayout frameLayout, ConstraintLayout constraintLayout, EventButton eventButton2, ImageView imageView, TextView textView, ProgressBar progressBar, TextView textView2, VariantItemBinding variantItemBinding, TextView textView3) {
        this.scrollView = nestedScrollView;
        this.primaryButton = eventButton;
        this.contentFrame = frameLayout;
        this.rootLayout = constraintLayout;
        this.secondaryButton = eventButton2;
        this.heroImage = imageView;
        this.titleText = textView;
        this.progressBar = progressBar;
        this.descriptionText = textView2;
        this.extraInfo = variantItemBinding;
        this.footerText = textView3;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        // The scroll view is returned here, not rootLayout, even though rootLayout is a
        // ConstraintLayout.
        return this.scrollView;
    }
}
