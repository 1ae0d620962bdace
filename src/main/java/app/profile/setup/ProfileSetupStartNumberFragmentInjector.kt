package app.profile.setup

/** What the fragment component does for ProfileSetupStartNumberFragment when it attaches (app/di2's BaseFragmentEntryPoint implements this). */
interface ProfileSetupStartNumberFragmentInjector {
    fun inject()
}
