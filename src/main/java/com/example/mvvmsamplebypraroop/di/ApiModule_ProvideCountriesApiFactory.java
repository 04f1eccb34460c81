package com.example.mvvmsamplebypraroop.di;

import com.lanmevik.app153025.Mvvm.services.AmsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for AmsApi; each get() asks the module anew, so nothing is cached here.
 */
public final class ApiModule_ProvideCountriesApiFactory implements Factory<AmsApi> {
  private final ApiModule module;

  public ApiModule_ProvideCountriesApiFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public AmsApi get() {
    return provideCountriesApi(module);
  }

  public static ApiModule_ProvideCountriesApiFactory create(ApiModule module) {
    return new ApiModule_ProvideCountriesApiFactory(module);
  }

  public static AmsApi provideCountriesApi(ApiModule instance) {
    // A null from provideCountriesApi() fails here instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideCountriesApi());
  }
}
