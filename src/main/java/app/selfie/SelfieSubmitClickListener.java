/*
 * Handles three kinds of click on the selfie screen, chosen by the action code fixed at
 * construction. Action 0 starts a photo capture when camera permission is held: it clears the
 * saved uri, shows the loading overlay and passes a CaptureCallback, wrapping success and error
 * handlers, to the controller's capture use case on the controller's executor. Action 1 hands off
 * to the fragment's back-press handling. Any other value tracks a share event, then passes the
 * saved uri to shareWithFriends, or calls saveImage when no uri exists yet.
 */
package app.selfie;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import app.analytics.EventParams;
import app.analytics.TrackedEvent;

import java.util.concurrent.Executor;

import nu.veldezo.event_core.data.model.SelfieOverlay;
import nu.veldezo.event_core.feature.selfie.SelfieFragment;
import nu.veldezo.event_core.feature.selfie.SelfieViewModel;

public final class SelfieSubmitClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 captures, 1 goes back, and any other value (not just 2)
     * shares.
     */
    public final int action;
    public final SelfieFragment fragment;

    public SelfieSubmitClickListener(SelfieFragment selfieFragment, int i) {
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
                // Without camera permission a capture click does nothing at all.
                if (selfieFragment.hasCameraPermission()) {
                    // Cleared first so that a share click made during this capture finds no uri
                    // and cannot send the previous photo.
                    selfieFragment.getSelfieViewModel().savedUri = null;
                    View loadingOverlay = selfieFragment.getBinding().loadingOverlay;
                    loadingOverlay.setVisibility(View.VISIBLE);
                    SelfieCameraController imageCapture = selfieFragment.getCameraController();
                    ImageCaptureHandler imageCaptureHandler = new ImageCaptureHandler(selfieFragment);
                    CaptureErrorHandler captureErrorLambda = new CaptureErrorHandler(selfieFragment);
                    Executor executor = (Executor) imageCapture.executor.getValue();
                    imageCapture.captureUseCase.H(executor, new CaptureCallback(imageCapture, imageCaptureHandler, captureErrorLambda));
                    return;
                }
                return;
            case 1:
                ra.f<Object>[] lookupArr2 = SelfieFragment.delegatedProperties;
                selfieFragment.handleBackPress();
                return;
            default:
                ra.f<Object>[] lookupArr3 = SelfieFragment.delegatedProperties;
                SelfieViewModel selfieViewModel = selfieFragment.getSelfieViewModel();
                SelfieOverlay selfieOverlay = selfieViewModel.selectedOverlay;
                EventDataSource eventDataSource = selfieViewModel.eventDataSource;
                // With no overlay selected the event is still tracked, with a null name.
                String overlayName = selfieOverlay != null ? selfieOverlay.name : null;
                eventDataSource.tracker.track(new TrackedEvent("selfie_click_share_with_friends", new EventParams.SelfieOverlayEvent(overlayName)));
                // Share the saved image, or save the current bitmap first.
                Uri uri2 = selfieViewModel.savedUri;
                // hasSavedUri starts true and turns false only here, when no uri has been stored.
                if (uri2 == null) {
                    hasSavedUri = false;
                }
                if (hasSavedUri) {
                    selfieViewModel.shareWithFriends.l(uri2);
                    return;
                }
                selfieViewModel.saveImage((Bitmap) selfieViewModel.bitmap.d(), new ImageUriHandler(selfieViewModel));
                return;
        }
    }
}
