package savedevents;

/** What the fragment component does for SavedEventsFragment when it attaches (the app/di2 FragmentComponent implements it). */
public interface SavedEventsComponent {
    void inject();
}
