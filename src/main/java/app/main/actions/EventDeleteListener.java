/*
 * Dialog click handler that holds a view model and an event. On any button press it launches a
 * ToggleFavoriteEventCoroutine for that event in the view model's coroutine scope.
 */
package app.main.actions;

import android.content.DialogInterface;

import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import nu.veldezo.event_core.data.model.Event;
import nu.veldezo.event_core.feature.main.MainViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class EventDeleteListener implements DialogInterface.OnClickListener {

    public final MainViewModel viewModel;
    public final Event event;

    public EventDeleteListener(MainViewModel mainViewModel, Event event) {
        this.viewModel = mainViewModel;
        this.event = event;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        MainViewModel mainViewModel = this.viewModel;
        // These checks throw if either constructor argument was null, so nothing is launched for a
        // missing view model or event.
        Intrinsics.checkNotNullParameter(mainViewModel, "this$0");
        Event event = this.event;
        Intrinsics.checkNotNullParameter(event, "$event");
        // The pressed button index is ignored. Launching in viewModelScope cancels the work when
        // the view model is cleared, and CoroutineStart.DEFAULT schedules it at once on that
        // scope's dispatcher.
        BuildersKt.launch(ViewModelKt.getViewModelScope(mainViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new ToggleFavoriteEventCoroutine(mainViewModel, event).invoke(continuation));
    }
}
