/*
 * Collects a star rating and a text comment for one software package and posts them to the server.
 * initView injects the repository, reads the package id from the "softPid" argument, and mirrors
 * the rating bar into a number label. It also routes throttled submit taps to submitComment.
 * submitComment rejects a blank comment, records a statistics click, then sends the rating and
 * text. A reply with code 0 ends the activity with RESULT_OK; otherwise an error message is shown.
 */
package com.renvenix.diagnose.activity.shop;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.renvenix.data.beans.BaseResult;
import com.renvenix.data.repository.DiagRepositoryImpl;
import com.renvenix.diagnose.activity.sn.DaggerSnFragmentComponent;
import com.jakewharton.rxbinding.view.RxView;
import com.us.thinkcar.R;
import com.willy.ratingbar.BaseRatingBar;
import com.evratix.baseproject.base.TSFragment;
import com.evratix.baseproject.statistics.MessageBean;
import com.evratix.baseproject.statistics.StatisticsUtils;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.base.BaseSubscriber;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SendCommentFragment extends TSFragment {
    @Inject
    DiagRepositoryImpl repository;

    @BindView(R.id.rating_total)
    BaseRatingBar ratingTotal;
    @BindView(R.id.ratingnum_total)
    TextView ratingnumTotal;
    @BindView(R.id.comment)
    EditText comment;
    @BindView(R.id.btn_submit)
    Button btnSubmit;


    public static SendCommentFragment newInstance(Bundle bundle) {
        SendCommentFragment fragment = new SendCommentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Package id from the "softPid" argument, used both as the statistics name and as the id sent
     * with the comment.
     */
    String softPid;

    @Override
    protected String setCenterTitle() {
        return getString(R.string.base_pro_comment);
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        // Injection must complete before any submit tap, since submitComment uses repository.
        DaggerSnFragmentComponent.builder().appComponent(AppApplication.AppComponentHolder.getAppComponent()).build().inject(SendCommentFragment.this);
        softPid = getArguments().getString("softPid");
        ratingTotal.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(BaseRatingBar baseRatingBar, float rating, boolean fromUser) {
                // Shows the rating as a float; for example, 3.5 stars displays "3.5".
                ratingnumTotal.setText("" + rating);
            }
        });
        // throttleFirst passes the first tap and drops further taps within one second, so a double
        // tap sends a single comment. bindToLifecycle ends the subscription with the fragment.
        RxView.clicks(btnSubmit).throttleFirst(1, TimeUnit.SECONDS).compose(bindToLifecycle()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                submitComment();
            }
        });
    }

    private void submitComment() {

        // The rating is truncated, not rounded: 3.5 stars sends 3, and 0.9 sends 0.
        long ratingtotal = (long) ratingTotal.getRating();
        // A comment that is empty or only spaces shows code_6007 and returns before the statistics
        // event or the request. The text sent later is not trimmed.
        if (TextUtils.isEmpty(comment.getText().toString().trim())){
            showSnackErrorMessage(getString(R.string.code_6007));
            return;
        }

        // The statistics event is recorded before the request, so it counts attempts whether or
        // not posting succeeds.
        MessageBean messageBean = new MessageBean();
        messageBean.setName(softPid);
        messageBean.setVin("");
        messageBean.setStatus("");
        messageBean.setErrorMsg("");
        String keyCode = "key_store_maintenance_software_detail_comment";
        StatisticsUtils.click(keyCode, messageBean);



        // Integer.valueOf on the long's string turns, for example, 4L into 4. The last argument is
        // always the string "1".
        repository.getApiService().pointComment(Integer.valueOf("" + ratingtotal), comment.getText()
                .toString(), softPid, "1").compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber() {
                    @Override
                    protected void onSuccess(Object data) {
                        BaseResult<Object> result = (BaseResult<Object>) data;
                        handleResult(result);
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        showCenterLoading(com.fenrerix.video.R.string.loading);
                    }

                    protected void handleResult(BaseResult<Object> result) {
                        // The loading view is closed on every outcome: here, on exception and on
                        // completion.
                        closeLoadingView();
                        if (result != null
                                && result.getCode() == 0) {
                            // RESULT_OK tells the caller that a comment was posted.
                            getActivity().setResult(Activity.RESULT_OK);
                            getActivity().finish();
                        } else {
                            showSnackErrorMessage(getString(R.string.send_fail));
                        }
                    }

                    @Override
                    protected void onException(Throwable e) {
                        super.onException(e);
                        closeLoadingView();
                        showSnackErrorMessage(getString(R.string.network_error));
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        closeLoadingView();
                    }
                });
    }


    @Override
    protected int getBodyLayoutId() {
        return R.layout.soft_comment_layout;
    }

    @Override
    protected boolean needCenterLoadingDialog() {
        return true;
    }


    @Override
    protected boolean showToolbar() {
        return true;
    }

    @Override
    public void setPresenter(Object presenter) {

    }
}
