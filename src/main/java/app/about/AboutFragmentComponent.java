/*
 * Declares two void methods that each take an AboutBottomSheetFragment; there are no other members
 * and no state.
 */
package app.about;

import nu.veldezo.event_core.feature.about.AboutBottomSheetFragment;

public interface AboutFragmentComponent
{
    void onAboutSheetShown( AboutBottomSheetFragment aboutBottomSheetFragment );

    void injectAboutBottomSheetFragment(AboutBottomSheetFragment aboutBottomSheetFragment);
}
