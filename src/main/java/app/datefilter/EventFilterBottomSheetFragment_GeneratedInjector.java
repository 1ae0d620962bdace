package app.datefilter;

import nu.veldezo.event_core.feature.events_filter_map.filter.EventFilterBottomSheetFragment;

/** What the fragment component does for EventFilterBottomSheetFragment when it attaches (the app/di2 FragmentComponent implements it). */
public interface EventFilterBottomSheetFragment_GeneratedInjector {
    void injectEventFilterBottomSheetFragment(EventFilterBottomSheetFragment fragment);
}
