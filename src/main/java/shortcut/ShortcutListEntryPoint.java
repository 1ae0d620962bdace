package shortcut;

/** What the fragment component does for ShortcutListFragment when it attaches (the app/di2 FragmentComponent implements it). */
public interface ShortcutListEntryPoint {
    void injectShortcutListFragment();
}
