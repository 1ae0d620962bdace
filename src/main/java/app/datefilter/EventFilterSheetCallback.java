/*
 * Receives an EventFilterBottomSheetFragment once the filter sheet is ready to use.
 */
package app.datefilter;

import nu.veldezo.event_core.feature.events_filter_map.filter.EventFilterBottomSheetFragment;

public interface EventFilterSheetCallback {
    void onFilterSheetReady(EventFilterBottomSheetFragment eventFilterBottomSheetFragment);
}
