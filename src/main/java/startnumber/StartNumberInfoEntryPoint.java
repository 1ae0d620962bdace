package startnumber;

/** What the fragment component does for StartNumberInfoBottomSheetFragment when it attaches (app/di2's BaseFragmentEntryPoint implements this). */
public interface StartNumberInfoEntryPoint {
    void inject();
}
