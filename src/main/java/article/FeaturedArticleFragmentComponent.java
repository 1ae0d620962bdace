package article;

/** What the fragment component does for FeaturedArticleFragment when it attaches (the app/di2 FragmentComponent implements it). */
public interface FeaturedArticleFragmentComponent {
    void injectFeaturedArticleFragment();
}
