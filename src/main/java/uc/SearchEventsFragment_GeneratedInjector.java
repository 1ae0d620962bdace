package nu.veldezo.event_core.feature.events_search;

/** What the fragment component does for SearchEventsFragment when it attaches (the app/di2 FragmentComponent implements it). */
public interface SearchEventsFragment_GeneratedInjector {
    void injectSearchEventsFragment();
}
