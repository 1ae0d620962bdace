package editprofile;

/** What the fragment component does for SettingsEditProfileFragment when it attaches (app/di2's BaseFragmentEntryPoint implements this). */
public interface RemoveLocationUpdatesCoroutine {
    void run();
}
