package app.raltetia;

/** What the fragment component does for SettingsEditProfileRoleFragment when it attaches (app/di2's BaseFragmentEntryPoint implements this). */
public interface RoleFragmentEntryPoint {
    void injectFragment();
}
