/*
 * Holds the views of a card whose root is always a ConstraintLayout, with a button, card, image,
 * progress view and two texts. Two constructors fill the same fields from different widget types:
 * variant 1 holds a MapView and a Space, and variant 0 holds an ImageView and a DonutProgress.
 * Code that reads button, image or progress has to cast according to variant.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.google.android.gms.maps.MapView;

import nu.veldezo.event_core.components.EventButton;
import nu.veldezo.event_core.components.EventProfileStateButton;

public final class EventCardBinding implements ViewBinding {
    // Selects which of the layouts sharing this class the instance was built for
    public final int variant;
    public final ConstraintLayout rootLayout;
    
    /**
     * Typed ViewGroup because it holds an EventButton or an EventProfileStateButton, depending on
     * the constructor.
     */
    public final ViewGroup button;
    
    public final CardView card;
    
    public final View image;
    
    public final View progress;
    
    public final TextView title;
    
    public final TextView subtitle;
    
    public EventCardBinding(
        ConstraintLayout rootLayout,
        EventButton button,
        CardView card,
        MapView image,
        Space progress,
        TextView title,
        TextView subtitle
    ) {
        this.variant = 1;
        this.rootLayout = rootLayout;
        this.button = button;
        this.card = card;
        this.image = image;
        this.progress = progress;
        this.title = title;
        this.subtitle = subtitle;
    }
    
    public EventCardBinding(
        ConstraintLayout rootLayout,
        EventProfileStateButton button,
        ImageView image,
        CardView card,
        TextView title,
        TextView subtitle,
        DonutProgress progress
    ) {
        this.variant = 0;
        this.rootLayout = rootLayout;
        this.button = button;
        this.image = image;
        this.card = card;
        this.title = title;
        this.subtitle = subtitle;
        this.progress = progress;
    }
    
    @Override
    public final View getRoot() {
        // Both variants share a ConstraintLayout root, so the switch has only a default branch.
        switch (variant) {
            default:
                return rootLayout;
        }
    }
}
