package article;

/** What the fragment component does for ArticleBottomSheetFragment when it attaches (the app/di2 FragmentComponent implements it). */
public interface ArticleFragmentComponent {
    void injectArticleBottomSheetFragment();
}
