/*
 * Fills the three injected fields of MyOrderListMiniFragment from providers: the presenter goes
 * into orderPresenter, the DiagRepositoryImpl into payApi and the ApiService into
 * paymentRepository. create() builds the injector from the three providers, and injectMembers()
 * then fills a fragment that already exists. The two static inject methods each set a single
 * field.
 */
package com.evratix.thinksnsplus.modules.home.mine.order;

import com.renvenix.data.repository.DiagRepositoryImpl;
import com.evratix.thinksnsplus.data.source.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MiniOrderFragment_MembersInjector implements MembersInjector<MyOrderListMiniFragment> {
  private final Provider<MyOrderListMiniPresenter> presenterProvider;
  private final Provider<DiagRepositoryImpl> orderApiProvider;
  private final Provider<ApiService> dataSourceProvider;

  public MiniOrderFragment_MembersInjector(
      Provider<MyOrderListMiniPresenter> presenterProvider,
      Provider<DiagRepositoryImpl> orderApiProvider,
      Provider<ApiService> dataSourceProvider) {
    // These asserts run only when the JVM has assertions enabled. Without them a null provider is
    // stored here and fails later, at its first get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert orderApiProvider != null;
    this.orderApiProvider = orderApiProvider;
    assert dataSourceProvider != null;
    this.dataSourceProvider = dataSourceProvider;
  }

  public static MembersInjector<MyOrderListMiniFragment> create(
      Provider<MyOrderListMiniPresenter> presenterProvider,
      Provider<DiagRepositoryImpl> orderApiProvider,
      Provider<ApiService> dataSourceProvider) {
    return new MiniOrderFragment_MembersInjector(presenterProvider, orderApiProvider, dataSourceProvider);
  }

  @Override
  public void injectMembers(MyOrderListMiniFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider's get() is called once per injection, so the fragment keeps whatever instance
    // the provider returns at that moment.
    instance.orderPresenter = presenterProvider.get();
    instance.payApi = orderApiProvider.get();
    instance.paymentRepository = dataSourceProvider.get();
  }

  public static void injectOrderApi(
      MyOrderListMiniFragment instance, Provider<DiagRepositoryImpl> orderApiProvider) {
    instance.payApi = orderApiProvider.get();
  }

  public static void injectDataSource(
      MyOrderListMiniFragment instance, Provider<ApiService> dataSourceProvider) {
    instance.paymentRepository = dataSourceProvider.get();
  }
}
