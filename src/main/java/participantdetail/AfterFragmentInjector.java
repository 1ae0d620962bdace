package participantdetail;

/** What the fragment component does for ParticipantDetailAfterFragment when it attaches (the app/di2 FragmentComponent implements it). */
public interface AfterFragmentInjector {
    void inject();
}
