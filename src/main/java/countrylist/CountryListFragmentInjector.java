package countrylist;

/** What the fragment component does for CountryListFragment when it attaches (app/di2's BaseFragmentEntryPoint implements this). */
public interface CountryListFragmentInjector {
    void inject();
}
