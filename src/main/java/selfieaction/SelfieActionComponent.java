package selfieaction;

/** Hilt's injector for SelfieActionBottomSheetFragment: the fragment component that its Hilt_ class attaches to implements it. */
public interface SelfieActionComponent {

    void inject();

}
