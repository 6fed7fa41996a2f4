/*
 * Implements SnFragmentComponent. A Builder takes the app component, initialize builds one members
 * injector for each target class that has injected fields, and each inject method hands its target
 * to the matching injector. Every dependency traces back to the app component's serviceManager
 * RemoteApi. Lambda providers build RegisterRepository, DiagRepositoryImpl, ApiService and
 * OrderRemoteClient objects from it on demand. The targets with no injected members go through a
 * no-op injector and are left as they are. Providers keep no instances, so each injection builds
 * its own repositories.
 */
package com.renvenix.diagnose.activity.sn;

import com.renvenix.diagnose.activity.brand.SelectCarBrandFragment;
import com.renvenix.diagnose.activity.model.SelectCarModelFragment;
import com.renvenix.diagnose.activity.shop.OrderFragment;
import com.renvenix.diagnose.activity.shop.ShopFragment;
import com.renvenix.diagnose.activity.year.SelectCarYearFragment;
import com.renvenix.utils.UtilsInjectTarget;
import com.renvenix.utils.UtilsInjectTarget2;
import com.evratix.thinksnsplus.modules.home.acceleration.AccelerationTimerFragment;
import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.data.source.ApiService;
import com.evratix.thinksnsplus.data.source.remote.RemoteApi;
import com.evratix.thinksnsplus.data.source.repository.RegisterRepository;
import com.evratix.thinksnsplus.modules.register2.namepwd.RegisterNamePwdFragment;
import com.evratix.thinksnsplus.modules.register2.namepwd.RegisterNamePwdFragment_MembersInjector;
import com.renvenix.data.order.OrderRemoteClient;
import com.renvenix.data.order.ThinkCarOrderServiceImpl;
import com.renvenix.data.order.ThinkCarOrderServiceImpl_MembersInjector;
import com.renvenix.data.repository.DiagRepositoryImpl;
import com.renvenix.diagnose.activity.shop.SendCommentFragment;
import com.renvenix.diagnose.activity.shop.SendCommentFragment_MembersInjector;
import com.renvenix.diagnose.activity.shop.ShopDeviceDetailFragment;
import com.renvenix.diagnose.activity.shop.ShopDeviceDetailFragment_MembersInjector;
import com.evratix.thinksnsplus.data.source.ApiService;
import com.renvenix.diagnose.activity.shop.AddShopAddressFragment;
import com.renvenix.diagnose.activity.shop.AddShopAddressFragment_MembersInjector;
import com.renvenix.diagnose.activity.shop.PayFragment;
import com.renvenix.diagnose.activity.shop.PayFragment_MembersInjector;
import com.renvenix.diagnose.activity.shop.SelectAddressFragment;
import com.renvenix.diagnose.activity.shop.SelectAddressFragment_MembersInjector;
import com.renvenix.diagnose.activity.shop.ShopAddressFragment;
import com.renvenix.diagnose.activity.shop.ShopAddressFragment_MembersInjector;
import com.renvenix.diagnose.activity.shop.ShopCartFragment;
import com.renvenix.diagnose.activity.shop.ShopCartFragment_MembersInjector;
import com.renvenix.diagnose.activity.shop.ShopListSelectSoftFragment;
import com.renvenix.diagnose.activity.shop.ShopListSelectSoftFragment_MembersInjector;
import com.renvenix.diagnose.activity.shop.SoftDetailFragment2;
import com.renvenix.diagnose.activity.shop.SoftDetailFragment2_MembersInjector;
import com.renvenix.session.TpmsManager;
import com.renvenix.session.TpmsManager_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The component of SnFragmentComponent, which injects many screens from the app component's
 * services; the targets without injected members get nothing.
 */
public final class DaggerSnFragmentComponent implements SnFragmentComponent {
    /**
     * Filled once by initialize during construction and never reassigned, so every inject call
     * reuses the same injector objects.
     */
    private MembersInjector<RegisterNamePwdFragment> registerNamePwdFragmentMembersInjector;
    private MembersInjector<TpmsManager> tpmsManagerMembersInjector;
    private MembersInjector<SnRegisterFragment> snRegisterFragmentMembersInjector;
    private MembersInjector<SnTpmsRegisterFragment> snTpmsRegisterFragmentMembersInjector;
    private MembersInjector<SendCommentFragment> sendCommentFragmentMembersInjector;
    private MembersInjector<ShopDeviceDetailFragment> shopDeviceDetailFragmentMembersInjector;
    private MembersInjector<PayFragment> payFragmentMembersInjector;
    private MembersInjector<ShopCartFragment> shopCartFragmentMembersInjector;
    private MembersInjector<ShopAddressFragment> shopAddressFragmentMembersInjector;
    private MembersInjector<AddShopAddressFragment> addShopAddressFragmentMembersInjector;
    private MembersInjector<SelectAddressFragment> selectAddressFragmentMembersInjector;
    private MembersInjector<ThinkCarOrderServiceImpl> thinkCarOrderServiceImplMembersInjector;
    private MembersInjector<ShopListSelectSoftFragment> shopListSelectSoftFragmentMembersInjector;
    private MembersInjector<SoftDetailFragment2> softDetailFragment2MembersInjector;

