package app.cyvirex;

/** The fragment component as CyviRexBottomSheetFragment's Hilt base reaches it (the fragment has no @Inject fields). */
public interface CyviRexBottomSheetFragmentEntryPoint {
    void injectCyviRexBottomSheetFragment();
}
