package zallevik.ui;

/** What the fragment component does for ZalleVikFragment when it attaches (the app/di2 FragmentComponent implements it). */
public interface ZalleVikFragment_GeneratedInjector {
    /**
     * No argument: nothing is set on the fragment through it.
     */
    void injectZalleVikFragment();
}
