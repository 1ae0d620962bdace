/*
 * Injects fields into single fragments inside one activity scope. Each public inject method for a
 * named fragment calls a private helper. The helper sets the fragment's fields from providers on
 * the app-wide component, sometimes wrapping the provided value in a new helper object, and
 * returns the same instance. The view-model factory is not built here but taken from the activity
 * component. Instances come from the ScopeHolder builder, which passes that activity component in.
 */
package app.di2;

import nu.veldezo.event_core.feature.about.AboutBottomSheetFragment;
import nu.veldezo.event_core.feature.event_detail.EventDetailBottomSheetFragment;
import nu.veldezo.event_core.feature.events_filter_map.filter.EventFilterBottomSheetFragment;
import nu.veldezo.event_core.feature.events_overview.MireRiaFragment;
import nu.veldezo.event_core.feature.settings.SettingsFragment;
import nu.veldezo.event_core.feature.timeline.TimelineFragment;
import nu.veldezo.event_core.feature.tracking.TrackingMapFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import settings.SettingsAnalytics;
import app.support.FeedbackIntents;
import app.tracking.SenderWrapper;

public final class FragmentComponent extends BaseFragmentEntryPoint {
  /**
   * App-wide component; every field set by the helpers below is read from one of its providers.
   */
  public final EventAppComponent singletonComponent;

  /**
   * Parent activity component, read only to supply the view-model factory.
   */
  public final MainActivityComponent scopeComponent;

  public FragmentComponent(EventAppComponent singletonComponent, MainActivityComponent scopeComponent) {
    this.singletonComponent = singletonComponent;

    this.scopeComponent = scopeComponent;
  }

