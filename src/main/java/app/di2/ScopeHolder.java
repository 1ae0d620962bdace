/*
 * Builds fragment components in two steps. The caller sets a non-null fragment, then build()
 * checks that it was set and creates a FragmentComponent from the stored app-wide and activity
 * components.
 */
package app.di2;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.internal.Preconditions;

public final class ScopeHolder implements FragmentComponentBuilder {
  public final EventAppComponent singletonComponent;

  public final MainActivityComponent scopeComponent;

  public ScopeHolder(EventAppComponent singletonComponent,
      ActivityRetainedComponent activityRetainedComponent,
      MainActivityComponent scopeComponent) {
    this.singletonComponent = singletonComponent;

    this.scopeComponent = scopeComponent;

  }

  public Fragment fragment;

  @Override
  public ScopeHolder fragment(Fragment fragment) {
    // checkNotNull throws on null, so the field holds either a real fragment or nothing.
    this.fragment = Preconditions.checkNotNull(fragment);
    return this;
  }

  @Override
  public FragmentComponent build() {
    // This throws IllegalStateException if fragment() was not called first. The fragment itself is
    // not passed on.
    Preconditions.checkBuilderRequirement(fragment, Fragment.class);
    return new FragmentComponent(singletonComponent, scopeComponent);
  }

}
