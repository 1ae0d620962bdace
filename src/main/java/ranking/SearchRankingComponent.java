package ranking;

public interface SearchRankingComponent
{
    void onRetry();
}
