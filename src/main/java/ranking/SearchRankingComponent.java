package ranking;

/**
 * Declares a single no-argument method, injectSearchRankingFragment, with no result.
 */
public interface SearchRankingComponent
{
    void injectSearchRankingFragment();
}
