package app.tracking;

import android.content.Intent;
import android.view.View;

import com.mylaps.eventapp.westminster.R;

import nu.veldezo.event_core.data.model.Participant;
import nu.veldezo.event_core.feature.tracking.GpsTrackingViewModel;
import nu.veldezo.event_core.feature.tracking.TrackingMapFragment;

public final class TrackingMapActionListener implements View.OnClickListener {
    public final int kind;
    public final TrackingMapFragment fragment;

    public TrackingMapActionListener(TrackingMapFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    public void onClick(View view) {
        switch(this.kind) {
            case 0: {
                    TrackingMapFragment fragment = this.fragment;

                    fragment.getTrackingViewModel().onFollowClicked();
                    a0.d_2.i(R.id.action_tracking_map_to_favoritesFragment, fragment.getNavController());
                    return;
                }
            case 1: {
                    TrackingMapFragment fragment = this.fragment;

                    fragment.getTrackingViewModel().onFollowClicked();
                    a0.d_2.i(R.id.action_tracking_map_to_favoritesFragment, fragment.getNavController());
                    return;
                }
            case 2: {
                    TrackingMapFragment fragment = this.fragment;

                    GpsTrackingViewModel viewModel = fragment.getGpsTrackingViewModel();
                    TrackingMapErrorLambda errorLambda = new TrackingMapErrorLambda(fragment);
                    c2.a_2.N(a9.a_2.z(viewModel), null, new PauseGpsLiveTrackingSessionCoroutine(viewModel, errorLambda, null), 3);
                    return;
                }
            case 3: {
                    TrackingMapFragment fragment = this.fragment;

                    GpsTrackingViewModel viewModel = fragment.getGpsTrackingViewModel();
                    Participant value = (Participant) viewModel.participantLiveData.d();
                    if (value != null) {
                        c2.a_2.N(a9.a_2.z(viewModel), null, new DisableLocalGpsTrackingCoroutine(viewModel, value, null), 3);
                    }
                    return;
                }
            default: {
                TrackingMapFragment fragment = this.fragment;

                Intent value = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                fragment.g0(value);
            }
        }
    }
}
