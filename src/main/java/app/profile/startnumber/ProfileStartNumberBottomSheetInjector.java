package app.profile.startnumber;

/** What the fragment component does for ProfileStartNumberBottomSheetFragment when it attaches (app/di2's BaseFragmentEntryPoint implements this). */
public interface ProfileStartNumberBottomSheetInjector {
    void inject();
}
