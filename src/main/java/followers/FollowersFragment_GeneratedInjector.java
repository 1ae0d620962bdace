package followers;

/** What the fragment component does for FollowersFragment when it attaches (the app/di2 FragmentComponent implements it). */
public interface FollowersFragment_GeneratedInjector {
    void injectFragment();
}
