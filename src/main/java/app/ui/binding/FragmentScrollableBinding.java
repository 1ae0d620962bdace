/*
 * Pairs a ScrollView root with one EventButton; the constructor stores both, and getRoot returns
 * the scroll view so the screen can be attached as a whole.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;

import nu.veldezo.event_core.components.EventButton;

/**
 * View binding with a scroll view root and a button.
 */
public final class FragmentScrollableBinding implements ViewBinding {

    public final ScrollView view;

    public final EventButton button;

    public FragmentScrollableBinding(ScrollView view, EventButton buttonView) {
        this.view = view;
        this.button = buttonView;
    }

    @Override
    public View getRoot() {
        return this.view;
    }

}
