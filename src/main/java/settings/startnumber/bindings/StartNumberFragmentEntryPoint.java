package settings.startnumber.bindings;

/** What the fragment component does for SettingsEditProfileStartNumberFragment when it attaches (app/di2's BaseFragmentEntryPoint implements this). */
public interface StartNumberFragmentEntryPoint {
    void injectFragment();
}
