/*
 * Holds the views of a general article layout, so callers reach them through fields instead of
 * lookups. The constructor takes each view in a fixed order, and getRoot hands back the top
 * ConstraintLayout to meet the ViewBinding contract.
 */
package nu.veldezo.event_core.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import nu.veldezo.event_core.components.EventButton;

/**
 * Binding of article_general, made by ArticleBinder.
 */
public final class ArticleGeneralBinding implements ViewBinding {

    public final ConstraintLayout root;
    public final EventButton actionButton;
    public final TextView articleText;
    public final ImageView image;
    public final EventButton shareButton;
    public final TextView sponsoredTag;
    public final TextView subtitle;
    public final TextView time;
    public final TextView title;

    /**
     * Arguments are matched by position, and several share a type (two EventButtons, five
     * TextViews). Swapping two of them still compiles but binds the wrong views.
     */
    public ArticleGeneralBinding(ConstraintLayout root, EventButton actionButton, TextView articleText, ImageView image,
            EventButton shareButton, TextView sponsoredTag, TextView subtitle, TextView time, TextView title) {
        this.root = root;
        this.actionButton = actionButton;
        this.articleText = articleText;
        this.image = image;
        this.shareButton = shareButton;
        this.sponsoredTag = sponsoredTag;
        this.subtitle = subtitle;
        this.time = time;
        this.title = title;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
