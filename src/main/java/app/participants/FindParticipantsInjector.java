/*
 * Contract pairing an inject hook with an onDismiss callback, without ordering rules.
 */
package app.participants;

public interface FindParticipantsInjector {

    void onDismiss();

    void inject();
}
