package app.emailvalidation;

/** What the fragment component does for EmailValidationFragment when it attaches (the app/di2 FragmentComponent implements it). */
public interface EmailValidationFragmentInjector {
    void inject();
}
