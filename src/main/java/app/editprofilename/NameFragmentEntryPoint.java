package app.editprofilename;

/** What the fragment component does for SettingsEditProfileNameFragment when it attaches (app/di2's BaseFragmentEntryPoint implements this). */
public interface NameFragmentEntryPoint {
    void injectFragment();
}
