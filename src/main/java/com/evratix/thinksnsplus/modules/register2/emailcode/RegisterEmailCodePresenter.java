/*
 * Backs the registration code screen. It validates the account as a phone number or email
 * depending on AppConfig.isPhoneMode, requests a verification code, and registers. On success it
 * fetches the new user's profile and permissions before storing them. The view is driven through
 * its contract methods, and one CountDownTimer paces the code button after each successful
 * request. release must be called when the view is destroyed so the timer stops.
 */
package com.evratix.thinksnsplus.modules.register2.emailcode;

import android.os.CountDownTimer;

import com.renvenix.data.repository.DiagRepositoryImpl;
import com.renvenix.diagnose.Activity.AppConfig;
import com.us.thinkcar.R;
import com.evratix.baseproject.statistics.MessageBean;
import com.evratix.baseproject.statistics.StatisticsUtils;
import com.evratix.common.utils.RegexUtils;
import com.evratix.common.utils.StringUtils;
import com.evratix.thinksnsplus.base.BasePresenter;
import com.evratix.thinksnsplus.base.BaseSubscriber;
import com.evratix.thinksnsplus.config.BackgroundTaskRequestMethodConfig;
import com.evratix.thinksnsplus.data.beans.AuthBean;
import com.evratix.thinksnsplus.data.beans.BackgroundRequestTaskBean;
import com.evratix.thinksnsplus.data.source.repository.AuthRepository2;
import com.evratix.thinksnsplus.data.source.repository.EmailRepository;
import com.evratix.thinksnsplus.service.backgroundtask.BackgroundTaskManager;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RegisterEmailCodePresenter extends BasePresenter<RegisterEmailCodeContract.View>
        implements RegisterEmailCodeContract.Presenter {

    @Inject
    AuthRepository2 authRepository;
    @Inject
    DiagRepositoryImpl diagRepository;
    @Inject
    EmailRepository verifyCodeRepository;

    @Inject
    public RegisterEmailCodePresenter(RegisterEmailCodeContract.View rootView) {
        super(rootView);
    }


    @Override
    public boolean checkEmail(String account) {
        // checkEmail shows the error resource to the user; checkEmailWithoutTips runs the same
        // rules silently.
        int res = validateEmail(account);
        if (res != 0) {
            mRootView.showMessage(res);
            return false;
        }
        return true;
    }

    @Override
    public boolean checkEmailWithoutTips(String account) {
        int res = validateEmail(account);
        if (res != 0) {
            return false;
        }
        return true;
    }

    @Override
    public void release() {
        // Cancels any running countdown and drops the timer.
        if(countDownTimer!=null){
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * 检查手机号或邮箱
     * @return 0表示未错误,非零为错误信息资源id
     */
    private int validateEmail(String account){
        // Phone mode only checks that the value is not empty; email mode also requires
        // RegexUtils.isEmail to pass.
        if (AppConfig.isPhoneMode) {
            // 检测号码是否为空
            if (StringUtils.isEmpty(account)) {
                return R.string.phone_number_toast_hint;
            }
        } else {
            // 检测邮箱的合法性
            if (StringUtils.isEmpty(account)) {
                return R.string.email_address_is_empty;
            } else if (!RegexUtils.isEmail(account)) {
                return R.string.email_address_toast_hint;
            }
        }
        return 0;
    }

    @Override
    public void getCode(String account) {
        // The spinner shows before the request starts, and every outcome below replaces it.
        this.mRootView.setCodeLoadingStatus();
        addSubscription(verifyCodeRepository.getNonMemberVerifyCodeByEmail(account)
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    protected void onSuccess(Object data) {
                        // The countdown starts only after the server accepted the request; a
                        // failure or exception re-enables the button at once.
                        countDownTimer.start();
                        mRootView.setCodeCountDownStatus();
                        mRootView.showMessage(mApplication.getString(
                                R.string.mine_set_verify_phone_tips, account));
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        mRootView.showMessage(message);
                        mRootView.setCodeLoadEnable();
                    }

                    @Override
                    protected void onException(Throwable throwable) {
                        handleNetworkError(throwable);
                        mRootView.setCodeLoadEnable();
                    }
                }));
    }

    @Override
    public void register(String userName, String passWord, String account, String code) {

        this.mRootView.registerING();
        Observable<AuthBean> observable;
        // Both endpoints take the same arguments in the order account, userName, code, passWord.
        if (AppConfig.isPhoneMode) {
            observable = authRepository.registerByPhone(account, userName, code, passWord);
        } else {
            observable = authRepository.registerByEmail(account, userName, code, passWord);
        }
        // After observeOn, the flatMap steps and the subscriber run on the main thread. If any
        // step fails, the chain goes to onFailure or onException and onSuccess is never called.
        addSubscription(observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .flatMap(authBean -> {
                    // The auth bean is stored before the user-info and permissions requests are
                    // made. It is stored again in onAuthSuccess once the user and permissions are
                    // attached.
                    mAuthRepository.saveAuthBean(authBean);
                    return authRepository.getCurrentLoginUserInfo()
                            .map(userInfoBean -> {
                                authBean.setUser(userInfoBean);
                                authBean.setUser_id(userInfoBean.getUser_id());
                                return authBean;
                            });
                })
                .flatMap(authBean -> authRepository.getCurrentLoginUserPermissions().map(
                        userPermissionByUserIdBeans -> {
                            authBean.setUserPermissions(userPermissionByUserIdBeans);
                            return authBean;
                        }))
                .subscribe(new BaseSubscriber<AuthBean>() {
                    @Override
                    public void onSuccess(AuthBean data) {
                        onAuthSuccess(data);
                    }

                    public void onAuthSuccess(AuthBean data) {
                        mAuthRepository.saveAuthBean(data);
                        // After saving, the IM info request is queued as a background task, then
                        // the view is told registration succeeded.
                        mApiDataSource.saveUserInfo(data.getUser());
                        startImInfoTask();
                        mRootView.registerResult(true);
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        // Reports a register-failure statistic with the server code as the status
                        // and an empty vin.
                        MessageBean messageBean = new MessageBean();
                        messageBean.setName("regist");
                        messageBean.setErrorMsg(message);
                        messageBean.setStatus(String.valueOf(code));
                        messageBean.setVin("");
                        StatisticsUtils.click("key_regist_fail",messageBean);
                        // Server text wins. Otherwise a non-zero code is mapped to a local
                        // message. With empty text and code 0 nothing is shown, but
                        // registerResult(false) still hides the loading dialog.
                        if (!StringUtils.isEmpty(message)) {
                            mRootView.showMessage(message);
                        } else if (code != 0) {
                            mRootView.showMessage(getRegisterErrorMessage(code));
                        }
                        mRootView.registerResult(false);
                    }

                    @Override
                    protected void onException(Throwable throwable) {
                        handleNetworkError(throwable);
                        mRootView.registerResult(false);
                    }
                })
        );
    }

    /**
     * 处理网络错误
     *
     * @param throwable 错误
     */
    private void handleNetworkError(Throwable throwable) {
        throwable.printStackTrace();
        mRootView.showMessage(mApplication.getString(R.string.err_net_not_work));
    }

    /**
     * 获取即时通讯相关信息
     */

    private void startImInfoTask() {
        BackgroundRequestTaskBean backgroundRequestTaskBean = new BackgroundRequestTaskBean(BackgroundTaskRequestMethodConfig.GET_IM_INFO);
        BackgroundTaskManager.getInstance(mApplication).addBackgroundRequestTask(backgroundRequestTaskBean);
    }

    /**
     * 获取注册错误提示语
     *
     * @param code code
     * @return 错误提示语
     */
    private String getRegisterErrorMessage(int code) {
        // For example, code 30006 gives register_fail_prompt_30006, and any unlisted code gives
        // the generic register_fail text.
        switch (code) {
            case 1024:
                return mApplication.getString(R.string.register_fail_prompt_1024);
            case 1025:
                return mApplication.getString(R.string.register_fail_prompt_1025);
            case 30001:
                return mApplication.getString(R.string.register_fail_prompt_30001);
            case 30006:
                return mApplication.getString(R.string.register_fail_prompt_30006);
            case 30009:
                return mApplication.getString(R.string.register_fail_prompt_30009);
            default:
                return mApplication.getString(R.string.register_fail);
        }
    }

    /**
     * Counts down 300000 ms in 1000 ms ticks. With 42600 ms left, integer division gives 42 and
     * the view shows "42s". onFinish re-enables the code button.
     */
    CountDownTimer countDownTimer = new CountDownTimer(300000, 1000L) {
        @Override
        public void onTick(long millisUntilFinished) {
            mRootView.setCodeCountDownTime((int) (millisUntilFinished / 1000L));
        }

        @Override
        public void onFinish() {
            mRootView.setCodeLoadEnable();
        }
    };
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
