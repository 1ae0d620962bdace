package settings;

import nu.veldezo.event_core.feature.settings.SettingsFragment;

/** What the fragment component does for SettingsFragment when it attaches (app/di2's FragmentComponent has the method: it implements this). */
public interface SettingsFragmentEntryPoint {
    void injectSettingsFragment(SettingsFragment settingsFragment);
}
