/*
 * Dagger builds this component once in AppApplication.onCreate from ClientModule, and
 * AppComponentHolder keeps it. Its provision methods hand the shared network API, repositories and
 * data sources to whoever holds the component, such as components that depend on it. Its inject
 * methods fill the @Inject members of the listed targets.
 */
package com.evratix.thinksnsplus.base;

import android.app.Application;

import com.evratix.thinksnsplus.data.source.local.ApiDataSource;
import com.evratix.thinksnsplus.data.source.local.DataSourceB;
import com.evratix.thinksnsplus.data.source.remote.RemoteApi;
import com.evratix.thinksnsplus.modules.dynamic.detail.dig_list.DigListFragment;
import com.evratix.thinksnsplus.data.source.repository.AuthRepository;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;
import com.evratix.thinksnsplus.data.source.repository.CommonRepository;
import com.evratix.thinksnsplus.data.source.repository.UserRepository;
import com.evratix.thinksnsplus.modules.home.HomeFragment;
import com.evratix.thinksnsplus.modules.home.car.ShopMainFragment;
import com.evratix.thinksnsplus.modules.home.productsearch.ProductSearchPresenter;
import com.renvenix.data.repository.DiagRepositoryImpl;
import com.renvenix.diagnose.activity.shop.DeviceListFragment;
import com.renvenix.diagnose.activity.shop.DownloadSoftFragment;
import com.evratix.thinksnsplus.modules.home.diagnose.DiagnoseCheckMiniFragment;
import com.evratix.thinksnsplus.modules.home.diagnose.DiagnoseFragment;

import javax.inject.Singleton;

import dagger.Component;

/**
 * The app-wide component: the Application and the remote services for the screens' components,
 * and the members of the app-level screens.
 */
@Singleton
@Component(modules = ClientModule.class)
public interface AppComponent {
    /**
     * The Application passed in through the builder's application(this) call in
     * AppApplication.onCreate.
     */
    Application Application();

    RemoteApi serviceManager();

    CommonRepository commonRepository();

    UserRepository userRepository();

    ApiDataSource apiDataSource();

    DataSourceB dataSourceB();

    AuthRepository authRepository();

    DiagRepositoryImpl diagRepositoryImpl();

    BaseDynamicRepository baseDynamicRepository();

    /**
     * Called in AppApplication.onCreate right after the build, which sets commonRepository and
     * authRepository before anything uses them.
     */
    void inject(AppApplication application);

    void inject(HomeFragment fragment);

    void inject(DigListFragment fragment);

    void inject(ShopMainFragment fragment);

    void inject(ProductSearchPresenter presenter);

    void inject(DeviceListFragment fragment);

    void inject(DownloadSoftFragment fragment);

    void inject(DiagnoseFragment fragment);

    void inject(DiagnoseCheckMiniFragment fragment);
}
