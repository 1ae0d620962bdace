package timetable;

/** What the fragment component does for TimetableFragment when it attaches (the app/di2 FragmentComponent implements it). */
public interface TimetableInjector {
    /**
     * No argument: nothing is set on the fragment through it.
     */
    void inject();
}
