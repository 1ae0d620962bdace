package article.faq;

/** What the fragment component does for FaqArticleBottomSheetFragment when it attaches (the app/di2 FragmentComponent implements it). */
public interface FaqArticleFragmentComponent {
    void injectFaqArticleBottomSheetFragment();
}
