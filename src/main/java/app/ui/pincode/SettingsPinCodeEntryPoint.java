package app.ui.pincode;

/** What the fragment component does for SettingsPinCodeFragment when it attaches (app/di2's FragmentComponent implements it). */
public interface SettingsPinCodeEntryPoint {
    void injectSettingsPinCodeFragment();
}
