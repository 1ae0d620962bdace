package events;

/** What the fragment component does for EventsListFragment when it attaches (the app/di2 FragmentComponent implements it). */
public interface EventsListFragment_GeneratedInjector {
    void injectEventsListFragment();
}
