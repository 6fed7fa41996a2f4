/*
 * Builds every screen of the app on one shared layout. onCreateView inflates the frame, sets up
 * the toolbar from the overridable hooks, inflates the subclass's body into fl_ts_body, binds
 * views, then calls initView and initData in that order. Flags read in onCreate (usePermisson,
 * useEventBus) decide whether a permission helper and event-bus registration exist; useEventBus is
 * read again in onDestroy, so it must give the same answer both times. Work tied to the view ends
 * in onDestroyView: bindToLifecycle streams complete, addSubscrebe subscriptions are cleared, the
 * loading dialog closes and views are unbound.
 */
package com.evratix.baseproject.base;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evratix.baseproject.R;
import com.evratix.common.base.BaseFragment;
import com.evratix.baseproject.widget.popwindow.ActionPopupWindow;
import com.evratix.baseproject.widget.CenterLoadingDialog;
import com.evratix.common.mvp.i.IBaseView;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.trycatch.mysnackbar.Prompt;
import com.trycatch.mysnackbar.TSnackbar;

import org.simple.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import rx.Observable;
import rx.Subscription;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

/**
 * The app's base screen: a toolbar (back, centre title, right action) over the body layout that
 * the subclass names (its views bound by ButterKnife), with a loading dialog, message bars, the
 * event bus and the subscriptions that end with the view.
 */
public abstract class TSFragment<P> extends BaseFragment implements IBaseView<P> {
    /**
     * Taken in onCreate, before any view exists; toolbar colours, the loading dialog and the back
     * button all use it.
     */
    protected Activity mActivity;
    protected View mRootView;
    /**
     * Set from outside through setPresenter and null until then, so hooks that read it must allow
     * for null.
     */
    protected P mPresenter;
    protected View mStatusPlaceholderView;
    protected TextView mToolbarLeft;
    protected TextView mToolbarCenter;
    protected TextView mToolbarRight;
    /**
     * Message bars attach to this view; it is the root unless a subclass points it elsewhere, and
     * while it is null showSnackMessage does nothing.
     */
    protected View mSnackRootView;
    /**
     * The bar now on screen, if any; a new message dismisses it first, so bars never stack.
     */
    protected TSnackbar mSnackBar;
    /**
     * Made only when needCenterLoadingDialog returns true; every loading method checks for null,
     * so without it they do nothing.
     */
    protected CenterLoadingDialog mCenterLoadingDialog;
    /**
     * Made only when usePermisson returns true, otherwise null.
     */
    protected RxPermissions mRxPermissions;
    protected SystemConfigBean mSystemConfigBean;

    /**
     * Set by ButterKnife in onCreateView and released in onDestroyView.
     */
    private Unbinder mUnbinder;
    /**
     * Holds what addSubscrebe is given; clear in onDestroyView unsubscribes them all but leaves
     * the set usable for the next view.
     */
    private final CompositeSubscription mSubscriptions = new CompositeSubscription();
    /**
     * Fires once per onDestroyView; a PublishSubject holds no past signal, so it only cuts streams
     * already subscribed when the view goes.
     */
    private final PublishSubject<Object> mViewDestroyed = PublishSubject.create();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
        // These flags are read once here; answering them differently later does not create or
        // register anything.
        if (usePermisson()) {
            mRxPermissions = new RxPermissions(mActivity);
        }
        if (useEventBus()) {
            // Registered for the fragment's whole life, not the view's; onDestroy unregisters
            // under the same flag.
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mRootView = inflater.inflate(R.layout.fragment_ts, container, false);
        mSnackRootView = mRootView;
        mStatusPlaceholderView = mRootView.findViewById(R.id.v_ts_status_placeholder);
        mStatusPlaceholderView.setVisibility(setUseStatusView() ? View.VISIBLE : View.GONE);
        // The toolbar is set up before the body is inflated, so its fields are ready when initView
        // runs.
        initToolbar();
        // A subclass with no body returns 0 and gets only the toolbar; otherwise the body is
        // attached straight into fl_ts_body.
        if (getBodyLayoutId() != 0) {
            inflater.inflate(getBodyLayoutId(), mRootView.findViewById(R.id.fl_ts_body), true);
        }
        // Binding after the body is inflated lets the bound fields reach the body's views as well
        // as the frame's.
        mUnbinder = ButterKnife.bind(this, mRootView);
        if (needCenterLoadingDialog()) {
            // Non-cancelable, so back and outside touches cannot close it; showCenterLoading(int,
            // boolean) can change this.
            mCenterLoadingDialog = new CenterLoadingDialog(mActivity);
            mCenterLoadingDialog.setCancelable(false);
        }
        // Both hooks run after binding, so both can use every bound view.
        initView(mRootView);
        initData();
        return mRootView;
    }

