package roledi;

/**
 * The fragment component's entry point for {@code nu.veldezo.event_core.feature.onboarding.role.OnboardingRoleFragment}, which Hilt_OnboardingRoleFragment calls once the fragment is attached;
 * the fragment has no {@code @Inject} fields of its own (its view model comes from the view model component).
 */
public interface OnboardingRoleFragment_GeneratedInjector {
    void injectOnboardingRoleFragment();
}
