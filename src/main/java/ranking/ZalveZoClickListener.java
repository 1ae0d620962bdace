/*
 * Click handler shared by two RankingListFragment buttons, with clickType choosing the branch.
 * Type 0 logs rankings_click_filter and navigates to the ZalveZo screen with the last viewed
 * ranking id from AppPreferences. Any other value logs rankings_click_profile and then checks
 * whether the selected participant appears in the loaded participant list. If it does, the view
 * model's loading flag is set to true. Otherwise, when the view model has a title, a new
 * FollowerRepository for that title is passed to c2.a_2.N.
 */
package ranking;

import android.view.View;

import app.analytics.EventParams;
import app.analytics.TrackedEvent;
import app.preferences.AppPreferences;
import app.ui.NavControllerExtensionsKt;

import java.util.Iterator;
import java.util.List;

import nu.veldezo.event_core.data.model.Participant;
import nu.veldezo.event_core.feature.ranking.RankingListFragment;
import nu.veldezo.event_core.feature.ranking.RankingViewModel;

public final class ZalveZoClickListener implements View.OnClickListener
{

    // Selects which of the fragment's buttons this listener handles.
    public final int clickType;
    public final RankingListFragment fragment;

    public ZalveZoClickListener( RankingListFragment rankingListFragment, int i )
    {
        this.clickType = i;
        this.fragment = rankingListFragment;
    }

    @Override
    public final void onClick( View view )
    {
        switch ( clickType )
        {
            case 0:
                ra.f<Object>[] delegatedProperties = RankingListFragment.delegatedProperties;
                ma.i_2.f( fragment, "this$0" );
                RankingAnalyticsTracker tracker = fragment.getRankingViewModel().analyticsTracker;
                TrackedEvent event = new TrackedEvent( "rankings_click_filter", new EventParams.Basic( null, 3 ) );
                tracker.analytics.logEvent( event );
                x1.m_2 navController = fragment.getNavController();
                // The preference may be unset, which yields null here.
                Long rankingId = AppPreferences.getLastViewedRanking();
                // With no stored ranking the action gets -1. For example, a stored id of 7 passes
                // 7.
                NavControllerExtensionsKt.navigateSafely( navController, new RankingListToZalveZoAction( rankingId != null ? rankingId.longValue() : -1L ) );
                return;
            default:
                ra.f<Object>[] delegatedProperties2 = RankingListFragment.delegatedProperties;
                ma.i_2.f( fragment, "this$0" );
                RankingAnalyticsTracker tracker2 = fragment.getRankingViewModel().analyticsTracker;
                TrackedEvent event2 = new TrackedEvent( "rankings_click_profile", new EventParams.Basic( null, 3 ) );
                tracker2.analytics.logEvent( event2 );
                RankingViewModel rankingViewModel = fragment.getRankingViewModel();
                List<Participant> list = rankingViewModel.participantsData.d();
                // A missing list is replaced with a non-null list before the search, so the loop
                // never iterates null.
                if ( list == null )
                {
                    list = kotlin.collections.n_2.q;
                }
                Participant selectedParticipant = rankingViewModel.selectedParticipantData.d();
                boolean inList = false;
                // Checks whether the selected participant is in the loaded list.
                if ( selectedParticipant != null )
                {
                    Iterator<Participant> it = list.iterator();
                    Participant match;
                    // The loop stops at the first participant with a matching id, or at the end of
                    // the list with match left null.
                    while ( true )
                    {
                        if ( it.hasNext() )
                        {
                            Participant next = it.next();
                            // Matching is by id, not by object identity, so a reloaded copy of the
                            // same participant still counts as present.
                            if ( next.id == selectedParticipant.id )
                            {
                                match = next;
                                break;
                            }
                        }
                        else
                        {
                            match = null;
                            break;
                        }
                    }
                    if ( match != null )
                    {
                        inList = true;
                    }
                }
                // When no participant is selected, inList stays false and the title branch below
                // runs.
                if ( inList )
                {
                    // Returning here makes the two outcomes exclusive: a participant found in the
                    // list never reaches the title branch.
                    rankingViewModel.isLoadingData.l( Boolean.TRUE );
                    return;
                }
                String str2 = rankingViewModel.title;
                // When title is null, the click does nothing beyond the analytics event.
                if ( str2 != null )
                {
                    c2.a_2.N( a9.a_2.z( rankingViewModel ), null, new FollowerRepository( rankingViewModel, str2, null ), 3 );
                }
        }
    }
}