  @Override
  public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    // Delegating means fragments use the same view-model name set and ViewModelBuilder setup as
    // the activity. The activity builds a fresh factory on each call.
    return this.scopeComponent.getHiltInternalFactoryFactory();
  }

  @Override
  public void injectEventDetailBottomSheetFragment(
      EventDetailBottomSheetFragment eventDetailBottomSheetFragment) {
    // The helper's return value is discarded; injection works by changing the fragment that was
    // passed in.
    injectEventDetailBottomSheetFragment2(eventDetailBottomSheetFragment);
  }

  private EventDetailBottomSheetFragment injectEventDetailBottomSheetFragment2(
      EventDetailBottomSheetFragment instance) {
    // The settings field takes its value from the configBridge provider, the same provider other
    // fragments read into fields with other names.
    instance.settings = singletonComponent.configBridge.get();

    return instance;
  }

  /**
   * Every injectSlotN override in this class has an empty body, so calling one injects nothing.
   */
  @Override
  public void injectSlot1() {
  }

  @Override
  public void injectSlot2() {

  }

  @Override
  public void injectSlot3() {

  }

  @Override
  public void injectSlot4() {

  }

  @Override
  public void injectSlot5() {

  }

  @Override
  public void injectSlot6() {

  }

  @Override
  public void injectSlot9() {

  }

  @Override
  public void injectSlot8() {

  }

  @Override
  public void injectSlot7() {

  }

  @Override
  public void injectSlot10() {

  }

  @Override
  public void injectSlot13() {

  }

  @Override
  public void injectSlot12() {

  }

  @Override
  public void injectSlot11() {

  }

  @Override
  public void injectSlot16() {

  }

  @Override
  public void injectSlot15() {

  }

  @Override
  public void injectSlot14() {

  }

  @Override
  public void injectSlot17() {

  }

  @Override
  public void injectSlot21() {

  }

  @Override
  public void injectSlot20() {

  }

  @Override
  public void injectSlot19() {

  }

  @Override
  public void injectSlot18() {

  }

  @Override
  public void injectSlot22() {
  }

  @Override
  public void injectSettingsFragment(SettingsFragment settingsFragment) {
    injectSettingsFragment2(settingsFragment);
  }

  private SettingsFragment injectSettingsFragment2(SettingsFragment instance) {
    // A new FeedbackIntents and a new SettingsAnalytics are built on each injection. Each fragment
    // instance therefore gets its own wrappers, while the wrapped values keep whatever scope their
    // providers have.
    instance.helper = new FeedbackIntents(singletonComponent.configBridge.get());
    instance.eventTracker = new SettingsAnalytics(singletonComponent.analyticsTracker.get());

    return instance;
  }


  @Override
  public void injectSlot23() {

  }

  @Override
  public void injectSlot26() {

  }

  @Override
  public void injectSlot25() {

  }

  @Override
  public void injectSlot24() {

  }

  @Override
  public void injectSlot27() {

  }

  @Override
  public void injectSlot32() {

  }

  @Override
  public void injectSlot31() {

  }

  @Override
  public void injectSlot30() {

  }

  @Override
  public void injectSlot29() {

  }

  @Override
  public void injectSlot28() {

  }

  @Override
  public void injectTrackingMapFragment(TrackingMapFragment trackingMapFragment) {
    injectTrackingMapFragment2(trackingMapFragment);
  }

  private TrackingMapFragment injectTrackingMapFragment2(TrackingMapFragment instance) {
    // The same wrapping pattern applies here: each injected fragment gets a new SenderWrapper
    // around the analytics tracker value.
    instance.analyticsTracker = new SenderWrapper(singletonComponent.analyticsTracker.get());

    return instance;
  }

  @Override
  public void injectAboutBottomSheetFragment(
      AboutBottomSheetFragment aboutBottomSheetFragment) {
    injectAboutBottomSheetFragment2(aboutBottomSheetFragment);
  }

  private AboutBottomSheetFragment injectAboutBottomSheetFragment2(
      AboutBottomSheetFragment instance) {
    // The configBridge field is read straight from the app-wide provider, with no wrapper object.
    instance.configBridge = singletonComponent.configBridge.get();

    return instance;
  }

  @Override
  public void injectSlot33() {

  }

  @Override
  public void injectSlot36() {

  }

  @Override
  public void injectSlot35() {

  }

  @Override
  public void injectSlot34() {

  }

  @Override
  public void injectSlot37() {

  }

  @Override
  public void injectSlot41() {

  }

  @Override
  public void injectSlot40() {

  }

  @Override
  public void injectSlot39() {

  }

  @Override
  public void injectSlot38() {

  }

  @Override
  public void injectSlot42() {

  }

  @Override
  public void injectSlot45() {

  }

  @Override
  public void injectSlot44() {

  }

  @Override
  public void injectSlot43() {
  }

  @Override
  public void injectSlot46() {

  }

  @Override
  public void injectSlot48() {

  }

  @Override
  public void injectSlot47() {

  }

  @Override
  public void injectMireRiaFragment(MireRiaFragment mireRiaFragment) {
    injectMireRiaFragment2(mireRiaFragment);
  }

  private MireRiaFragment injectMireRiaFragment2(
      MireRiaFragment instance) {
    // The helper sets only configBridge; the fragment gets nothing from the activity component.
    instance.configBridge = singletonComponent.configBridge.get();

    return instance;
  }

  @Override
  public void injectSlot49() {

  }

  @Override
  public void injectSlot50() {

  }

  @Override
  public void injectSlot52() {

  }

  @Override
  public void injectSlot51() {

  }

  @Override
  public void injectSlot54() {

  }

  @Override
  public void injectSlot53() {

  }

  @Override
  public void injectEventFilterBottomSheetFragment(
      EventFilterBottomSheetFragment eventFilterBottomSheetFragment) {
    injectEventFilterBottomSheetFragment2(eventFilterBottomSheetFragment);
  }

  private EventFilterBottomSheetFragment injectEventFilterBottomSheetFragment2(
      EventFilterBottomSheetFragment instance) {
    // This takes the same configBridge provider value as the about and overview fragments.
    instance.configBridge = singletonComponent.configBridge.get();

    return instance;
  }

  @Override
  public void injectSlot55() {

  }

  @Override
  public void injectSlot57() {

  }

  @Override
  public void injectSlot56() {

  }

  @Override
  public void injectSlot58() {

  }

  @Override
  public void injectTimelineFragment(TimelineFragment timelineFragment) {
    injectTimelineFragment2(timelineFragment);
  }

  private TimelineFragment injectTimelineFragment2(TimelineFragment instance) {
    // The presenter field takes its value from the configBridge provider, not from a provider of
    // its own.
    instance.presenter = singletonComponent.configBridge.get();

    return instance;
  }

  @Override
  public void injectSlot59() {

  }

  @Override
  public void injectSlot63() {

  }

  @Override
  public void injectSlot62() {

  }

  @Override
  public void injectSlot61() {

  }

  @Override
  public void injectSlot60() {

  }

  @Override
  public void injectSlot64() {

  }

  @Override
  public void injectSlot67() {

  }

  @Override
  public void injectSlot66() {

  }

  @Override
  public void injectSlot65() {

  }

  @Override
  public void injectSlot68() {

  }

  @Override
  public void injectSlot72() {

  }

  @Override
  public void injectSlot71() {

  }

  @Override
  public void injectSlot70() {

  }

  @Override
  public void injectSlot69() {

  }

  @Override
  public void injectSlot73() {

  }

  @Override
  public void injectSlot74() {
  }
}
