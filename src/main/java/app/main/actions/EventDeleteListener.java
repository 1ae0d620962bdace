package app.main.actions;

import android.content.DialogInterface;

import nu.veldezo.event_core.data.model.Event;
import nu.veldezo.event_core.feature.main.MainViewModel;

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
        ma.i_2.f(mainViewModel, "this$0");
        Event event = this.event;
        ma.i_2.f(event, "$event");
        c2.a_2.N(a9.a_2.z(mainViewModel), null, new ToggleFavoriteEventCoroutine(mainViewModel, event, null), 3);
    }
}
