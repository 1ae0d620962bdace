/*
 * Builds Hilt's service component; a service must be set before build, though the component is
 * made from the singleton component alone.
 */
package app.di2;

import android.app.Service;

import dagger.internal.Preconditions;

public final class ServiceComponentBuilder implements dagger.hilt.android.internal.builders.ServiceComponentBuilder {
  public final EventAppComponent singletonComponent;

  public Service service;

  public ServiceComponentBuilder(EventAppComponent singletonComponent) {
    this.singletonComponent = singletonComponent;
  }

  @Override
  public ServiceComponentBuilder service(Service service) {
    // Rejects null at once, so build fails only if service was never called.
    this.service = Preconditions.checkNotNull(service);
    return this;
  }

  @Override
  public ServiceInjector build() {
    Preconditions.checkBuilderRequirement(service, Service.class);
    return new ServiceInjector(singletonComponent);
  }
}
