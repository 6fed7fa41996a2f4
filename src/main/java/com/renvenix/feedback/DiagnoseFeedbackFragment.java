/*
 * When the send button is tapped, reads the trimmed text from the feedback field and, unless it is
 * empty, posts it with the stored serial number. The request runs on the io scheduler and its
 * result is handled on the main thread. There a code of 0 clears the field and shows success, any
 * other code shows the server's message, and a thrown error shows the network message.
 */
package com.renvenix.feedback;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.evratix.baseproject.base.TSFragment;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.base.BaseSubscriber;
import com.renvenix.data.beans.BaseResult;
import com.renvenix.framework.common.PreferenceHelper;
import com.us.thinkcar.R;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Sends the user's words about a diagnosis, with the current device's serial number, to the
 * backend.
 */
public class DiagnoseFeedbackFragment extends TSFragment<Object> {
    private EditText etFeedback;

    @Override
    protected int getBodyLayoutId() {
        return R.layout.fragment_diagnose_feedback;
    }

    @Override
    protected String setCenterTitle() {
        return getString(R.string.mine_feedback);
    }

    @Override
    protected void initView(View rootView) {
        etFeedback = rootView.findViewById(R.id.et_feedback);
        rootView.findViewById(R.id.bt_feedback_send).setOnClickListener(v -> send());
    }

    private void send() {
        // Trimming makes input of only spaces count as empty, so no request is sent for it.
        String content = etFeedback.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showSnackErrorMessage(getString(R.string.feedback_empty));
            return;
        }
        // The serial number is read at send time and is "" when none is stored, as
        // PreferenceHelper.getString returns for a missing key.
        addSubscrebe(AppApplication.AppComponentHolder.getAppComponent().serviceManager().getApiService()
                .feedback(content, PreferenceHelper.getInstance(mActivity).getString("serialNo"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResult<Object>>() {
                    @Override
                    protected void onSuccess(BaseResult<Object> data) {
                        if (data.getCode() == 0) {
                            // Only a successful send clears the field; on failure the text stays
                            // so the user can send it again.
                            etFeedback.setText("");
                            showSnackSuccessMessage(getString(R.string.feedback_sent));
                        } else {
                            showSnackErrorMessage(data.getMsg());
                        }
                    }

                    @Override
                    protected void onException(Throwable throwable) {
                        showSnackErrorMessage(getString(R.string.err_net_not_work));
                    }
                }));
    }
}
