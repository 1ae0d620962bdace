/*
 * Reacts to taps on map markers and to bottom navigation items of the tracking map, acting only
 * through the fragment's tracking view model and nav controller. A marker tap dispatches on the
 * marker's tag. A participant becomes the highlighted marker and clears the selected point of
 * interest; a timing loop is resolved to a stored marker whose Poi tag is selected; a plain Poi is
 * selected directly. Menu items either close the map, or log an analytics event and then navigate
 * to the race list or race detail, passing the current race id.
 */
package app.tracking;

import android.view.MenuItem;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.navigation.NavigationBarView;
import com.google.android.gms.maps.model.Marker;
import com.mylaps.eventapp.westminster.R;

import java.util.Iterator;

import nu.veldezo.event_core.data.model.Participant;
import nu.veldezo.event_core.data.model.Poi;
import nu.veldezo.event_core.data.model.Race;
import nu.veldezo.event_core.data.model.TimingLoop;
import nu.veldezo.event_core.feature.tracking.TrackingMapFragment;
import nu.veldezo.event_core.feature.tracking.TrackingViewModel;

import app.analytics.EventParams;
import app.analytics.TrackedEvent;
import app.ui.NavControllerExtensionsKt;
import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.NavController;

/**
 * Marker and menu item callbacks of the [TrackingMapFragment].
 */
public final class TrackingMapCallbacks implements GoogleMap.OnMarkerClickListener, NavigationBarView.OnItemSelectedListener {
    public final TrackingMapFragment fragment;

    public TrackingMapCallbacks(TrackingMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        Object tag = marker.getTag();
        if (tag instanceof Participant) {
            // The Poi selection is cleared before the participant's marker is highlighted, so a
            // participant tap never leaves a Poi selected.
            fragment.getTrackingViewModel().selectPoi(null);
            fragment.getTrackingViewModel().highlightMarker(((Participant) tag).id);
        } else {
            if (tag instanceof TimingLoop) {
                TrackingViewModel viewModel = fragment.getTrackingViewModel();
                LatLng position = marker.getPosition();

                // The elements of timingLoops are cast to Marker below; the tapped marker is
                // matched to one of them by position, not by identity, so two loops at the same
                // coordinates resolve to the first in iteration order.
                Iterable elements = viewModel.timingLoops;

                Object match = null;

                // Find the marker at the same position as the timing loop
                Iterator iterator = elements.iterator();
                while (iterator.hasNext()) {
                    Object item = iterator.next();
                    if (Intrinsics.areEqual(((Marker) item).getPosition(), position)) {
                        match = item;
                        break;
                    }
                }

                Marker timingLoopMarker = (Marker) match;
                // If no stored marker sits at that position, the selection is left unchanged; if a
                // matching marker's tag is not a Poi, null is selected, which clears the
                // selection.
                if (timingLoopMarker != null) {
                    TrackingViewModel viewModel2 = fragment.getTrackingViewModel();
                    Object tag2 = timingLoopMarker.getTag();
                    Poi value = tag2 instanceof Poi ? (Poi) tag2 : null;
                    viewModel2.selectPoi(value);
                }
            } else {
                if (tag instanceof Poi) {
                    fragment.getTrackingViewModel().selectPoi((Poi) tag);
                }
            }
        }
        // Returning true consumes the tap for every tag, so the map's default marker behaviour
        // (info window and camera move) does not run.
        return true;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        long l;
        if (itemId == R.id.close) {
            fragment.getNavController().navigateUp();
        } else if (itemId == R.id.race_select) {
            SenderWrapper analytics = fragment.getTrackingViewModel().analytics;
            TrackedEvent event = new TrackedEvent("live_tracking_click_select_race", new EventParams.DefaultEvent());
            analytics.sender.track(event);

            NavController navController = fragment.getNavController();
            Race race = (Race) fragment.getTrackingViewModel().raceIdFlow.getValue();

            l = -1;
            // With no current race, -1 is passed as the id; for example, a null value in
            // raceIdFlow navigates with raceId = -1.
            long raceId = race != null ? race.getRaceId() : l;
            NavControllerExtensionsKt.navigateSafely(navController,
                    new ActionTrackingMapToRaceList(raceId));

        } else if (itemId == R.id.race_detail) {
            SenderWrapper analytics = fragment.getTrackingViewModel().analytics;
            TrackedEvent event = new TrackedEvent("live_tracking_click_race_info", new EventParams.DefaultEvent());
            analytics.sender.track(event);

            NavController navController = fragment.getNavController();
            Race race = (Race) fragment.getTrackingViewModel().raceIdFlow.getValue();
            l = -1;
            long raceId = race != null ? race.getRaceId() : l;
            NavControllerExtensionsKt.navigateSafely(navController,
                    new ActionTrackingMapToJalnoRex(raceId));

            // Clear the selected race
            fragment.selectedRaceId = null;
        }
        // Every item id, including ones matched by no branch, reports the selection as handled.
        return true;
    }
}
