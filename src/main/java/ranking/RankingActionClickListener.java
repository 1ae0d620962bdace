/*
 * Click handler shared by two RankingListFragment buttons, with clickType choosing the branch.
 * Type 0 navigates to the race list for the currently loaded race. Any other value logs a
 * rankings_click_info analytics event and then passes the ranking-info action id and the
 * fragment's nav controller to a0.d_2.i.
 */
package ranking;

import android.view.View;

import app.analytics.EventParams;
import app.analytics.TrackedEvent;
import app.ui.NavControllerExtensionsKt;
import com.mylaps.eventapp.westminster.R;

import nu.veldezo.event_core.data.model.Race;
import nu.veldezo.event_core.feature.ranking.RankingListFragment;

public final class RankingActionClickListener implements View.OnClickListener
{

    // Selects which of the fragment's buttons this listener handles.
    public final int clickType;
    public final RankingListFragment fragment;

    public RankingActionClickListener( RankingListFragment rankingListFragment, int i )
    {
        this.clickType = i;
        this.fragment = rankingListFragment;
    }

    @Override
    public final void onClick( View view )
    {
        // Only 0 is matched explicitly, so every other clickType value takes the info branch.
        switch ( clickType )
        {
            case 0:
                ra.f<Object>[] delegatedProperties = RankingListFragment.delegatedProperties;
                ma.i_2.f( fragment, "this$0" );
                x1.m_2 navController = fragment.getNavController();
                // The cast value may be null when no race is loaded; the next line allows for
                // that.
                Race race = (Race) fragment.getRankingViewModel().race.d();
                // Without a loaded race the action receives -1 as the race id and navigation still
                // happens. For example, a loaded race with raceId 42 passes 42.
                NavControllerExtensionsKt.navigateSafely( navController, new RankingListToRaceListAction( race != null ? race.raceId : -1L ) );
                return;
            default:
                ra.f<Object>[] delegatedProperties2 = RankingListFragment.delegatedProperties;
                ma.i_2.f( fragment, "this$0" );
                // The event is logged before navigating, so it is recorded even if navigation then
                // does nothing.
                RankingAnalyticsTracker tracker = fragment.getRankingViewModel().analyticsTracker;
                TrackedEvent event = new TrackedEvent( "rankings_click_info", new EventParams.Basic( null, 3 ) );
                tracker.analytics.logEvent( event );
                a0.d_2.i( R.id.action_ranking_list_to_rankingInfoBottomSheetFragment, fragment.getNavController() );
        }
    }
}
