package participantdetaildi;

/** What the fragment component does for ParticipantDetailBottomSheetFragment when it attaches (the app/di2 FragmentComponent implements it). */
public interface ParticipantDetailBottomSheetFragment_GeneratedInjector {
    void injectParticipantDetailBottomSheetFragment();
}
