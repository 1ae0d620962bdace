/*
 * Handles a dialog button press for one of several screens, chosen by the integer kind given at
 * construction. Each case casts the target to the type that kind expects: kinds 0 to 4 act on
 * participant detail, profile, profile image setup, selfie action and edit-profile fragments, and
 * any other kind treats it as an ImagePicker. The button index is ignored, so the same action runs
 * whichever button triggered the listener.
 */
package app.participant_detail.tasks;

import android.content.DialogInterface;
import android.net.Uri;

import com.mylaps.eventapp.westminster.R;

import ie.DeleteSelfieCoroutine;
import ie.SelfieActionBottomSheetArgs;
import app.profile.handlers.LogoutCoroutine;
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailBottomSheetFragment;
import nu.veldezo.event_core.feature.profile.ProfileFragment;
import nu.veldezo.event_core.feature.profile.ProfileViewModel;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupImageFragment;
import nu.veldezo.event_core.feature.selfie_action.SelfieActionBottomSheetFragment;
import nu.veldezo.event_core.feature.selfie_action.SelfieActionViewModel;
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileFragment;
import nu.veldezo.sportid.image.ImagePicker;
import app.ui.FragmentExtensionsKt;

/**
 * Dialog click handlers of several screens; the kind selects the handler and the target is the screen it acts on.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Its runtime type must match kind, or onClick fails with a ClassCastException when the dialog
     * is clicked.
     */
    public final Object target;
    public final int kind;

    public DialogClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        switch(this.kind) {
            case 0: {
                    ParticipantDetailBottomSheetFragment fragment = ((ParticipantDetailBottomSheetFragment) this.target);

                    // Passes the profile navigation action id together with the fragment's
                    // navigation controller.
                    a0.d_2.i(R.id.action_participantDetailBottomSheetFragment_to_profile, fragment.getNavController());
                    return;
                }
            case 1: {
                    ProfileFragment fragment = ((ProfileFragment) this.target);

                    ProfileViewModel viewModel = fragment.getViewModel();
                    // LogoutCoroutine is built from the fragment's profile view model and handed
                    // on with that same view model.
                    c2.a_2.N(a9.a_2.z(viewModel), null, new LogoutCoroutine(viewModel, null), 3);
                    return;
                }
            case 2: {
                    ProfileSetupImageFragment fragment = ((ProfileSetupImageFragment) this.target);

                    // Without camera permission, cameraLauncher receives the CAMERA permission
                    // name and this press ends there.
                    if (!FragmentExtensionsKt.hasCameraPermission(fragment)) {
                        fragment.cameraLauncher.a("android.permission.CAMERA");
                        return;
                    }

                    // Only reached once camera permission is held; the current temporary avatar
                    // Uri goes to galleryLauncher.
                    Uri avatarTempUri = (Uri) fragment.avatarTempUri.getValue();
                    fragment.galleryLauncher.a(avatarTempUri);
                    return;
                }
            case 3: {
                    SelfieActionBottomSheetFragment fragment = ((SelfieActionBottomSheetFragment) this.target);

                    aa.e_2[] pairs = new aa.e_2[1];
                    x1.g_2 arguments = fragment.imageArgs;
                    // The selfie id is a Long, so it may be null; it is paired with the key
                    // extra_selfie_id and sent with the fragment under the string selfie_removed.
                    Long l = ((SelfieActionBottomSheetArgs) arguments.getValue()).selfieId;
                    pairs[0] = new aa.e_2<>("extra_selfie_id", l);

                    w4.a_2.z(b1.e_2.a(pairs), fragment, "selfie_removed");

                    SelfieActionViewModel viewModel = (SelfieActionViewModel) fragment.viewModel.getValue();
                    // The id is read from the arguments again, after the result above has been
                    // sent, and given to DeleteSelfieCoroutine.
                    Long l2 = ((SelfieActionBottomSheetArgs) arguments.getValue()).selfieId;
                    c2.a_2.N(a9.a_2.z(viewModel), null, new DeleteSelfieCoroutine(viewModel, l2, null), 3);
                    return;
                }
            case 4: {
                    SettingsEditProfileFragment fragment = ((SettingsEditProfileFragment) this.target);

                    fragment.cameraLauncher.a("image/*");
                    return;
                }
            // Catches every kind outside 0 to 4, including negative values.
            default: {
                ImagePicker picker = ((ImagePicker) this.target);

                picker.takePhoto(true);
            }
        }
    }
}
