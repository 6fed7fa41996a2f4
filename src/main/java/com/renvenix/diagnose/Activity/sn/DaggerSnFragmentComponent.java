package com.renvenix.diagnose.activity.sn;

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
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The component of SnFragmentComponent, which injects many screens from the app component's
 * services. It holds the inject methods of the targets in the build so far; it will implement
 * SnFragmentComponent once all of that interface's targets are.
 */
public final class DaggerSnFragmentComponent {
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

    private DaggerSnFragmentComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        final AppComponent appComponent = builder.appComponent;
        Provider<RemoteApi> remoteApi = () -> Preconditions.checkNotNull(appComponent.serviceManager(), "Cannot return null from a non-@Nullable component method");
        Provider<RegisterRepository> registerRepository = () -> new RegisterRepository(remoteApi.get());
        Provider<DiagRepositoryImpl> diagRepositoryImpl = () -> new DiagRepositoryImpl(remoteApi.get());
        this.registerNamePwdFragmentMembersInjector = RegisterNamePwdFragment_MembersInjector.create(registerRepository);
        this.tpmsManagerMembersInjector = TpmsManager_MembersInjector.create(diagRepositoryImpl);
        this.snRegisterFragmentMembersInjector = SnRegisterFragmentInjector.create(diagRepositoryImpl);
        this.snTpmsRegisterFragmentMembersInjector = SnTpmsRegisterFragmentInjector.create(diagRepositoryImpl);
        this.sendCommentFragmentMembersInjector = SendCommentFragment_MembersInjector.create(diagRepositoryImpl);
        this.shopDeviceDetailFragmentMembersInjector = ShopDeviceDetailFragment_MembersInjector.create(diagRepositoryImpl);
        Provider<ApiService> apiService = () -> new ApiService(remoteApi.get());
        this.payFragmentMembersInjector = PayFragment_MembersInjector.create(diagRepositoryImpl, apiService);
        this.shopCartFragmentMembersInjector = ShopCartFragment_MembersInjector.create(diagRepositoryImpl);
        this.shopAddressFragmentMembersInjector = ShopAddressFragment_MembersInjector.create(diagRepositoryImpl);
        this.addShopAddressFragmentMembersInjector = AddShopAddressFragment_MembersInjector.create(diagRepositoryImpl);
        this.selectAddressFragmentMembersInjector = SelectAddressFragment_MembersInjector.create(diagRepositoryImpl);
        this.thinkCarOrderServiceImplMembersInjector = ThinkCarOrderServiceImpl_MembersInjector.create(() -> new OrderRemoteClient(remoteApi.get()));
        this.shopListSelectSoftFragmentMembersInjector = ShopListSelectSoftFragment_MembersInjector.create(diagRepositoryImpl);
        this.softDetailFragment2MembersInjector = SoftDetailFragment2_MembersInjector.create(apiService, diagRepositoryImpl);
    }

    public void inject(PayFragment payFragment) {
        payFragmentMembersInjector.injectMembers(payFragment);
    }

    public void inject(ShopCartFragment shopCartFragment) {
        shopCartFragmentMembersInjector.injectMembers(shopCartFragment);
    }

    public void inject(ShopAddressFragment shopAddressFragment) {
        shopAddressFragmentMembersInjector.injectMembers(shopAddressFragment);
    }

    public void inject(AddShopAddressFragment addShopAddressFragment) {
        addShopAddressFragmentMembersInjector.injectMembers(addShopAddressFragment);
    }

    public void inject(SelectAddressFragment selectAddressFragment) {
        selectAddressFragmentMembersInjector.injectMembers(selectAddressFragment);
    }

    public void inject(ThinkCarOrderServiceImpl thinkCarOrderService) {
        thinkCarOrderServiceImplMembersInjector.injectMembers(thinkCarOrderService);
    }

    public void inject(RegisterNamePwdFragment registerNamePwdFragment) {
        registerNamePwdFragmentMembersInjector.injectMembers(registerNamePwdFragment);
    }

    public void inject(TpmsManager tpmsManager) {
        tpmsManagerMembersInjector.injectMembers(tpmsManager);
    }

    public void inject(SnRegisterFragment snRegisterFragment) {
        snRegisterFragmentMembersInjector.injectMembers(snRegisterFragment);
    }

    public void inject(SnTpmsRegisterFragment snTpmsRegisterFragment) {
        snTpmsRegisterFragmentMembersInjector.injectMembers(snTpmsRegisterFragment);
    }

    public void inject(SendCommentFragment sendCommentFragment) {
        sendCommentFragmentMembersInjector.injectMembers(sendCommentFragment);
    }

    public void inject(ShopListSelectSoftFragment shopListSelectSoftFragment) {
        shopListSelectSoftFragmentMembersInjector.injectMembers(shopListSelectSoftFragment);
    }

    public void inject(SoftDetailFragment2 softDetailFragment2) {
        softDetailFragment2MembersInjector.injectMembers(softDetailFragment2);
    }

    public void inject(ShopDeviceDetailFragment shopDeviceDetailFragment) {
        shopDeviceDetailFragmentMembersInjector.injectMembers(shopDeviceDetailFragment);
    }

    public static final class Builder {
        private AppComponent appComponent;

        private Builder() {
        }

        public DaggerSnFragmentComponent build() {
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
