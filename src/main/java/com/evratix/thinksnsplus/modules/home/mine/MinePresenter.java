/*
 * Feeds the Mine tab from four sources: ApiService for points, the local data source for the
 * stored user, AuthRepository2 for the current user from the backend, and DiagRepositoryImpl for
 * the device list. Each request is registered with addSubscription and reaches the view through
 * its setters. getUserInfoFromDB gives a quick local result, and updateUserInfo replaces it with
 * the backend's copy and saves that copy locally. apiService arrives by field injection after
 * construction, so getUserPoint cannot work from inside the constructor.
 */
package com.evratix.thinksnsplus.modules.home.mine;

import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.base.BasePresenter;
import com.evratix.thinksnsplus.base.BaseSubscriber;
import com.evratix.thinksnsplus.data.beans.UserInfoBean;
import com.evratix.thinksnsplus.data.source.repository.AuthRepository2;
import com.renvenix.data.api.ApiService;
import com.renvenix.data.beans.BaseResult;
import com.renvenix.data.beans.DeviceListBean;
import com.renvenix.data.repository.DiagRepositoryImpl;

import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads the Mine tab: the signed-in user (the copy kept on the phone, then the backend's), the
 * user's points and devices. Nobody signed in has none of them.
 */
public class MinePresenter extends BasePresenter<MineContract.View> implements MineContract.Presenter {
    /**
     * Set by field injection, unlike the two repositories passed to the constructor.
     */
    @Inject
    ApiService apiService;
    private final AuthRepository2 authRepository2;
    private final DiagRepositoryImpl diagRepository;

    @Inject
    public MinePresenter(MineContract.View rootView, AuthRepository2 authRepository2, DiagRepositoryImpl diagRepository) {
        super(rootView);
        this.authRepository2 = authRepository2;
        this.diagRepository = diagRepository;
    }

    @Override
    public void getUserPoint() {
        // The request runs on the io scheduler and the result is delivered on the main thread,
        // where the view can be touched.
        addSubscription(apiService.getUserPoint()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResult<String>>() {
                    @Override
                    protected void onSuccess(BaseResult<String> data) {
                        // Only code 0 carries the point value. Any other code, a failure or an
                        // exception all end in getShareCodeError, so the view has a single error
                        // path.
                        if (data.getCode() == 0) {
                            mRootView.getShareCodeSuceess(data.getData());
                        } else {
                            mRootView.getShareCodeError();
                        }
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        mRootView.getShareCodeError();
                    }

                    @Override
                    protected void onException(Throwable throwable) {
                        mRootView.getShareCodeError();
                    }
                }));
    }

    @Override
    public void getUserInfoFromDB() {
        // Looks up the row for the current user id. When no row matches, nothing is pushed and the
        // view keeps what it already shows.
        UserInfoBean userInfo = mApiDataSource.getUserInfoById(AppApplication.getCurrentUserId());
        if (userInfo != null) {
            mRootView.setUserInfo(userInfo);
        }
    }

    /** The Mine tab shows no message counts. */
    @Override
    public void updateUserNewMessage() {
    }

    /** The signed-in user and the user's devices, from the backend; the user is kept on the phone. */
    @Override
    public void updateUserInfo() {
        // With no auth bean nobody is signed in, so neither request is sent and the view is not
        // updated.
        if (AppApplication.getAuthBean() == null) {
            return;
        }
        // This chain sets no schedulers of its own, unlike the device list request below.
        addSubscription(authRepository2.getCurrentLoginUserInfo()
                .subscribe(new BaseSubscriber<UserInfoBean>() {
                    @Override
                    protected void onSuccess(UserInfoBean data) {
                        // The user is saved before being displayed, so a later getUserInfoFromDB
                        // shows this newer copy.
                        mApiDataSource.saveUserInfo(data);
                        mRootView.setUserInfo(data);
                    }
                }));
        // Runs independently of the user request above, and only its onSuccess path is handled
        // here.
        addSubscription(diagRepository.getSnList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<List<DeviceListBean>>() {
                    @Override
                    protected void onSuccess(List<DeviceListBean> data) {
                        mRootView.setDeviceList(data);
                    }
                }));
    }

    /** The Mine tab shows no certification. */
    @Override
    public void getCertificationInfo() {
    }

    /** The user has seen the new followers. */
    public void cleanNewFans() {
        // Only resets the view's tip; no state in this presenter changes.
        mRootView.setNewFriendsTip(0);
    }
}
