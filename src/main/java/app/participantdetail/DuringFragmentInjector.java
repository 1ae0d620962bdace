package app.participantdetail;

/** What the fragment component does for ParticipantDetailDuringFragment when it attaches (the app/di2 FragmentComponent implements it). */
public interface DuringFragmentInjector {
    void inject();
}
