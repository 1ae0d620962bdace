package app.ui.clicks;

/** What the fragment component does for SettingsAppearanceFragment when it attaches (app/di2's FragmentComponent implements it). */
public interface Confirmable {
    void confirm();
}
