package explore;

/** What the fragment component does for ExploreFragment when it attaches (the app/di2 FragmentComponent implements it). */
public interface ExploreFragment_GeneratedInjector {
    void injectFragment();
}
