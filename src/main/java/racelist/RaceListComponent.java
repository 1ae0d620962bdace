package racelist;

/** What the fragment component does for RaceListBottomSheetFragment when it attaches (the app/di2 FragmentComponent implements it). */
public interface RaceListComponent {
    void injectRaceListBottomSheetFragment();
}