    private void initToolbar() {
        View toolbar = mRootView.findViewById(R.id.rl_ts_toolbar);
        toolbar.setVisibility(showToolbar() ? View.VISIBLE : View.GONE);
        // setToolBarBackgroud returns a colour resource, which is resolved to a colour here.
        toolbar.setBackgroundColor(ContextCompat.getColor(mActivity, setToolBarBackgroud()));
        // The divider shows only if the toolbar does and showToolBarDivider agrees.
        mRootView.findViewById(R.id.v_ts_toolbar_divider).setVisibility(showToolbar() && showToolBarDivider() ? View.VISIBLE : View.GONE);
        mToolbarLeft = mRootView.findViewById(R.id.tv_ts_toolbar_left);
        mToolbarCenter = mRootView.findViewById(R.id.tv_ts_toolbar_center);
        mToolbarRight = mRootView.findViewById(R.id.tv_ts_toolbar_right);
        // A drawable id of 0 means none, so a setLeftImg returning 0 removes the back arrow.
        mToolbarLeft.setCompoundDrawablesWithIntrinsicBounds(setLeftImg(), 0, 0, 0);
        // The listeners call the hooks at click time, so an override works without touching the
        // toolbar.
        mToolbarLeft.setOnClickListener(v -> setLeftClick());
        mToolbarCenter.setText(setCenterTitle());
        mToolbarRight.setText(setRightTitle());
        mToolbarRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, setRightImg(), 0);
        mToolbarRight.setOnClickListener(v -> setRightClick());
    }

    /** The body's layout, inflated under the toolbar. */
    protected abstract int getBodyLayoutId();

    protected void initView(View rootView) {
    }

    protected void initData() {
    }

    protected boolean showToolbar() {
        return true;
    }

    protected boolean showToolBarDivider() {
        return false;
    }

    protected String setCenterTitle() {
        return "";
    }

    protected String setRightTitle() {
        return "";
    }

    protected int setLeftImg() {
        return R.mipmap.ic_toolbar_back;
    }

    protected int setRightImg() {
        return 0;
    }

    protected int setToolBarBackgroud() {
        return R.color.ts_toolbar_background;
    }

    /** The back button leaves the screen. */
    protected void setLeftClick() {
        mActivity.onBackPressed();
    }

    protected void setRightClick() {
    }

    protected boolean setUseStatusView() {
        return false;
    }

    protected boolean setUseSatusbar() {
        return false;
    }

    protected boolean setStatusbarGrey() {
        return true;
    }

    protected boolean setToolbarView() {
        return false;
    }

    protected boolean useEventBus() {
        return false;
    }

    protected boolean needCenterLoadingDialog() {
        return false;
    }

    protected boolean usePermisson() {
        return false;
    }

    /**
     * The toolbar fields are set in onCreateView, so this works only after it.
     */
    protected void setCenterText(String text) {
        mToolbarCenter.setText(text);
    }

    protected int getColor(int colorRes) {
        return ContextCompat.getColor(mActivity, colorRes);
    }

    /** Shows or hides the "nothing here" text over the body. */
    protected void setEmptyViewVisiable(boolean visible) {
        // bringToFront raises the empty text above its siblings so the body does not cover it.
        View empty = mRootView.findViewById(R.id.tv_ts_empty);
        empty.setVisibility(visible ? View.VISIBLE : View.GONE);
        empty.bringToFront();
    }

    protected void setCenterTextColor(int colorRes) {
        mToolbarCenter.setTextColor(ContextCompat.getColor(mActivity, colorRes));
    }

    /**
     * Lays the screen out under the status bar, or behind it; the given toolbar, if any, keeps
     * clear of it.
     */
    protected void initStatusBar(boolean fitsSystemWindows, View toolbar) {
        // Both views are checked for null, so this may run before the view exists; then only the
        // toolbar is changed.
        if (mRootView != null) {
            mRootView.setFitsSystemWindows(fitsSystemWindows);
        }
        if (toolbar != null) {
            // The toolbar gets the opposite flag: when the root draws behind the status bar, the
            // toolbar pads itself to keep clear of it.
            toolbar.setFitsSystemWindows(!fitsSystemWindows);
        }
    }

    @Override
    public void setPresenter(P presenter) {
        mPresenter = presenter;
    }

    /** The page is loading: the centre loading dialog, without a message. */
    protected void showLoadingView() {
        showCenterLoading("");
    }

    protected void closeLoadingView() {
        hideCenterLoading();
    }

    /**
     * The message comes through getString, which needs the fragment attached.
     */
    public void showCenterLoading(int messageRes) {
        showCenterLoading(getString(messageRes));
    }

    public void showCenterLoading(int messageRes, boolean cancelable) {
        // The dialog is shown first; the cancelable flag is set only if the dialog exists and
        // stays in force for later shows until changed.
        showCenterLoading(getString(messageRes));
        if (mCenterLoadingDialog != null) {
            mCenterLoadingDialog.setCancelable(cancelable);
        }
    }

    @Override
    public void showCenterLoading(String message) {
        if (mCenterLoadingDialog != null) {
            mCenterLoadingDialog.setMessage(message);
            mCenterLoadingDialog.show();
        }
    }

    @Override
    public void hideCenterLoading() {
        // Dismisses only a showing dialog, so calling it twice, or with no dialog, does nothing.
        if (mCenterLoadingDialog != null && mCenterLoadingDialog.isShowing()) {
            mCenterLoadingDialog.dismiss();
        }
    }

    @Override
    public void showSnackErrorMessage(String message) {
        showSnackMessage(message, Prompt.ERROR, null);
    }

    @Override
    public void showSnackSuccessMessage(String message) {
        showSnackMessage(message, Prompt.SUCCESS, null);
    }

    public void showSnackWarningMessage(String message) {
        showSnackMessage(message, Prompt.WARNING, null);
    }

    /** Shows the message in a bar of the prompt's colour; the listener hears when it goes. */
    public void showSnackMessage(String message, Prompt prompt, DialogInterface.OnDismissListener listener) {
        // Before onCreateView there is no view to attach to, and the message is dropped.
        if (mSnackRootView == null) {
            return;
        }
        if (mSnackBar != null) {
            mSnackBar.dismiss();
        }
        mSnackBar = TSnackbar.make(mSnackRootView, message, TSnackbar.LENGTH_SHORT).setPromptThemBackground(prompt);
        mSnackBar.setCallback(new TSnackbar.Callback() {
            @Override
            public void onDismissed(TSnackbar snackbar, int event) {
                // Only a timeout calls the hook; other ways the bar goes, such as a replacing
                // message, skip it, while the listener below runs on each dismissal.
                if (event == TSnackbar.Callback.DISMISS_EVENT_TIMEOUT) {
                    snackViewDismissWhenTimeOut(prompt);
                }
                if (listener != null) {
                    // The listener gets null for the dialog, since the bar is not one, so it must
                    // not use that argument.
                    listener.onDismiss(null);
                }
            }
        });
        mSnackBar.show();
    }

    /** The message bar of this prompt went away by itself. */
    protected void snackViewDismissWhenTimeOut(Prompt prompt) {
    }

    /** Asks before a deletion: the tip confirms and runs the listener, cancel closes. */
    protected void showDeleteTipPopupWindow(String tipStr, ActionPopupWindow.ActionPopupWindowItem1ClickListener listener, boolean isFocus) {
        // The one-slot array lets the click lambdas, built before the popup exists, reach it;
        // clicks come only after show, when the slot is filled.
        ActionPopupWindow[] popup = new ActionPopupWindow[1];
        popup[0] = ActionPopupWindow.builder()
                .item1Str(tipStr)
                .item1ClickListener(() -> {
                    // The popup closes before the listener runs.
                    popup[0].hide();
                    listener.onItemClicked();
                })
                .bottomStr(getString(R.string.cancel))
                .bottomClickListener(() -> popup[0].hide())
                .isFocus(isFocus)
                .with(mActivity)
                .build();
        popup[0].show();
    }

    /** Hooks of the screens that load and pay; the screens show them their own way. */
    public void showLoading() {
    }

    public void payFailed(String error) {
    }

    public void paySuccess() {
    }

    /** Keeps the subscription until the view goes. */
    protected void addSubscrebe(Subscription subscription) {
        // The subscription is unsubscribed by the clear in onDestroyView.
        mSubscriptions.add(subscription);
    }

    /** Ends the request when the view goes. */
    protected <T> Observable.Transformer<T, T> bindToLifecycle() {
        // Use with compose: the stream completes when mViewDestroyed fires, so its subscriber gets
        // onCompleted rather than an error.
        return observable -> observable.takeUntil(mViewDestroyed);
    }

    @Override
    public void onDestroyView() {
        // The signal goes first, so streams stop before the dialog and the views they may touch
        // are torn down.
        mViewDestroyed.onNext(null);
        // clear, not unsubscribe, keeps the set open for the view made when the fragment comes
        // back from the back stack.
        mSubscriptions.clear();
        hideCenterLoading();
        // Bound view fields are unusable from here until the next onCreateView.
        mUnbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Must match the registration in onCreate, hence the same flag.
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
