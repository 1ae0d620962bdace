/*
 * Wraps a profile setup view model as a no-argument callable that triggers its start number state.
 */
package app.profile.setup

import ext.postTrue
import kotlin.jvm.internal.FunctionReference
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupViewModel

class PincodeSetupRef(model: ProfileSetupViewModel) :
    FunctionReference(0, model, ProfileSetupViewModel::class.java, "showPincodeSetup", "showPincodeSetup()V", 0),
    Function0<Unit>
{
    /**
     * The receiver is the model passed to the constructor, so this cast holds.
     */
    override fun invoke() {
        (receiver as ProfileSetupViewModel).startNumberState.postTrue()
    }
}
