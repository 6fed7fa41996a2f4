/*
 * Fragment-scoped Dagger component that draws its bindings from AppComponent and declares member
 * injection for a set of fragments and helpers, among them shop, car-selection and registration
 * screens. Dagger fills a target's @Inject fields only through an inject method declared here or
 * inherited from InjectComponent. Callers build a fresh instance and inject in one chain, as
 * SnTpmsRegisterFragment does with
 * DaggerSnFragmentComponent.builder().appComponent(...).build().inject(this).
 */
package com.renvenix.diagnose.activity.sn;

import com.renvenix.diagnose.activity.brand.SelectCarBrandFragment;
import com.renvenix.diagnose.activity.model.SelectCarModelFragment;
import com.renvenix.diagnose.activity.shop.AddShopAddressFragment;
import com.renvenix.diagnose.activity.shop.OrderFragment;
import com.renvenix.diagnose.activity.shop.PayFragment;
import com.renvenix.diagnose.activity.shop.SelectAddressFragment;
import com.renvenix.diagnose.activity.shop.SendCommentFragment;
import com.renvenix.diagnose.activity.shop.ShopAddressFragment;
import com.renvenix.diagnose.activity.shop.ShopCartFragment;
import com.renvenix.diagnose.activity.shop.ShopDeviceDetailFragment;
import com.renvenix.diagnose.activity.shop.ShopFragment;
import com.renvenix.diagnose.activity.shop.ShopListSelectSoftFragment;
import com.renvenix.diagnose.activity.shop.SoftDetailFragment2;
import com.renvenix.diagnose.activity.year.SelectCarYearFragment;
import com.renvenix.data.order.ThinkCarOrderServiceImpl;
import com.renvenix.session.TpmsManager;
import com.renvenix.utils.UtilsInjectTarget;
import com.renvenix.utils.UtilsInjectTarget2;
import com.evratix.common.dagger.scope.FragmentScoped;
import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.base.InjectComponent;
import com.evratix.thinksnsplus.modules.home.acceleration.AccelerationTimerFragment;
import com.evratix.thinksnsplus.modules.register2.namepwd.RegisterNamePwdFragment;

import dagger.Component;

/**
 * Scoped bindings are shared only within one built component instance; each build() call starts a
 * new set.
 */
@FragmentScoped
@Component(
        dependencies = {AppComponent.class}
)
public interface SnFragmentComponent extends InjectComponent<SnRegisterFragment> {

    // Non-fragment targets such as TpmsManager and ThinkCarOrderServiceImpl are injected here too,
    // so every type they @Inject must be exposed by AppComponent, the only dependency.
    void inject(TpmsManager tpmsManager);

    void inject(ThinkCarOrderServiceImpl thinkCarOrderService);

    void inject(SelectCarBrandFragment selectCarBrandFragment);

    void inject(SelectCarModelFragment selectCarModelFragment);

    void inject(AddShopAddressFragment addShopAddressFragment);

    void inject(OrderFragment orderFragment);

    void inject(PayFragment payFragment);

    void inject(SelectAddressFragment selectAddressFragment);

    void inject(SendCommentFragment sendCommentFragment);

    void inject(ShopAddressFragment shopAddressFragment);

    void inject(ShopCartFragment shopCartFragment);

    void inject(ShopDeviceDetailFragment shopDeviceDetailFragment);

    void inject(ShopListSelectSoftFragment shopListSelectSoftFragment);

    void inject(SoftDetailFragment2 softDetailFragment2);

    void inject(ShopFragment shopFragment);

    // Declares injection for SnTpmsRegisterFragment, whose initView builds this component.
    void inject(SnTpmsRegisterFragment snTpmsRegisterFragment);

    void inject(SelectCarYearFragment selectCarYearFragment);

    // Adding a new target means adding another inject overload; Dagger picks the overload by the
    // argument's static type.
    void inject(UtilsInjectTarget utilsInjectTarget);

    void inject(UtilsInjectTarget2 utilsInjectTarget2);

    void inject(AccelerationTimerFragment accelerationTimerFragment);

    void inject(RegisterNamePwdFragment registerNamePwdFragment);
}
