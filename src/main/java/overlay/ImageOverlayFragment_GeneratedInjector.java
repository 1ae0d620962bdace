package overlay;

/** Hilt's injector for ImageOverlayFragment: the fragment component that Hilt_ImageOverlayFragment attaches to implements it. */
public interface ImageOverlayFragment_GeneratedInjector {

    void injectFragment();

}