    /**
     * Private: instances come only from Builder.build, which has already checked the app
     * component.
     */
    private DaggerSnFragmentComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Only the RemoteApi is taken from the app component. The other services are constructed here
     * around it.
     */
    private void initialize(final Builder builder) {
        final AppComponent appComponent = builder.appComponent;
        // Calls serviceManager on every get. A null there surfaces as a NullPointerException with
        // this message at injection time, not when the component is built.
        Provider<RemoteApi> remoteApi = () -> Preconditions.checkNotNull(appComponent.serviceManager(), "Cannot return null from a non-@Nullable component method");
        // Unscoped: each get makes a new RegisterRepository around the RemoteApi.
        Provider<RegisterRepository> registerRepository = () -> new RegisterRepository(remoteApi.get());
        // Same for DiagRepositoryImpl. Most injectors below share this one provider, but each
        // injection still receives its own instance.
        Provider<DiagRepositoryImpl> diagRepositoryImpl = () -> new DiagRepositoryImpl(remoteApi.get());
        this.registerNamePwdFragmentMembersInjector = RegisterNamePwdFragment_MembersInjector.create(registerRepository);
        this.tpmsManagerMembersInjector = TpmsManager_MembersInjector.create(diagRepositoryImpl);
        // SnRegisterFragmentInjector and SnTpmsRegisterFragmentInjector are used without an
        // import, so they sit in this package. Each takes only the DiagRepositoryImpl provider.
        this.snRegisterFragmentMembersInjector = SnRegisterFragmentInjector.create(diagRepositoryImpl);
        this.snTpmsRegisterFragmentMembersInjector = SnTpmsRegisterFragmentInjector.create(diagRepositoryImpl);
        this.sendCommentFragmentMembersInjector = SendCommentFragment_MembersInjector.create(diagRepositoryImpl);
        this.shopDeviceDetailFragmentMembersInjector = ShopDeviceDetailFragment_MembersInjector.create(diagRepositoryImpl);
        // Only PayFragment and SoftDetailFragment2 receive an ApiService.
        Provider<ApiService> apiService = () -> new ApiService(remoteApi.get());
        this.payFragmentMembersInjector = PayFragment_MembersInjector.create(diagRepositoryImpl, apiService);
        this.shopCartFragmentMembersInjector = ShopCartFragment_MembersInjector.create(diagRepositoryImpl);
        this.shopAddressFragmentMembersInjector = ShopAddressFragment_MembersInjector.create(diagRepositoryImpl);
        this.addShopAddressFragmentMembersInjector = AddShopAddressFragment_MembersInjector.create(diagRepositoryImpl);
        this.selectAddressFragmentMembersInjector = SelectAddressFragment_MembersInjector.create(diagRepositoryImpl);
        // ThinkCarOrderServiceImpl gets an OrderRemoteClient built around the RemoteApi, in an
        // inline provider that nothing else uses.
        this.thinkCarOrderServiceImplMembersInjector = ThinkCarOrderServiceImpl_MembersInjector.create(() -> new OrderRemoteClient(remoteApi.get()));
        this.shopListSelectSoftFragmentMembersInjector = ShopListSelectSoftFragment_MembersInjector.create(diagRepositoryImpl);
        // The argument order matches SoftDetailFragment2_MembersInjector. The ApiService provider
        // fills userRepository and the DiagRepositoryImpl provider fills orderService.
        this.softDetailFragment2MembersInjector = SoftDetailFragment2_MembersInjector.create(apiService, diagRepositoryImpl);
    }

    /**
     * This and each inject down to ShopDeviceDetailFragment forward the target to the injector
     * built in initialize. That injector reads fresh values from its providers.
     */
    @Override
    public void inject(PayFragment payFragment) {
        payFragmentMembersInjector.injectMembers(payFragment);
    }

