/*
 * Provides one OkHttpClient with 15-second connect and 30-second read timeouts, which adds a
 * bearer token whenever a sign-in holds one. It also provides one Retrofit built on that client,
 * with Gson and RxJava adapters and the base_url resource as its root, and the Retrofit-made API
 * interfaces that use it. DiagApiService is built directly from the same OkHttpClient and the
 * diag_base_url resource. It therefore shares the timeouts and the token header, but not
 * Retrofit's converters. Every provider is @Singleton, so a component builds each object at most
 * once.
 */
package com.evratix.thinksnsplus.base;

import android.app.Application;

import com.evratix.thinksnsplus.data.beans.AuthBean;
import com.evratix.thinksnsplus.data.source.remote.DynamicClient;
import com.evratix.thinksnsplus.data.source.remote.EasemobClient;
import com.evratix.thinksnsplus.data.source.remote.FollowFansClient;
import com.evratix.thinksnsplus.data.source.remote.InfoMainClient;
import com.evratix.thinksnsplus.data.source.remote.LoginClient;
import com.evratix.thinksnsplus.data.source.remote.MusicClient;
import com.evratix.thinksnsplus.data.source.remote.OrderClient;
import com.evratix.thinksnsplus.data.source.remote.PasswordClient;
import com.evratix.thinksnsplus.data.source.remote.QAClient;
import com.evratix.thinksnsplus.data.source.remote.RankClient;
import com.evratix.thinksnsplus.data.source.remote.RegisterClient;
import com.evratix.thinksnsplus.data.source.remote.TopicClient;
import com.evratix.thinksnsplus.data.source.remote.UserInfoClient;
import com.evratix.thinksnsplus.data.source.remote.WalletClient;
import com.renvenix.data.api.ApiService;
import com.renvenix.data.api.DiagApiService;
import com.us.thinkcar.R;

import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The network clients. The backend addresses are settings: the string resources base_url and
 * diag_base_url.
 */
@Module
public class ClientModule {
    /**
     * Used only to read the base_url and diag_base_url string resources.
     */
    private final Application application;

    /**
     * DaggerAppComponent.Builder requires an instance of this module, so the Application whose
     * resources hold both base addresses has to be supplied when the component is built.
     */
    public ClientModule(Application application) {
        this.application = application;
    }

    @Singleton
    @Provides
    OkHttpClient provideOkHttpClient() {
        // These timeouts reach every Retrofit interface below and DiagApiService, because all of
        // them take this same client instance.
        return new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    // The signed-in user's requests carry the sign-in's token.
                    AuthBean authBean = AppApplication.getAuthBean();
                    // The sign-in is read on every request rather than once when the client is
                    // built, so signing in or out applies from the next call without rebuilding
                    // anything. With no sign-in, or a sign-in without a token, the request goes
                    // out unchanged.
                    if (authBean == null || authBean.getToken() == null) {
                        return chain.proceed(chain.request());
                    }
                    // header() replaces any Authorization header the request already had; for a
                    // token abc123 the request carries "Authorization: Bearer abc123".
                    return chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer " + authBean.getToken()).build());
                })
                .build();
    }

    @Singleton
    @Provides
    Retrofit provideRetrofit(OkHttpClient okHttpClient) {
        // Retrofit rejects a base URL whose path does not end in '/', so the base_url resource has
        // to keep that slash. Gson parses the bodies, and the RxJava adapter lets interface
        // methods return Observables.
        return new Retrofit.Builder()
                .baseUrl(application.getString(R.string.base_url))
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    @Singleton
    @Provides
    ApiService provideDataService(Retrofit retrofit) {
        // Every interface below is a Retrofit proxy over this one Retrofit, so all of them share
        // its base URL, converters and client, including the token header.
        return retrofit.create(ApiService.class);
    }

    @Singleton
    @Provides
    DiagApiService provideOkHttpService(OkHttpClient okHttpClient) {
        // Built by hand rather than through Retrofit, so its calls go to diag_base_url with the
        // shared client's timeouts and Authorization header.
        return new DiagApiService(okHttpClient, application.getString(R.string.diag_base_url));
    }

    @Singleton
    @Provides
    DynamicClient provideDynamicClient(Retrofit retrofit) {
        return retrofit.create(DynamicClient.class);
    }

    @Singleton
    @Provides
    EasemobClient provideEasemobClient(Retrofit retrofit) {
        return retrofit.create(EasemobClient.class);
    }

    @Singleton
    @Provides
    FollowFansClient provideFollowFansClient(Retrofit retrofit) {
        return retrofit.create(FollowFansClient.class);
    }

    @Singleton
    @Provides
    InfoMainClient provideInfoMainClient(Retrofit retrofit) {
        return retrofit.create(InfoMainClient.class);
    }

    @Singleton
    @Provides
    LoginClient provideLoginClient(Retrofit retrofit) {
        return retrofit.create(LoginClient.class);
    }

    @Singleton
    @Provides
    MusicClient provideMusicClient(Retrofit retrofit) {
        return retrofit.create(MusicClient.class);
    }

    @Singleton
    @Provides
    OrderClient provideOrderClient(Retrofit retrofit) {
        return retrofit.create(OrderClient.class);
    }

    @Singleton
    @Provides
    PasswordClient providePasswordClient(Retrofit retrofit) {
        return retrofit.create(PasswordClient.class);
    }

    @Singleton
    @Provides
    QAClient provideQAClient(Retrofit retrofit) {
        return retrofit.create(QAClient.class);
    }

    @Singleton
    @Provides
    RankClient provideRankClient(Retrofit retrofit) {
        return retrofit.create(RankClient.class);
    }

    @Singleton
    @Provides
    RegisterClient provideRegisterClient(Retrofit retrofit) {
        return retrofit.create(RegisterClient.class);
    }

    @Singleton
    @Provides
    TopicClient provideTopicClient(Retrofit retrofit) {
        return retrofit.create(TopicClient.class);
    }

    @Singleton
    @Provides
    UserInfoClient provideUserInfoClient(Retrofit retrofit) {
        return retrofit.create(UserInfoClient.class);
    }

    @Singleton
    @Provides
    WalletClient provideWalletClient(Retrofit retrofit) {
        return retrofit.create(WalletClient.class);
    }
}
