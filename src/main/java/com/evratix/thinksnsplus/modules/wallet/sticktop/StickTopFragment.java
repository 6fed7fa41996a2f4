/*
 * Lets the user pay points to keep a post on top of its list. startStickTopActivity opens the host
 * activity with the type and the post id, and the activity passes its extras to newInstance as the
 * arguments. A tap on the button reads the chosen days and the points a day, then asks
 * BaseDynamicRepository to stick the post. Success shows a message and closes the activity;
 * failure shows the server's message.
 */
package com.evratix.thinksnsplus.modules.wallet.sticktop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.evratix.baseproject.base.TSFragment;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.base.BaseSubscriber;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;
import com.us.thinkcar.R;

/**
 * Keeps a post on top of its list for some days, paid for in points: the days, the points a day,
 * and the payment, which the backend takes from the user's points.
 */
public class StickTopFragment extends TSFragment<Object> {
    public static final String TYPE = "type";
    public static final String PARENT_ID = "parent_id";

    private RadioGroup mRgDays;
    private EditText mEtAmount;

    public static void startStickTopActivity(Activity activity, String type, long parentId) {
        activity.startActivity(new Intent(activity, StickTopActivity.class).putExtra(TYPE, type).putExtra(PARENT_ID, parentId));
    }

    public static StickTopFragment newInstance(Bundle args) {
        StickTopFragment fragment = new StickTopFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getBodyLayoutId() {
        return R.layout.fragment_stick_top;
    }

    @Override
    protected String setCenterTitle() {
        return getString(R.string.stick_top);
    }

    @Override
    protected void initView(View rootView) {
        mRgDays = rootView.findViewById(R.id.rg_days);
        mEtAmount = rootView.findViewById(R.id.et_amount);
        rootView.findViewById(R.id.bt_top).setOnClickListener(v -> stickTop());
    }

    private void stickTop() {
        String amount = mEtAmount.getText().toString().trim();
        // Empty input is refused. At most nine digits keeps Integer.parseInt within int range,
        // since 999,999,999 is below the int maximum.
        if (TextUtils.isEmpty(amount) || amount.length() > 9) {
            showSnackErrorMessage(getString(R.string.stick_top_amount_empty));
            return;
        }
        // Ten or five days when their button is checked; any other state, including nothing
        // checked, counts as one day.
        int day = mRgDays.getCheckedRadioButtonId() == R.id.rb_days_ten ? 10 : mRgDays.getCheckedRadioButtonId() == R.id.rb_days_five ? 5 : 1;
        BaseDynamicRepository repository = new BaseDynamicRepository(AppApplication.AppComponentHolder.getAppComponent().serviceManager());
        // The total sent is the days times the points a day: ten days at 20 points each sends 200.
        // A missing PARENT_ID reads as 0.
        addSubscrebe(repository.stickTopDynamic(getArguments().getLong(PARENT_ID), day, day * Integer.parseInt(amount)).subscribe(new BaseSubscriber<Object>() {
            @Override
            protected void onSuccess(Object data) {
                showSnackSuccessMessage(getString(R.string.stick_top_done));
                // Finishing the host activity ends the flow once the payment has succeeded.
                mActivity.finish();
            }

            @Override
            protected void onFailure(String message, int code) {
                showSnackErrorMessage(message);
            }
        }));
    }
}
