package roledi;

/** Hilt's injector for OnboardingRoleFragment: the fragment component that Hilt_OnboardingRoleFragment attaches to implements it. */
public interface OnboardingRoleFragment_GeneratedInjector {

    void injectOnboardingRoleFragment();

}
