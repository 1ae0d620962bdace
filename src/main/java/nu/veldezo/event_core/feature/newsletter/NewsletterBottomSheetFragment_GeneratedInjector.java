package nu.veldezo.event_core.feature.newsletter;

/** What the fragment component does for NewsletterBottomSheetFragment when it attaches (the app/di2 FragmentComponent implements it). */
public interface NewsletterBottomSheetFragment_GeneratedInjector {
    void injectFragment();
}