    @Override
    public void inject(ShopCartFragment shopCartFragment) {
        shopCartFragmentMembersInjector.injectMembers(shopCartFragment);
    }

    @Override
    public void inject(ShopAddressFragment shopAddressFragment) {
        shopAddressFragmentMembersInjector.injectMembers(shopAddressFragment);
    }

    @Override
    public void inject(AddShopAddressFragment addShopAddressFragment) {
        addShopAddressFragmentMembersInjector.injectMembers(addShopAddressFragment);
    }

    @Override
    public void inject(SelectAddressFragment selectAddressFragment) {
        selectAddressFragmentMembersInjector.injectMembers(selectAddressFragment);
    }

    /**
     * The order service object itself is a target here and receives its OrderRemoteClient.
     */
    @Override
    public void inject(ThinkCarOrderServiceImpl thinkCarOrderService) {
        thinkCarOrderServiceImplMembersInjector.injectMembers(thinkCarOrderService);
    }

    @Override
    public void inject(RegisterNamePwdFragment registerNamePwdFragment) {
        registerNamePwdFragmentMembersInjector.injectMembers(registerNamePwdFragment);
    }

    /**
     * TpmsManager receives a DiagRepositoryImpl built on the RemoteApi.
     */
    @Override
    public void inject(TpmsManager tpmsManager) {
        tpmsManagerMembersInjector.injectMembers(tpmsManager);
    }

    @Override
    public void inject(SnRegisterFragment snRegisterFragment) {
        snRegisterFragmentMembersInjector.injectMembers(snRegisterFragment);
    }

    @Override
    public void inject(SnTpmsRegisterFragment snTpmsRegisterFragment) {
        snTpmsRegisterFragmentMembersInjector.injectMembers(snTpmsRegisterFragment);
    }

    @Override
    public void inject(SendCommentFragment sendCommentFragment) {
        sendCommentFragmentMembersInjector.injectMembers(sendCommentFragment);
    }

    @Override
    public void inject(ShopListSelectSoftFragment shopListSelectSoftFragment) {
        shopListSelectSoftFragmentMembersInjector.injectMembers(shopListSelectSoftFragment);
    }

    @Override
    public void inject(SoftDetailFragment2 softDetailFragment2) {
        softDetailFragment2MembersInjector.injectMembers(softDetailFragment2);
    }

    @Override
    public void inject(ShopDeviceDetailFragment shopDeviceDetailFragment) {
        shopDeviceDetailFragmentMembersInjector.injectMembers(shopDeviceDetailFragment);
    }

    @Override
    public void inject(SelectCarBrandFragment selectCarBrandFragment) {
        MembersInjectors.<SelectCarBrandFragment>noOp().injectMembers(selectCarBrandFragment);
    }

    @Override
    public void inject(SelectCarModelFragment selectCarModelFragment) {
        MembersInjectors.<SelectCarModelFragment>noOp().injectMembers(selectCarModelFragment);
    }

    @Override
    public void inject(OrderFragment orderFragment) {
        MembersInjectors.<OrderFragment>noOp().injectMembers(orderFragment);
    }

    @Override
    public void inject(ShopFragment shopFragment) {
        MembersInjectors.<ShopFragment>noOp().injectMembers(shopFragment);
    }

    @Override
    public void inject(SelectCarYearFragment selectCarYearFragment) {
        MembersInjectors.<SelectCarYearFragment>noOp().injectMembers(selectCarYearFragment);
    }

    @Override
    public void inject(UtilsInjectTarget utilsInjectTarget) {
        MembersInjectors.<UtilsInjectTarget>noOp().injectMembers(utilsInjectTarget);
    }

    @Override
    public void inject(UtilsInjectTarget2 utilsInjectTarget2) {
        MembersInjectors.<UtilsInjectTarget2>noOp().injectMembers(utilsInjectTarget2);
    }

    @Override
    public void inject(AccelerationTimerFragment accelerationTimerFragment) {
        MembersInjectors.<AccelerationTimerFragment>noOp().injectMembers(accelerationTimerFragment);
    }

    /**
     * Only the app component is needed. The setter rejects null at once, and build throws
     * IllegalStateException if it was never set.
     */
    public static final class Builder {
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Returns the interface type, so callers see only the inject methods.
         */
        public SnFragmentComponent build() {
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerSnFragmentComponent(this);
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
