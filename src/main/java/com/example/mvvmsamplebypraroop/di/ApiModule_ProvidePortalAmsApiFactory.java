/*
 * Supplies PortalAmsApi instances by sending each get() through the static helper to the module's
 * providePortalAmsApi, so the factory and the component share one null-checked path.
 */
package com.example.mvvmsamplebypraroop.di;

import com.lanmevik.app153025.Mvvm.services.PortalAmsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_ProvidePortalAmsApiFactory implements Factory<PortalAmsApi> {
  private final ApiModule module;

  public ApiModule_ProvidePortalAmsApiFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public PortalAmsApi get() {
    return providePortalAmsApi(module);
  }

  public static ApiModule_ProvidePortalAmsApiFactory create(ApiModule module) {
    return new ApiModule_ProvidePortalAmsApiFactory(module);
  }

  public static PortalAmsApi providePortalAmsApi(ApiModule instance) {
    // If the module method returns null, this call throws instead of letting the null be injected.
    return Preconditions.checkNotNullFromProvides(instance.providePortalAmsApi());
  }
}
