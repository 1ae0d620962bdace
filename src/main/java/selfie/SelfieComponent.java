package selfie;

/** Hilt's injector for SelfieFragment (no injected fields): the fragment component that its Hilt_ class attaches to implements it. */
public interface SelfieComponent {

    void inject();

}
