package zalvezo;

/** The injector that Hilt_ZalveZoFragment casts the fragment component to (the fragment has no @Inject fields). */
public interface ZalveZoComponent
{
    /**
     * No argument: nothing is set on the fragment through it.
     */
    void injectZalveZoFragment();
}
