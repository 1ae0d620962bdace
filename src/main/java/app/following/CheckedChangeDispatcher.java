/*
 * Routes a switch's checked-state change to one of several receivers, picked by the kind given at
 * construction. The receiver is a plain callback, the selfie screen's view model, or the view
 * model of one of two registration screens. The target must be of the type its kind expects, or
 * the first toggle fails with ClassCastException. Kind values above 2 all go to the last branch.
 */
package app.following;

import android.widget.CompoundButton;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

import nu.veldezo.event_core.components.SwitchItem;
import nu.veldezo.event_core.feature.selfie.SelfieFragment;
import nu.veldezo.sportid.register.MaterialRegisterFragment;
import nu.veldezo.sportid.register.VeldezoRegisterFragment;

public final class CheckedChangeDispatcher implements CompoundButton.OnCheckedChangeListener {

    // Selects how the captured target receives the new checked state
    public final int kind;
    public final Object target;

    public CheckedChangeDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.kind) {
            case 0:
                Function2 onCheckedChange = (Function2) this.target;
                int style = SwitchItem.DEFAULT_STYLE;
                // The callback gets the button itself plus the new state boxed as a Boolean.
                onCheckedChange.invoke(compoundButton, Boolean.valueOf(isChecked));
                return;
            case 1:
                SelfieFragment selfieFragment = (SelfieFragment) this.target;
                KProperty<Object>[] selfieProperties = SelfieFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(selfieFragment, "this$0");
                // Only stores the flag on the view model; nothing else is updated here.
                selfieFragment.getSelfieViewModel().switchChecked = isChecked;
                return;
            case 2:
                MaterialRegisterFragment materialRegisterFragment = (MaterialRegisterFragment) this.target;
                MaterialRegisterFragment.Companion companion = MaterialRegisterFragment.Companion;
                Intrinsics.checkNotNullParameter(materialRegisterFragment, "this$0");
                // The registration screens pass the state to onSwitchChanged instead of writing a
                // field.
                materialRegisterFragment.getViewModel().onSwitchChanged(isChecked);
                return;
            default:
                // Reached for kind 3 and for any other unmatched value.
                VeldezoRegisterFragment veldezoRegisterFragment = (VeldezoRegisterFragment) this.target;
                VeldezoRegisterFragment.Companion veldezoCompanion = VeldezoRegisterFragment.companion;
                Intrinsics.checkNotNullParameter(veldezoRegisterFragment, "this$0");
                veldezoRegisterFragment.getViewModel().onSwitchChanged(isChecked);
                return;
        }
    }
}
