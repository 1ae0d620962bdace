package dateofbirth;

/** What the fragment component does for SettingsEditProfileDateOfBirthFragment when it attaches (app/di2's BaseFragmentEntryPoint implements this). */
public interface DateOfBirthComponent {
    void injectFragment();
}
