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
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;
import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentKt;
import androidx.navigation.NavArgsLazy;
import kotlin.Pair;
import androidx.navigation.ActionOnlyNavDirections;
import app.ui.NavControllerExtensionsKt;

/**
 * Dialog click handlers of several screens; the kind selects the handler and the target is the screen it acts on.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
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

                    NavControllerExtensionsKt.navigateSafely(fragment.getNavController(), new ActionOnlyNavDirections(R.id.action_participantDetailBottomSheetFragment_to_profile));
                    return;
                }
            case 1: {
                    ProfileFragment fragment = ((ProfileFragment) this.target);

                    ProfileViewModel viewModel = fragment.getViewModel();
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LogoutCoroutine(viewModel, null));
                    return;
                }
            case 2: {
                    ProfileSetupImageFragment fragment = ((ProfileSetupImageFragment) this.target);

                    if (!FragmentExtensionsKt.hasCameraPermission(fragment)) {
                        fragment.cameraLauncher.launch("android.permission.CAMERA");
                        return;
                    }

                    Uri avatarTempUri = (Uri) fragment.avatarTempUri.getValue();
                    fragment.galleryLauncher.launch(avatarTempUri);
                    return;
                }
            case 3: {
                    SelfieActionBottomSheetFragment fragment = ((SelfieActionBottomSheetFragment) this.target);

                    Pair[] pairs = new Pair[1];
                    NavArgsLazy arguments = fragment.imageArgs;
                    Long l = ((SelfieActionBottomSheetArgs) arguments.getValue()).selfieId;
                    pairs[0] = new Pair<>("extra_selfie_id", l);

                    FragmentKt.setFragmentResult(fragment, "selfie_removed", BundleKt.bundleOf(pairs));

                    SelfieActionViewModel viewModel = (SelfieActionViewModel) fragment.viewModel.getValue();
                    Long l2 = ((SelfieActionBottomSheetArgs) arguments.getValue()).selfieId;
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DeleteSelfieCoroutine(viewModel, l2, null));
                    return;
                }
            case 4: {
                    SettingsEditProfileFragment fragment = ((SettingsEditProfileFragment) this.target);

                    fragment.cameraLauncher.launch("image/*");
                    return;
                }
            default: {
                ImagePicker picker = ((ImagePicker) this.target);

                picker.takePhoto(true);
            }
        }
    }
}
