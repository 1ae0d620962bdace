package createprofiledi;

/**
 * The fragment component's entry point for {@code nu.veldezo.event_core.feature.onboarding.create_profile.OnboardingCreateProfileFragment}, which Hilt_OnboardingCreateProfileFragment calls once the fragment is attached;
 * the fragment has no {@code @Inject} fields of its own (its view model comes from the view model component).
 */
public interface OnboardingCreateProfileFragment_GeneratedInjector {
    /**
     * Takes no argument, so the component never receives the fragment itself.
     */
    void injectOnboardingCreateProfileFragment();
}
