package shortcut;

/** What the fragment component does for ShortcutDetailBottomSheetFragment when it attaches (the app/di2 FragmentComponent implements it). */
public interface ShortcutDetailEntryPoint {
    void injectShortcutDetailBottomSheetFragment();
}
