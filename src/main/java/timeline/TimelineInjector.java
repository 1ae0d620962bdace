package timeline;

import nu.veldezo.event_core.feature.timeline.TimelineFragment;

/** What the fragment component does for TimelineFragment when it attaches (the app/di2 FragmentComponent implements it). */
public interface TimelineInjector {
    void inject(TimelineFragment fragment);
}
