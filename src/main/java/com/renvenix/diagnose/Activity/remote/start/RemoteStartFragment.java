/*
 * Runs the remote start as a chain of requests. initData reads the tokens and the serial and asks
 * whether the device is bought. A bought device leads to the order check, and a paid check leads
 * to the code request, whose answer is shown. A failed step shows a status, and an unpaid check
 * shows the buy button. That button places the order, and its answer updates the status. Every
 * step reuses the tokens and serial that initData stored.
 */
package com.renvenix.diagnose.activity.remote.start;

import android.view.View;
import android.widget.TextView;

import com.evratix.baseproject.base.TSFragment;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.data.beans.AuthBean;
import com.evratix.thinksnsplus.data.beans.IfBuyBean;
import com.evratix.thinksnsplus.data.beans.MessageResponse;
import com.renvenix.framework.common.PreferenceHelper;
import com.trycatch.mysnackbar.Prompt;
import com.us.thinkcar.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Starts a remote diagnosis: once the device is known to be bought and the remote diagnosis paid
 * for, it shows the code that the remote technician enters; otherwise it offers the order.
 */
public class RemoteStartFragment extends TSFragment<RemoteDiagnoseContract.PurchasePresenter> implements RemoteDiagnoseContract.View {
    /**
     * Sent as client_type with the order, the check and the code request.
     */
    private static final String CLIENT_TYPE = "android";

    private TextView statusView;
    private TextView codeView;
    private TextView buyView;
    /**
     * Set in initData from the auth bean, or empty when there is none; reused by every later
     * request.
     */
    private String clientToken;
    private String dtoken;
    private String devsn;

    public static RemoteStartFragment newInstance() {
        return new RemoteStartFragment();
    }

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DaggerRemoteStartComponent.builder()
                .appComponent(AppApplication.AppComponentHolder.getAppComponent())
                .remoteDiagnosePresenterModule(new RemoteDiagnosePresenterModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected String setCenterTitle() {
        return getString(R.string.remote_diagnose_title);
    }

    @Override
    protected int getBodyLayoutId() {
        return R.layout.fragment_remote_start;
    }

    @Override
    protected boolean showToolbar() {
        return true;
    }

    @Override
    protected void initView(View rootView) {
        statusView = rootView.findViewById(R.id.remote_start_status);
        codeView = rootView.findViewById(R.id.remote_start_code);
        buyView = rootView.findViewById(R.id.remote_start_buy);
        // The click reads the tokens and serial that initData stored, and takes a fresh timestamp
        // each time.
        buyView.setOnClickListener(view -> mPresenter.makeSaleOrder(CLIENT_TYPE, clientToken, dtoken, devsn, userInfo(), timestamp()));
    }

    @Override
    protected void initData() {
        AuthBean auth = AppApplication.getAuthBean();
        // With no auth bean both tokens are empty strings rather than null.
        clientToken = auth != null ? auth.getToken() : "";
        dtoken = auth != null ? auth.getGoloToken() : "";
        devsn = PreferenceHelper.getInstance(mActivity).getString("serialNo");
        // First link of the chain; its answer arrives in onIfBuyDeviceResult.
        mPresenter.ifBuyDevice(clientToken, dtoken, devsn);
    }

    private static String timestamp() {
        // Whole seconds as a decimal string: 12345678 ms gives "12345".
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /** Who asks, and for which device, as the order and the code request carry it. */
    private String userInfo() {
        try {
            // Holds user_id and serial_no; if building the JSON throws, the request carries the
            // empty object "{}" instead.
            return new JSONObject().put("user_id", AppApplication.getCurrentUserId()).put("serial_no", devsn).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }

    @Override
    public void showSnackLoadingMessage(String message) {
        showSnackMessage(message, Prompt.DONE, null);
    }

    @Override
    public void onIfBuyDeviceResult(IfBuyBean bean) {
        // Code 0 moves on to the order check. Anything else, or a null bean, stops the chain and
        // shows the bean's message or the no-device text.
        if (bean != null && bean.getCode() == 0) {
            mPresenter.checkOrder(clientToken, dtoken, CLIENT_TYPE, devsn, timestamp());
        } else {
            statusView.setText(bean != null && bean.getMessage() != null ? bean.getMessage() : getString(R.string.remote_diagnose_no_device));
        }
    }

    @Override
    public void onCheckOrderResult(MessageResponse response) {
        // Code 0 moves on to the code request. Any other code, or a null response after an error,
        // shows the unpaid text and the buy button.
        if (response != null && response.getCode() == 0) {
            mPresenter.getRemoteCode(userInfo(), clientToken, dtoken, CLIENT_TYPE, devsn);
        } else {
            statusView.setText(R.string.remote_diagnose_unpaid);
            buyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRemoteCodeResult(int remoteCode) {
        // Negative codes, such as the -1 the contract uses for none, show the failure text; 0 and
        // above are shown as digits.
        if (remoteCode < 0) {
            statusView.setText(R.string.remote_diagnose_code_failed);
        } else {
            statusView.setText(R.string.remote_diagnose_code_tips);
            codeView.setText(String.valueOf(remoteCode));
        }
    }

    @Override
    public void onSaleOrderResult(String message) {
        // A null message, as after an error, leaves the status and the buy button as they were.
        if (message != null) {
            statusView.setText(getString(R.string.remote_diagnose_ordered, message));
            buyView.setVisibility(View.GONE);
        }
    }
}
