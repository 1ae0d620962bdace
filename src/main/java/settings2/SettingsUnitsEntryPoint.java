package settings2;

/** What the fragment component does for SettingsUnitsFragment when it attaches (app/di2's BaseFragmentEntryPoint implements this). */
public interface SettingsUnitsEntryPoint {
    void injectSettingsUnitsFragment();
}
