/*
 * One click listener serves several selfie screen buttons, chosen by the action code given at
 * construction. Action 0 forwards to the fragment's back handling, and action 1 toggles the camera
 * lens and rebinds the camera. Every other code records a share analytics event and then either
 * shares the saved image or first saves the current bitmap. All work goes through the fragment's
 * camera controller and view model.
 */
package app.selfie;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import app.analytics.EventParams;
import app.analytics.TrackedEvent;
import nu.veldezo.event_core.data.model.SelfieOverlay;
import nu.veldezo.event_core.feature.selfie.SelfieFragment;
import nu.veldezo.event_core.feature.selfie.SelfieViewModel;

public final class SelfieActionClickListener implements View.OnClickListener {
    public final int action;
    public final SelfieFragment fragment;

    public SelfieActionClickListener(SelfieFragment selfieFragment, int i) {
        this.action = i;
        this.fragment = selfieFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        boolean hasSavedUri = true;
        int i = this.action;
        SelfieFragment selfieFragment = this.fragment;
        switch (i) {
            case 0:
                ra.f<Object>[] lookupArr = SelfieFragment.delegatedProperties;
                selfieFragment.handleBackPress();
                return;
            case 1:
                ra.f<Object>[] lookupArr2 = SelfieFragment.delegatedProperties;
                // Switch between the front and the back camera.
                SelfieCameraController cameraController = selfieFragment.getCameraController();
                CameraLens currentLens = cameraController.lens;
                CameraLens front = CameraLens.FrontCamera.INSTANCE;
                // Only a lens equal to the front one switches to back; any other lens, back
                // included, switches to front.
                boolean isFront = ma.i_2.a(currentLens, front);
                if (isFront) {
                    front = CameraLens.BackCamera.INSTANCE;
                }
                // The lens field is set before bindCamera runs, so the rebind happens with the
                // toggled value.
                cameraController.lens = front;
                cameraController.bindCamera();
                return;
            default:
                ra.f<Object>[] lookupArr3 = SelfieFragment.delegatedProperties;
                SelfieViewModel selfieViewModel = selfieFragment.getSelfieViewModel();
                SelfieOverlay selfieOverlay = selfieViewModel.selectedOverlay;
                EventDataSource eventDataSource = selfieViewModel.eventDataSource;
                // With no overlay selected the event is still tracked, with a null name.
                String overlayName = selfieOverlay != null ? selfieOverlay.name : null;
                eventDataSource.tracker.track(new TrackedEvent("selfie_click_share_on_timeline", new EventParams.SelfieOverlayEvent(overlayName)));
                // Share the saved image, or save the current bitmap first.
                Uri uri = selfieViewModel.savedUri;
                if (uri == null) {
                    hasSavedUri = false;
                }
                // A Uri left in savedUri by an earlier save is shared directly, so the image is
                // not saved twice.
                if (hasSavedUri) {
                    selfieViewModel.shareOnTimeline.l(uri);
                    return;
                } else {
                    // With no saved Uri, the current bitmap value is saved and a PickedUriHandler
                    // built on the same view model is passed along.
                    selfieViewModel.saveImage((Bitmap) selfieViewModel.bitmap.d(), new PickedUriHandler(selfieViewModel));
                    return;
                }
        }
    }
}
