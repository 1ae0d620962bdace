package notificationsdi;

/** What the fragment component does for NotificationsFragment when it attaches (the app/di2 FragmentComponent implements it). */
public interface NotificationsFragment_GeneratedInjector {
    void injectNotificationsFragment();
}
