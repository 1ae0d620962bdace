/*
 * Contract pairing an inject hook with an onLoadComplete callback, without ordering rules.
 */
package app.participants;

public interface SearchParticipantsInjector {

    void onLoadComplete();

    void inject();
}
