/*
 * Sets the api field of a PortalAmsServices instance. On each call, injectMembers asks its
 * provider for a value and passes it to the static injectApi, which can also set the field
 * directly.
 */
package com.lanmevik.app153025.Mvvm.services;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger members injector for PortalAmsServices' @Inject field.
 */
public final class PortalAmsServices_MembersInjector implements MembersInjector<PortalAmsServices> {
  private final Provider<PortalAmsApi> apiProvider;

  public PortalAmsServices_MembersInjector(Provider<PortalAmsApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<PortalAmsServices> create(Provider<PortalAmsApi> apiProvider) {
    return new PortalAmsServices_MembersInjector(apiProvider);
  }

  @Override
  public void injectMembers(PortalAmsServices instance) {
    injectApi(instance, apiProvider.get());
  }

  public static void injectApi(PortalAmsServices instance, PortalAmsApi api) {
    instance.api = api;
  }
}
