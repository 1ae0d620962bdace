/*
 * Single-method callback that hands an implementer the selected MireRiaFragment.
 */
package app.mireria;

import nu.veldezo.event_core.feature.events_overview.MireRiaFragment;

public interface EventOverviewListener {

    void onEventSelected(MireRiaFragment OverviewEvent);

}
