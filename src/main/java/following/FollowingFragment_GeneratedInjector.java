package following;

/** What the fragment component does for FollowingFragment when it attaches (the app/di2 FragmentComponent implements it). */
public interface FollowingFragment_GeneratedInjector {
    void injectFragment();
}
