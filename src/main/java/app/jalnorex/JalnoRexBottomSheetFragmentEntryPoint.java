package app.jalnorex;

/** The fragment component as JalnoRexBottomSheetFragment's Hilt base reaches it (the fragment has no @Inject fields). */
public interface JalnoRexBottomSheetFragmentEntryPoint {
    /**
     * Takes no argument, so the fragment is never handed over.
     */
    void injectJalnoRexBottomSheetFragment();
}
