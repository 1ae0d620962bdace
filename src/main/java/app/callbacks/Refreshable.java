package app.callbacks;

/** What the fragment component does for ParticipantDetailBeforeFragment's Hilt base when it attaches (app/di2's FragmentComponent implements it). */
public interface Refreshable {
    void refresh();
}
