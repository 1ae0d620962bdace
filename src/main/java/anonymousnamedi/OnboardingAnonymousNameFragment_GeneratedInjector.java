package anonymousnamedi;

/**
 * The fragment component's entry point for {@code nu.veldezo.event_core.feature.onboarding.name.OnboardingAnonymousNameFragment}, which Hilt_OnboardingAnonymousNameFragment calls once the fragment is attached;
 * the fragment has no {@code @Inject} fields of its own (its view model comes from the view model component).
 */
public interface OnboardingAnonymousNameFragment_GeneratedInjector {
    void injectOnboardingAnonymousNameFragment();
}
