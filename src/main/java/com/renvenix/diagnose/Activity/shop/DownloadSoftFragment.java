/*
 * Shows the car software that can be upgraded as a RecyclerView list, and opens SoftDetailActivity
 * for the icon a user taps. initRecyclerView sets up the list, and initData reads the serial
 * number, restores the stored OkDownload tasks and fills the adapter. The "flag" argument decides
 * where that first list comes from. Later, a successful CommonEvent of type 132 refreshes the
 * icons and replaces the adapter data. onDestroy detaches the OkDownload listeners.
 */
package com.renvenix.diagnose.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.renvenix.diagnose.module.icon.CarIcon;
import com.renvenix.framework.common.PreferenceHelper;
import com.renvenix.session.CarIconManager;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okserver.OkDownload;
import com.evratix.baseproject.base.TSFragment;
import com.evratix.baseproject.eventbus.CommonEvent;
import com.evratix.thinksnsplus.base.AppApplication;

import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class DownloadSoftFragment extends TSFragment {
    private static int typeIcon = 1;
    private static int typeDiag = 2;
    private static int typeSoft = 3;
    private static int typeDriver= 4;
    private static int typeReport = 5;
    private static int typeUpdate = 6;

    @BindView(com.fenrerix.video.R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Created in initData and reused by receiveEvent, so an event must not arrive before initData
     * has run.
     */
    CarIconDownloadAdapter downloadAdapter;
    CarIconManager iconManager;
    /**
     * Read once in initData from the "serialNo" preference and not read again, so receiveEvent
     * refreshes with the value captured when the screen opened.
     */
    String serialNo;

    /**
     * The bundle becomes the fragment's arguments; only the presence of the "flag" key is checked,
     * never its value.
     */
    public static DownloadSoftFragment newInstance(Bundle bundle) {

        DownloadSoftFragment fragment = new DownloadSoftFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected String setCenterTitle() {
        return getString(com.us.thinkcar.R.string.software_upgrade);
    }

    @Override
    protected void initData() {
        serialNo = PreferenceHelper.getInstance(mActivity).getString("serialNo");
        iconManager = CarIconManager.getInstance();
        setCenterTextColor(com.us.thinkcar.R.color.title_color);
        // Hands every task stored in the OkGo download database back to OkDownload, so downloads
        // from earlier sessions are tracked again by this screen.
        OkDownload.restore(DownloadManager.getInstance().getAll());
        DownloadManager.getInstance().getFinished();

       downloadAdapter = new CarIconDownloadAdapter(mActivity);
       downloadAdapter.setSelectListener(icon -> {
        // Request code 1000 and "is_renew" true mark the detail screen as opened for an upgrade of
        // the tapped icon.
        startActivityForResult(new Intent(mActivity, SoftDetailActivity.class).putExtra("is_renew", true).putExtra("car", icon), 1000);
       });

       mRecyclerView.setAdapter(downloadAdapter);

        List<CarIcon> downLoadIconsList;

        // A "flag" argument selects the icons already loaded for the shop. Without it, the icons are
        // reloaded and the list starts from what the phone's store holds for the same serial number.
        if (getArguments() != null && getArguments().containsKey("flag")){
            // Takes the shared list reference as it stands, with no refresh, so it shows whatever
            // the manager last loaded.
            downLoadIconsList = iconManager.allCarIcons;

        }else {
            iconManager.refreshCarIcons(serialNo);
            // This list comes from a second CarIconManager class, in the module.icon package,
            // built from the application context and queried with false.
            downLoadIconsList = com.renvenix.diagnose.module.icon.CarIconManager.getInstance(AppApplication.getContext()).getOnlineIcons(serialNo, false);
        }
        downloadAdapter.setNewData(downLoadIconsList);


    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The item count changes whenever setNewData swaps the list, so the size is not fixed.
        mRecyclerView.setHasFixedSize(false);
        // Keeps up to 10 off-screen rows built, so short scrolls do not rebind them.
        mRecyclerView.setItemViewCacheSize(10);
        mRecyclerView.setDrawingCacheEnabled(true);
        mRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    protected void initView(View rootView) {
        // mRecyclerView must already be bound by DownloadSoftFragment_ViewBinding here, since
        // initRecyclerView dereferences it.
        AppApplication.AppComponentHolder.getAppComponent().inject(this);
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


    @Override
    public void onDestroy() {
        super.onDestroy();
        // OkDownload is a process-wide singleton, so its listeners are removed here to stop
        // download callbacks from reaching a destroyed fragment.
        OkDownload.getInstance().removeListener();
    }

    /**
     * Runs on the main thread because it replaces the adapter data. Only successful events of type
     * 132 reload the list, from the icons loaded so far.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void receiveEvent(CommonEvent event) {
        // Null events, failed events and all other event types leave the list unchanged.
        if (event != null && event.isSuccessful()) {
            if (event.getEventType() == 132) {
                List<CarIcon> carIconList;
                // Both branches refresh with serialNo and read allCarIcons, so the "flag" argument
                // makes no difference to what this event shows.
                if (getArguments() != null && getArguments().containsKey("flag")){
                    iconManager.refreshCarIcons(serialNo);
                    carIconList = iconManager.allCarIcons;
                } else {
                    iconManager.refreshCarIcons(serialNo);
                    carIconList = iconManager.allCarIcons;
                }

                downloadAdapter.setNewData(carIconList);
            }
        }
    }

}
