package article;

/** What the fragment component does for GeneralArticleFragment when it attaches (the app/di2 FragmentComponent implements it). */
public interface GeneralArticleFragmentComponent {
    void injectGeneralArticleFragment();
}
