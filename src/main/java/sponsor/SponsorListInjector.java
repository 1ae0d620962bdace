package sponsor;

/** What the fragment component does for SponsorListBottomSheetFragment when it attaches (the app/di2 FragmentComponent implements it). */
public interface SponsorListInjector {
    void inject();
}
