package editprofilegender;

/** What the fragment component does for SettingsEditProfileGenderFragment when it attaches (app/di2's BaseFragmentEntryPoint implements this). */
public interface GenderFragmentEntryPoint {
    void injectFragment();
}
