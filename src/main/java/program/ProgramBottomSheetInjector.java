package program;

/** What the fragment component does for ProgramBottomSheetFragment when it attaches (the app/di2 FragmentComponent implements it). */
public interface ProgramBottomSheetInjector {
    void inject();
}
