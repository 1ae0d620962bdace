/*
 * Handles clicks for many unrelated screens through one listener class. The int kind chosen at
 * construction picks a branch, and first and second are the two objects that branch captured, cast
 * to the types it expects. Branches cover dialog dismissal, adapter-position clicks, sharing and
 * opening links, filter list callbacks, and participant-detail actions that send a TrackedEvent
 * before navigating. Nothing is stored after construction, and each click reads only the fields.
 * Any kind not matched by a case falls into the default branch. Pairing a kind with objects of
 * other types fails with ClassCastException on the first click.
 */
package app.following;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.mylaps.eventapp.westminster.R;

import app.analytics.EventParams;
import app.analytics.TrackedEvent;
import app.datefilter.FilterItem;
import app.event.cache.ItemReference;
import app.filters.FilterEditDateViewHolder;
import app.filters.TextPickerViewHolder;
import app.imageloader.ActionGlobalTracking;
import app.participant_detail.tasks.SenderWrapper;
import app.support.DeepLinkShare;
import app.ui.FragmentExtensionsKt;
import app.ui.NavControllerExtensionsKt;
import app.util.HashUtil;

import app.ui.binding.MultiLayoutBinding;

import explore.SenderHolder;

import filterui.DateRangeViewHolder;
import filterui.SportsViewHolder;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

import nu.veldezo.event_core.data.model.Article;
import nu.veldezo.event_core.data.model.FilterOption;
import nu.veldezo.event_core.data.model.Participant;
import nu.veldezo.event_core.data.model.SocialLink;
import nu.veldezo.event_core.feature.article.FeaturedArticleFragment;
import nu.veldezo.event_core.feature.contact.ContactBottomSheetFragment;
import nu.veldezo.event_core.feature.explore.ExploreFragment;
import nu.veldezo.event_core.feature.explore.ExploreViewModel;
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailBottomSheetFragment;
import nu.veldezo.event_core.feature.participant_detail.after.ParticipantDetailAfterFragment;
import nu.veldezo.event_core.feature.participant_detail.during.ParticipantDetailDuringFragment;

public final class DispatchingClickListener implements View.OnClickListener {

    // Selects which pair of captured objects the click is handled for
    public final int kind;
    /**
     * Cast per branch to that branch's owner: a builder, a view holder or a fragment, or the
     * Article in case 2.
     */
    public final Object first;
    /**
     * Cast per branch to the data the click acts on, such as a dialog, a callback, a link, a
     * filter item or a participant.
     */
    public final Object second;

