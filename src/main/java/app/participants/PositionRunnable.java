/*
 * Carries one of two list jobs, chosen by the type given at construction: type 0 scrolls a
 * fragment's race list to the race marked selected and then shows that list, and any other type
 * finds the first selected participant in an adapter and hands its index to a callback. The
 * constructor takes the payload first and the owner third, and run() casts both according to type,
 * so a caller that pairs them wrongly gets a ClassCastException when the task runs.
 */
package app.participants;

import android.view.View;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.event.cache.SelectableRace;
import app.following.PositionScroller;
import app.ui.FragmentExtensionsKt;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;

import nu.veldezo.event_core.data.model.Participant;
import nu.veldezo.event_core.data.model.Race;
import nu.veldezo.event_core.feature.participants.FindParticipantsFragment;

public final class PositionRunnable implements Runnable {
    public final int type;
    /**
     * Payload: a list of SelectableRace for type 0, otherwise a Function1 callback that may be
     * null.
     */
    public final Object data;
    /**
     * Owner: a FindParticipantsFragment for type 0, otherwise a ParticipantListAdapter.
     */
    public final Object owner;

    public PositionRunnable(Object obj, int i, Object obj2) {
        this.type = i;
        this.data = obj;
        this.owner = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.type;
        Object obj = this.owner;
        Object obj2 = this.data;
        switch (i) {
            case 0:
                // Scroll the race list to the selected race and make it visible
                List list = (List) obj2;
                FindParticipantsFragment findParticipantsFragment = (FindParticipantsFragment) obj;
                // Picks the first entry whose selected flag is set; obj is reused for the match
                // and ends up null when nothing is selected.
                Iterator it = list.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        obj = null;
                        break;
                    }
                    obj = it.next();
                    if (((SelectableRace) obj).selected) {
                        break;
                    }
                }
                SelectableRace selectableRace = (SelectableRace) obj;
                Race race;
                // The id stays null when no race is selected or the selected entry has no race, so
                // the search below cannot match anything.
                Long valueOf = (selectableRace != null && (race = selectableRace.race) != null) ? Long.valueOf(race.raceId) : null;
                List<SelectableRace> currentList = findParticipantsFragment.participantsAdapter.getCurrentList();
                // Matches on raceId rather than object identity, since the adapter's entries need
                // not be the same objects as the payload's; for example, selected id 7 held by the
                // third entry gives index 2, and no match gives -1.
                Iterator<SelectableRace> it2 = currentList.iterator();
                int i2 = 0;
                while (true) {
                    if (!it2.hasNext()) {
                        i2 = -1;
                        break;
                    }
                    long raceId = it2.next().race.raceId;
                    if (valueOf != null && raceId == valueOf.longValue()) {
                        break;
                    } else {
                        i2++;
                    }
                }
                Integer num = i2;
                // Turning -1 into null is what makes the scroll below be skipped.
                Integer num2 = i2 != -1 ? num : null;
                // Both the scroll and the reveal require a started fragment, so a stopped fragment
                // does neither; the list is still made visible when no race matched.
                if (FragmentExtensionsKt.isStarted(findParticipantsFragment) && num2 != null) {
                    RecyclerView.LayoutManager layoutManager = findParticipantsFragment.getBinding().raceRecycler.getLayoutManager();
                    if (layoutManager != null) {
                        layoutManager.I0(new PositionScroller(findParticipantsFragment.a0(), num2.intValue()));
                    }
                }
                if (FragmentExtensionsKt.isStarted(findParticipantsFragment)) {
                    RecyclerView recyclerView = findParticipantsFragment.getBinding().raceRecycler;
                    recyclerView.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            default:
                // Report the position of the first selected participant, or -1
                Function1 function1 = (Function1) obj2;
                ParticipantListAdapter participantListAdapter = (ParticipantListAdapter) obj;
                DiffUtil.ItemCallback diffCallback = ParticipantListAdapter.DIFF_CALLBACK;
                // With a null callback the list is not searched at all.
                if (function1 != null) {
                    List currentList2 = participantListAdapter.getCurrentList();
                    Iterator it3 = currentList2.iterator();
                    int i3 = 0;
                    while (true) {
                        if (!it3.hasNext()) {
                            i3 = -1;
                            break;
                        }
                        Object next = it3.next();
                        // Entries that are not Participant still advance the index but never
                        // match, so the reported index is a position in the adapter's whole list;
                        // for example, [header, participant, selected participant] reports 2.
                        if (next instanceof Participant && ((Participant) next).selected) {
                            break;
                        }
                        i3++;
                    }
                    // The callback gets -1 when no participant is selected.
                    function1.invoke(Integer.valueOf(i3));
                    return;
                }
                return;
        }
    }
}
