package ranking;

public interface RankingInfoComponent
{
    void onRankingsRefresh();
}
