/*
 * Holds two SwitchItem views and a variant. getRoot returns primarySwitch for every variant, so
 * the first switch serves as the root view and the second is kept alongside it.
 */
package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import nu.veldezo.event_core.components.SwitchItem;

public final class SwitchPairBinding implements ViewBinding {
    public final int variant;
    public final SwitchItem primarySwitch;
    public final SwitchItem secondarySwitch;

    public SwitchPairBinding(SwitchItem switchItem, SwitchItem switchItem2, int variant) {
        this.variant = variant;
        this.primarySwitch = switchItem;
        this.secondarySwitch = switchItem2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        switch (this.variant) {
            default:
                return this.primarySwitch;
        }
    }
}
