package app.eventdetail;

import nu.veldezo.event_core.feature.event_detail.EventDetailBottomSheetFragment;

/** What the fragment component does for EventDetailBottomSheetFragment when it attaches: fills its injected fields. */
public interface EventDetailBinder {
    void bind(EventDetailBottomSheetFragment fragment);
}
