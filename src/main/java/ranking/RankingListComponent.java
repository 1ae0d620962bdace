package ranking;

/**
 * Declares a single no-argument method, injectRankingListFragment, with no result.
 */
public interface RankingListComponent
{
    void injectRankingListFragment();
}
