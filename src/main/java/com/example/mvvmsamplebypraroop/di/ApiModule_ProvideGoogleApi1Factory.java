package com.example.mvvmsamplebypraroop.di;

import com.lanmevik.app153025.Mvvm.services.PortalSocialApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for PortalSocialApi; get() delegates to the module every call, with no caching.
 */
public final class ApiModule_ProvideGoogleApi1Factory implements Factory<PortalSocialApi> {
  private final ApiModule module;

  public ApiModule_ProvideGoogleApi1Factory(ApiModule module) {
    this.module = module;
  }

  @Override
  public PortalSocialApi get() {
    return provideGoogleApi1(module);
  }

  public static ApiModule_ProvideGoogleApi1Factory create(ApiModule module) {
    return new ApiModule_ProvideGoogleApi1Factory(module);
  }

  public static PortalSocialApi provideGoogleApi1(ApiModule instance) {
    // Rejects a null from provideGoogleApi1() before it can be injected.
    return Preconditions.checkNotNullFromProvides(instance.provideGoogleApi1());
  }
}
