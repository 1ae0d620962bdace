package app.valtebex;

/** What the fragment component does for ValteBexFragment when it attaches (the app/di2 FragmentComponent implements it). */
public interface ValteBexEntryPoint {
    void inject();
}
