/*
 * Binds the views of the password-recovery fragment's layout into that fragment's fields and
 * routes taps on the top close icon to its onViewClicked method. The constructor looks up every
 * view once from the given root; unbind later clears those fields and the click listener. Unbind
 * must run at most once after construction, because the cleared target is what marks the binding
 * as used.
 */
package com.evratix.thinksnsplus.modules.password.findpassword;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.us.thinkcar.R;
import com.evratix.baseproject.widget.edittext.DeleteEditText;
import com.evratix.baseproject.widget.edittext.PasswordEditText;
import com.evratix.baseproject.widget.verificationcode.VerificationCodeView;

/**
 * The bound type T may be FindPasswordFragment or a subclass, so one binding serves both.
 */
public class FindPasswordFragment_ViewBinding<T extends FindPasswordFragment> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can detach the click listener set in the constructor.
     */
    private View closeView;

    @UiThread
    public FindPasswordFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of the wrong class fails here with an error that quotes the given
        // field description, so layout mismatches surface when the view is created.
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", DeleteEditText.class);
        target.mBtSendVertifyCode = Utils.findRequiredViewAsType(source, R.id.bt_send_vertify_code, "field 'mBtSendVertifyCode'", TextView.class);
        target.mRlSendVertifyCodeContainer = Utils.findRequiredView(source, R.id.rl_send_vertify_code_container, "field 'mRlSendVertifyCodeContainer'");
        target.mIvVertifyLoading = Utils.findRequiredViewAsType(source, R.id.iv_vertify_loading, "field 'mIvVertifyLoading'", ImageView.class);
        target.mCvtVerificationCode = Utils.findRequiredViewAsType(source, R.id.cvt_verification_code, "field 'mCvtVerificationCode'", VerificationCodeView.class);

        target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", PasswordEditText.class);
        target.mEtConfirmPassword = Utils.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'mEtConfirmPassword'", PasswordEditText.class);
        target.mBtSure = Utils.findRequiredView(source, R.id.bt_sure, "field 'mBtSure'");
        target.mLlFindByPhone = Utils.findRequiredViewAsType(source, R.id.ll_find_by_phone, "field 'mLlFindByPhone'", LinearLayout.class);

        target.mEtEmial = Utils.findRequiredViewAsType(source, R.id.et_emial, "field 'mEtEmial'", DeleteEditText.class);
        target.mLlFindByEmail = Utils.findRequiredView(source, R.id.ll_find_by_email, "field 'mLlFindByEmail'");
        target.mInputOne= Utils.findRequiredViewAsType(source, R.id.input_one, "field 'mInputOne'", TextInputLayout.class);


        view = Utils.findRequiredView(source,R.id.iv_top_close,"method 'onViewClicked'");
        closeView = view;
        // The debouncing listener ignores a tap that follows another too quickly, so a double tap
        // calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind reaches this check after the first has nulled target, and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling each field lets the views be released while the fragment object itself may live
        // on.
        target.mEtPhone = null;
        target.mBtSendVertifyCode = null;
        target.mRlSendVertifyCodeContainer = null;
        target.mIvVertifyLoading = null;
        target.mCvtVerificationCode = null;
        target.mEtPassword = null;
        target.mEtConfirmPassword = null;
        target.mBtSure = null;
        target.mLlFindByPhone = null;
        target.mEtEmial = null;
        target.mLlFindByEmail = null;
        target.mInputOne =null;

        // The anonymous listener captures target, so removing it stops the view from keeping the
        // fragment alive.
        closeView.setOnClickListener(null);
        closeView = null;

        this.target = null;
    }
}
