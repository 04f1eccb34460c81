/*
 * Builds the object graph that fills API fields on AmsServices and PortalAmsServices from a single
 * ApiModule. The Builder supplies that module, creating a default one when none was given. inject
 * and injects then call the static factory helpers, which call the module's provide method again
 * on every injection, with nothing cached here.
 */
package com.example.mvvmsamplebypraroop.di;

import com.lanmevik.app153025.Mvvm.services.AmsServices;
import com.lanmevik.app153025.Mvvm.services.AmsServices_MembersInjector;
import com.lanmevik.app153025.Mvvm.services.PortalAmsServices;
import com.lanmevik.app153025.Mvvm.services.PortalAmsServices_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerApiComponent implements ApiComponent {
  private final ApiModule apiModule;

  private DaggerApiComponent(ApiModule apiModuleParam) {
    this.apiModule = apiModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static ApiComponent create() {
    return new Builder().build();
  }

  @Override
  public void inject(AmsServices service) {
    injectAmsServices(service);
  }

  @Override
  public void injects(PortalAmsServices service) {
    injectPortalAmsServices(service);
  }

  private AmsServices injectAmsServices(AmsServices instance) {
    // AmsServices receives three APIs, each from its own module call, in the order api, portal,
    // social.
    AmsServices_MembersInjector.injectApi(instance, ApiModule_ProvideAmsApiFactory.provideAmsApi(apiModule));
    AmsServices_MembersInjector.injectApiPortal(instance, ApiModule_ProvidePortalAmsApiFactory.providePortalAmsApi(apiModule));
    AmsServices_MembersInjector.injectApiPortalGoogle(instance, ApiModule_ProvidePortalSocialApiFactory.providePortalSocialApi(apiModule));
    return instance;
  }

  /**
   * PortalAmsServices takes only the portal API; the other providers are not called.
   */
  private PortalAmsServices injectPortalAmsServices(PortalAmsServices instance) {
    PortalAmsServices_MembersInjector.injectApi(instance, ApiModule_ProvidePortalAmsApiFactory.providePortalAmsApi(apiModule));
    return instance;
  }

  public static final class Builder {
    private ApiModule apiModule;

    private Builder() {
    }

    public Builder apiModule(ApiModule apiModule) {
      // A null module is rejected here at once rather than being quietly replaced by the default
      // in build.
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }

    public ApiComponent build() {
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      return new DaggerApiComponent(apiModule);
    }
  }
}
