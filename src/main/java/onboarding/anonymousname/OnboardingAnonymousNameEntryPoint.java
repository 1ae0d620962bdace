/*
 * Callback with one no-argument completion hook.
 */
package onboarding.anonymousname;

public interface OnboardingAnonymousNameEntryPoint {
  void onComplete();
}
