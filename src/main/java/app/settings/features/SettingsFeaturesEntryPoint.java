package app.settings.features;

/** What the fragment component does for SettingsFeaturesFragment when it attaches (app/di2's BaseFragmentEntryPoint implements this). */
public interface SettingsFeaturesEntryPoint {
    void injectSettingsFeaturesFragment();
}
