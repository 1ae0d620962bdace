package ranking;

public interface RankingListComponent
{
    void onSelectionChanged();
}
