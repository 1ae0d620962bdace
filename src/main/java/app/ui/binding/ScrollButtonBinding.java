/*
 * Pairs a ScrollView root with one EventButton; the constructor stores both and getRoot returns
 * the ScrollView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;

import nu.veldezo.event_core.components.EventButton;

public final class ScrollButtonBinding implements ViewBinding {
    public final ScrollView rootView;
    
    public final EventButton button;
    
    public ScrollButtonBinding(ScrollView rootView, EventButton button) {
        this.rootView = rootView;
        this.button = button;
    }
    
    @Override
    public final View getRoot() {
        return rootView;
    }
}
