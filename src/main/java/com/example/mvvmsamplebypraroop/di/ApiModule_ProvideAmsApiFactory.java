/*
 * Dagger factory for AmsApi. Both get() and the static provideAmsApi call the module method on
 * every request, so nothing is cached and each request yields a new AmsApi.
 */
package com.example.mvvmsamplebypraroop.di;

import com.lanmevik.app153025.Mvvm.services.AmsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_ProvideAmsApiFactory implements Factory<AmsApi> {
  private final ApiModule module;

  public ApiModule_ProvideAmsApiFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public AmsApi get() {
    return provideAmsApi(module);
  }

  public static ApiModule_ProvideAmsApiFactory create(ApiModule module) {
    return new ApiModule_ProvideAmsApiFactory(module);
  }

  public static AmsApi provideAmsApi(ApiModule instance) {
    // A null from provideAmsApi() fails here instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideAmsApi());
  }
}
