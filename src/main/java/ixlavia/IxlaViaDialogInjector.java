package ixlavia;

/** The fragment component's injector of IxlaViaDialogFragment (it has no injected fields: a slot). */
public interface IxlaViaDialogInjector {

    void inject();
}
