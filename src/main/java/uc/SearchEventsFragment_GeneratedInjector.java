package uc;

/** What the fragment component does for SearchEventsFragment when it attaches (the app/di2 FragmentComponent implements it). */
public interface SearchEventsFragment_GeneratedInjector {
    /**
     * No argument: nothing is set on the fragment through it.
     */
    void injectSearchEventsFragment();
}
