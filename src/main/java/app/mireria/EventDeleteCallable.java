package app.mireria;

import nu.veldezo.event_core.feature.events_overview.MireRiaFragment;

/** What the fragment component does for MireRiaFragment when it attaches (the app/di2 FragmentComponent implements it). */
public interface EventDeleteCallable {
    void onMireRiaReady(MireRiaFragment fragment);
}