    /**
     * The argument order is (first, kind, second), which differs from the field order, so callers
     * must keep kind in the middle.
     */
    public DispatchingClickListener(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                // Case 0 only closes the dialog; the builder is null-checked, but none of its
                // listeners is called.
                AlertDialogBuilder alertDialogBuilder = (AlertDialogBuilder) first;
                androidx.appcompat.app.AlertDialog alertDialog = (androidx.appcompat.app.AlertDialog) second;
                Intrinsics.checkNotNullParameter(alertDialogBuilder, "this$0");
                Intrinsics.checkNotNullParameter(alertDialog, "$alertDialog");
                alertDialog.dismiss();
                return;
            case 1:
                RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) first;
                Function1 onClick = (Function1) second;
                Intrinsics.checkNotNullParameter(holder, "$this_safeOnClickListener");
                Intrinsics.checkNotNullParameter(onClick, "$onClick");
                // getAdapterPosition returns -1 (RecyclerView.NO_POSITION) when the holder is not
                // bound to a current adapter item, for example while it is being removed. Such
                // clicks are dropped instead of passing a stale index.
                int position = holder.getAdapterPosition();
                if (position != -1) {
                    onClick.invoke(Integer.valueOf(position));
                    return;
                }
                return;
            case 2:
                Article article = (Article) first;
                Fragment featuredArticleFragment = (FeaturedArticleFragment) second;
                KProperty<Object>[] articleProperties = FeaturedArticleFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(article, "$article");
                Intrinsics.checkNotNullParameter(featuredArticleFragment, "this$0");
                // Shares a deep link built from the article id. requireContext throws if the
                // fragment is no longer attached when the click arrives.
                DeepLinkShare.shareEvent(featuredArticleFragment.requireContext(), new ItemReference.ArticleReference(article.id));
                return;
            case 3:
                ContactBottomSheetFragment contactBottomSheetFragment = (ContactBottomSheetFragment) first;
                SocialLink socialLink = (SocialLink) second;
                KProperty<Object>[] contactProperties = ContactBottomSheetFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(contactBottomSheetFragment, "this$0");
                Intrinsics.checkNotNullParameter(socialLink, "$link");
                // Opens the link's URL from the contact sheet without sending any tracking event,
                // unlike case 6.
                FragmentExtensionsKt.openUrl(contactBottomSheetFragment, socialLink.url);
                return;
            case 4:
                DateRangeViewHolder dateRangeViewHolder = (DateRangeViewHolder) first;
                MaterialDatePicker materialDatePicker = (MaterialDatePicker) second;
                int dateRangeViewType = DateRangeViewHolder.VIEW_TYPE;
                Intrinsics.checkNotNullParameter(dateRangeViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(materialDatePicker, "$datePicker");
                // Passes the picker instance to the holder's onMonthPicked callback; this branch
                // does not show the picker itself.
                dateRangeViewHolder.onMonthPicked.invoke(materialDatePicker);
                return;
            case 5:
                SportsViewHolder sportsViewHolder = (SportsViewHolder) first;
                FilterItem filterItem = (FilterItem) second;
                int sportsViewType = SportsViewHolder.VIEW_TYPE;
                Intrinsics.checkNotNullParameter(sportsViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(filterItem, "$value");
                MultiLayoutBinding multiLayoutBinding = sportsViewHolder.binding;
                // Both locals read the same binding field, so the visibility check for the icon
                // sees the value just set.
                View sportRecycler = (RecyclerView) multiLayoutBinding.subtitle;
                Intrinsics.checkNotNullExpressionValue(sportRecycler, "binding.sportRecycler");
                View sameSportRecycler = (RecyclerView) multiLayoutBinding.subtitle;
                Intrinsics.checkNotNullExpressionValue(sameSportRecycler, "binding.sportRecycler");
                // 0 is View.VISIBLE and 8 is View.GONE. The XOR flips the state: a GONE list (8 ==
                // 0 is false, false ^ true is true) becomes VISIBLE, and a VISIBLE list becomes
                // GONE.
                sportRecycler.setVisibility(((sameSportRecycler.getVisibility() == 0) ^ true) ? 0 : 8);
                ((ImageView) multiLayoutBinding.icon).setImageResource((sameSportRecycler.getVisibility() == 0) ? R.drawable.ic_minus_small : R.drawable.ic_plus_small);
                // The filter key is reported on every click, whether the list was just expanded or
                // collapsed. By this point the icon has switched to minus when the list is
                // expanded and to plus when it is collapsed.
                sportsViewHolder.onFilterSelected.invoke(filterItem.key);
                return;
            case 6:
                ExploreFragment exploreFragment = (ExploreFragment) first;
                SocialLink exploreLink = (SocialLink) second;
                Intrinsics.checkNotNullParameter(exploreFragment, "this$0");
                Intrinsics.checkNotNullParameter(exploreLink, "$link");
                KProperty<Object>[] exploreProperties = ExploreFragment.delegatedProperties;
                ExploreViewModel exploreViewModel = exploreFragment.getViewModel();
                String linkName = exploreLink.name;
                Intrinsics.checkNotNullParameter(linkName, "name");
                SenderHolder senderHolder = exploreViewModel.senderHolder;
                senderHolder.getClass();
                // Tracking is sent first, with the link's name as its parameter, and only then is
                // the URL opened.
                TrackedEvent socialEvent = new TrackedEvent("explore_click_social", new EventParams.SocialLinkName(linkName));
                senderHolder.sender.send(socialEvent);
                FragmentExtensionsKt.openUrl(exploreFragment, exploreLink.url);
                return;
            case 7:
                ParticipantDetailBottomSheetFragment participantDetailBottomSheetFragment = (ParticipantDetailBottomSheetFragment) first;
                Participant participant = (Participant) second;
                Intrinsics.checkNotNullParameter(participantDetailBottomSheetFragment, "this$0");
                Intrinsics.checkNotNullParameter(participant, "$participant");
                // Following is handed to the fragment's static followParticipant, which receives
                // both the participant and the fragment.
                ParticipantDetailBottomSheetFragment.followParticipant(participant, participantDetailBottomSheetFragment);
                return;
            case 8:
                ParticipantDetailAfterFragment participantDetailAfterFragment = (ParticipantDetailAfterFragment) first;
                Participant rankedParticipant = (Participant) second;
                Intrinsics.checkNotNullParameter(participantDetailAfterFragment, "this$0");
                Intrinsics.checkNotNullParameter(rankedParticipant, "$participant");
                ParticipantDetailAfterFragment.Companion companion = ParticipantDetailAfterFragment.companion;
                SenderWrapper senderWrapper = participantDetailAfterFragment.getViewModel().senderWrapper;
                long participantId = rankedParticipant.id;
                senderWrapper.getClass();
                // A ranking-click event tagged with the participant id is sent before navigating
                // to the ranking list through the NavController held in argsHelper.
                senderWrapper.sender.send(new TrackedEvent("participant_detail_click_show_rankings", new EventParams.ParticipantId(participantId)));
                HashUtil.navigate(R.id.action_participantDetailBottomSheetFragment_to_ranking_list, (NavController) participantDetailAfterFragment.argsHelper.getValue());
                return;
            case 9:
                ParticipantDetailDuringFragment participantDetailDuringFragment = (ParticipantDetailDuringFragment) first;
                Participant trackedParticipant = (Participant) second;
                Intrinsics.checkNotNullParameter(participantDetailDuringFragment, "this$0");
                Intrinsics.checkNotNullParameter(trackedParticipant, "$participant");
                ParticipantDetailDuringFragment.Companion duringCompanion = ParticipantDetailDuringFragment.companion;
                SenderWrapper duringSenderWrapper = participantDetailDuringFragment.getViewModel().senderWrapper;
                long trackedParticipantId = trackedParticipant.id;
                duringSenderWrapper.getClass();
                duringSenderWrapper.sender.send(new TrackedEvent("participant_detail_click_show_on_map", new EventParams.ParticipantId(trackedParticipantId)));
                // After a show-on-map event, navigateSafely receives a global tracking action that
                // carries both the participant id and its race id.
                NavControllerExtensionsKt.navigateSafely((NavController) participantDetailDuringFragment.fragmentNavigator.getValue(), new ActionGlobalTracking(trackedParticipant.id, trackedParticipant.raceId));
                return;
            case 10:
                FilterEditDateViewHolder filterEditDateViewHolder = (FilterEditDateViewHolder) first;
                FilterOption filterOption = (FilterOption) second;
                int editDateViewType = FilterEditDateViewHolder.viewType;
                Intrinsics.checkNotNullParameter(filterEditDateViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(filterOption, "$filterOption");
                // Passes null as the value for this option's key to the holder's onValueChanged
                // callback.
                filterEditDateViewHolder.onValueChanged.invoke(filterOption.key, null);
                return;
            case 11:
                TextPickerViewHolder textPickerViewHolder = (TextPickerViewHolder) first;
                FilterOption pickerOption = (FilterOption) second;
                int textPickerType = TextPickerViewHolder.TYPE;
                Intrinsics.checkNotNullParameter(textPickerViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(pickerOption, "$filterOption");
                // Same as case 10, but for the text picker holder: the option key is reported with
                // a null value.
                textPickerViewHolder.onValueChanged.invoke(pickerOption.key, null);
                return;
            default:
                // The default branch is reached for any kind other than 0 to 11. It uses the
                // app.dialog builder and a framework android.app.AlertDialog, not the androidx
                // types of case 0.
                app.dialog.AlertDialogBuilder dialogBuilder = (app.dialog.AlertDialogBuilder) first;
                Dialog dialog = (AlertDialog) second;
                Intrinsics.checkNotNullParameter(dialogBuilder, "this$0");
                android.content.DialogInterface.OnClickListener neutralListener = dialogBuilder.neutralListener;
                if (neutralListener != null) {
                    // The neutral listener receives the builder's secondButtonIndex as which. The
                    // dialog is dismissed whether or not a listener is set.
                    neutralListener.onClick(dialog, dialogBuilder.secondButtonIndex);
                }
                dialog.dismiss();
                return;
        }
    }
}
