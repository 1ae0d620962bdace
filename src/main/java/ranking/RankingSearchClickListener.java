/*
 * Click handler shared by two RankingListFragment buttons, with clickType choosing the branch.
 * Type 0 logs rankings_click_search and navigates to the search-ranking screen, passing the
 * current race id and ranking id. Any other value scrolls the ranking list smoothly back to its
 * first item.
 */
package ranking;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.analytics.EventParams;
import app.analytics.TrackedEvent;
import app.following.ProportionalSmoothScroller;
import app.ui.NavControllerExtensionsKt;

import nu.veldezo.event_core.data.model.Race;
import nu.veldezo.event_core.data.model.Ranking;
import nu.veldezo.event_core.feature.ranking.RankingListFragment;

public final class RankingSearchClickListener implements View.OnClickListener
{

    // Selects which of the fragment's buttons this listener handles.
    public final int clickType;
    public final RankingListFragment fragment;

    public RankingSearchClickListener( RankingListFragment rankingListFragment, int i )
    {
        this.clickType = i;
        this.fragment = rankingListFragment;
    }

    @Override
    public final void onClick( View view )
    {
        switch ( clickType )
        {
            // Logging happens before reading the race and ranking, so the event is recorded
            // whatever state they are in.
            case 0:
                ra.f<Object>[] delegatedProperties = RankingListFragment.delegatedProperties;
                ma.i_2.f( fragment, "this$0" );
                RankingAnalyticsTracker tracker = fragment.getRankingViewModel().analyticsTracker;
                TrackedEvent event = new TrackedEvent( "rankings_click_search", new EventParams.Basic( null, 3 ) );
                tracker.analytics.logEvent( event );
                x1.m_2 navController = fragment.getNavController();
                Race race = (Race) fragment.getRankingViewModel().race.d();
                // -1 is passed when no race is loaded.
                long raceId = race != null ? race.raceId : -1L;
                Ranking ranking = (Ranking) fragment.getRankingViewModel().ranking.d();
                // Each id falls back to -1 independently. For example, a loaded race 42 with no
                // ranking yet produces the action (42, -1).
                NavControllerExtensionsKt.navigateSafely( navController, new RankingListToSearchRankingAction( raceId, ranking != null ? ranking.id : -1L ) );
                return;
            // Every clickType other than 0 ends up in this scroll branch.
            default:
                ra.f<Object>[] delegatedProperties2 = RankingListFragment.delegatedProperties;
                ma.i_2.f( fragment, "this$0" );
                // Scrolls the list back to the first item.
                ProportionalSmoothScroller smoothScroller = new ProportionalSmoothScroller( fragment.a0() );
                smoothScroller.a = 0;
                RecyclerView.m_2 layoutManager = fragment.getBinding().recyclerView.getLayoutManager();
                // RecyclerView returns a null layout manager before one is set; in that case the
                // click does nothing.
                if ( layoutManager != null )
                {
                    layoutManager.I0( smoothScroller );
                }
        }
    }
}
