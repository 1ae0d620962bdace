package scanqr;

/** The fragment component's slot for the ScanQrFragment, which has no injected fields. */
public interface ScanQrFragment_GeneratedInjector {
    void inject();
}
