/*
 * Groups the sheet's scrolling root with the frame that holds its content and its progress bar;
 * getRoot returns the scroll view.
 */
package nu.veldezo.event_core.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of fragment_faq_article_bottom_sheet, made by FaqArticleBinder: the sheet keeps its container and loader.
 */
public final class FragmentFaqArticleBottomSheetBinding implements ViewBinding {

    public final ScrollView root;

    public final FrameLayout container;

    public final ProgressBar loader;

    public FragmentFaqArticleBottomSheetBinding(ScrollView root, FrameLayout container, ProgressBar loader) {
        this.root = root;
        this.container = container;
        this.loader = loader;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
