/*
 * Lists car software brands and returns the tapped brand to the host activity: softPackageId and
 * the brand name come back as RESULT_OK, then the activity finishes. Each list comes from
 * CarIconManager.allCarIcons. On start and after successful events 128 or 129 it is loaded from
 * local storage. In onResume it is refreshed from the server once the "IconNeedRefresh" preference
 * is set. refreshIcons attaches a new CarIconAdapter on every load.
 */
package com.renvenix.diagnose.activity.shop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvenix.diagnose.module.icon.CarIcon;
import com.renvenix.framework.common.PreferenceHelper;
import com.renvenix.session.CarIconManager;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okserver.OkDownload;
import com.evratix.baseproject.base.TSFragment;
import com.evratix.baseproject.eventbus.CommonEvent;

import java.util.ArrayList;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class DriverListSoftFragment extends TSFragment {
    CarIconManager iconManager;
    @BindView(com.fenrerix.video.R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Read in initData and read again on every successful event, so a serial number changed
     * elsewhere is picked up before the next reload.
     */
    String serialNo;

    public static DriverListSoftFragment newInstance(Bundle bundle) {

        DriverListSoftFragment fragment = new DriverListSoftFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected String setCenterTitle() {
        return getString(com.us.thinkcar.R.string.software);
    }

    @Override
    protected void initData() {
        serialNo = PreferenceHelper.getInstance(mActivity).getString("serialNo");
        iconManager = CarIconManager.getInstance();
        setCenterTextColor(com.us.thinkcar.R.color.title_color);
        // Re-registers the stored download tasks with OkDownload, as the upgrade list screen does.
        OkDownload.restore(DownloadManager.getInstance().getAll());

        // The first list uses local icons only, without any server request.
        refreshIcons(false);
    }

    /**
     * A fresh adapter is attached on every call. fromServer picks refreshCarIcons over
     * loadLocalCarIcons, and either way the list shown is iconManager.allCarIcons.
     */
    private void refreshIcons(boolean fromServer) {
        // A new adapter on each call drops the old rows entirely rather than diffing against them.
        CarIconAdapter adapter = new CarIconAdapter();
        mRecyclerView.setAdapter(adapter);
        if (fromServer) {
            iconManager.refreshCarIcons(serialNo);
        } else {
            iconManager.loadLocalCarIcons(serialNo);
        }
        adapter.setNewData(iconManager.allCarIcons);
    }

    @Subscriber(mode = ThreadMode.MAIN)
    public void receiveEvent(CommonEvent event) {
        if (event != null && event.isSuccessful()) {
            // Re-read before the type check, so even events that trigger no reload update
            // serialNo.
            serialNo = PreferenceHelper.getInstance(mActivity).getString("serialNo");
            // Only these two types reload, and they use local data; server reloads happen only
            // through onResume.
            if (event.getEventType() == 128
                    || event.getEventType() == 129) {

               refreshIcons(false);

            }
        }
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setHasFixedSize(false);
        mRecyclerView.setItemViewCacheSize(10);
        mRecyclerView.setDrawingCacheEnabled(true);
        mRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (PreferenceHelper.getInstance(mActivity).getBoolean("IconNeedRefresh", false)) {
            // Clearing the flag before refreshing means later resumes skip the server call until
            // something sets the flag again.
            PreferenceHelper.getInstance(mActivity).putBoolean("IconNeedRefresh", false);
            refreshIcons(true);
        }
    }

    @Override
    protected void initView(View rootView) {
        initRecyclerView();
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected int setLeftImg() {
        return com.us.thinkcar.R.mipmap.topbar_back_white;
    }

    @Override
    protected boolean showToolbar() {
        return true;
    }

    @Override
    protected int getBodyLayoutId() {
        return com.us.thinkcar.R.layout.activity_download_soft;
    }

    @Override
    protected boolean needCenterLoadingDialog() {
        return true;
    }

    public class CarIconAdapter extends BaseQuickAdapter {
        /**
         * Four drawables are listed, but bindItem indexes modulo 3, so only the first three are
         * used.
         */
        int[] iconColors = new int[]{
                com.us.thinkcar.R.mipmap.car_icon_yellow,
                com.us.thinkcar.R.mipmap.car_icon_red,
                com.us.thinkcar.R.mipmap.car_icon_gren,
                com.us.thinkcar.R.mipmap.car_icon_yellow
        };

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            // Items must be CarIcon, or this cast throws ClassCastException.
            bindItem(helper, (CarIcon) item);
        }

        public CarIconAdapter() {
            // Starts empty; refreshIcons fills it through setNewData.
            super(com.us.thinkcar.R.layout.driver_soft_list_item, new ArrayList<>());
        }

        protected void bindItem(BaseViewHolder holder, final CarIcon icon) {
            // Shows the name's first character as a badge, which requires a non-null, non-empty
            // name.
            holder.setText(com.us.thinkcar.R.id.icon_name, icon.getName().substring(0, 1));
            // The row index excludes headers and then cycles three colours. With no header, row 4
            // gives 4 % 3 = 1 (red), row 5 gives 2 (green) and row 6 gives 0 (yellow).
            holder.setBackgroundRes(com.us.thinkcar.R.id.icon_name, iconColors[(holder.getLayoutPosition() - getHeaderLayoutCount()) % 3]);
            holder.setText(com.us.thinkcar.R.id.name, icon.getName());
            // The listener is set again on every bind, so a recycled row always returns the icon
            // it now shows.
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.putExtra("softPackageId", icon.getSoftPackageId());
                    intent.putExtra("key_select_car_brand", icon.getName());
                    // The activity that started this screen for a result receives the package id
                    // and brand name.
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                }
            });
        }
    }
}
