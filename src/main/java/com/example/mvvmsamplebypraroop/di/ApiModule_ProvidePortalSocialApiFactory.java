/*
 * Dagger factory for PortalSocialApi. It holds one ApiModule and routes each get() through the
 * static providePortalSocialApi.
 */
package com.example.mvvmsamplebypraroop.di;

import com.lanmevik.app153025.Mvvm.services.PortalSocialApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_ProvidePortalSocialApiFactory implements Factory<PortalSocialApi> {
  private final ApiModule module;

  public ApiModule_ProvidePortalSocialApiFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public PortalSocialApi get() {
    return providePortalSocialApi(module);
  }

  public static ApiModule_ProvidePortalSocialApiFactory create(ApiModule module) {
    return new ApiModule_ProvidePortalSocialApiFactory(module);
  }

  public static PortalSocialApi providePortalSocialApi(ApiModule instance) {
    // Rejects a null from providePortalSocialApi() before it can be injected.
    return Preconditions.checkNotNullFromProvides(instance.providePortalSocialApi());
  }
}
