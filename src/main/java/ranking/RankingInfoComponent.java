package ranking;

/**
 * Declares a single no-argument method, injectRankingInfoBottomSheetFragment, with no result.
 */
public interface RankingInfoComponent
{
    void injectRankingInfoBottomSheetFragment();
}
