/*
 * Dialog-style activity that lists apps able to receive a plain-text ACTION_SEND and sends them
 * the report path as text. onCreate reads the report details from the launching intent.
 * initShareInfo then fills two parallel lists, one of targeted intents and one of ResolveInfo, and
 * ShareAdapter displays the second. onItemClick uses the grid position to pick the matching
 * intent. Outside TD builds the first cell is an in-app entry instead: its click posts a
 * ShareReportBean on the EventBus, and every other position is reduced by one.
 */
package com.evratix.baseproject.share.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.evratix.baseproject.R;
import com.evratix.baseproject.config.BaseApplicationConfig;
import com.evratix.baseproject.eventbus.CommonEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;

public class SystemShareActivity extends Activity implements AdapterView.OnItemClickListener {
    private Context mContext;
    private String mVerLocal;
    private GridView gridShare = null;
    private String mReportPath = "";
    private String car_brand;
    private String car_style;
    private String car_year;
    private int fault_count;
    private int report_type;

    /**
     * Parallel lists: index i of shareIntentList is the intent built for shareinfoList index i,
     * and both are appended in the same loop step, so their lengths stay equal.
     */
    private ArrayList<Intent> shareIntentList = new ArrayList<>();
    private ArrayList<ResolveInfo> shareinfoList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.system_share_view);
        // The window spans the full width, and its height wraps the grid.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
        }

        mContext = this;

        Intent intent = getIntent();
        if (intent != null) {
            mReportPath = intent.getStringExtra("url");
            car_brand = intent.getStringExtra("car_brand");
            car_style = intent.getStringExtra("car_style");
            // -1 is stored when an extra is absent and is passed on unchanged in both click paths.
            fault_count = intent.getIntExtra("fault_count", -1);
            report_type = intent.getIntExtra("report_type", -1);
        }
        // The lists must be filled before the adapter and grid read them.
        initShareInfo();
        gridShare = findViewById(R.id.gv_share);
        gridShare.setNumColumns(4);
        gridShare.setAdapter(new ShareAdapter(shareinfoList, this));
        gridShare.setOnItemClickListener(this);

        TextView tv_share_isnull = findViewById(R.id.tv_share_isnull);
        // Only resolved targets are counted here; the in-app cell is not.
        if (shareinfoList == null || shareinfoList.size() == 0) {
            tv_share_isnull.setVisibility(View.VISIBLE);
            gridShare.setVisibility(View.GONE);
        } else {
            tv_share_isnull.setVisibility(View.GONE);
            gridShare.setVisibility(View.VISIBLE);
        }
    }

    @SuppressLint("SimpleDateFormat")
    private void initShareInfo() {
        new ArrayList<HashMap<String, Object>>();
        String packageName = mContext.getPackageName();
        try {
            // The version name goes into mVerLocal; a missing package only logs the exception.
            mVerLocal = mContext.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        PackageManager packageManager = getPackageManager();
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        // Every activity accepting a text/plain ACTION_SEND is a candidate; an empty result leaves
        // both lists empty.
        List<ResolveInfo> resInfo = packageManager.queryIntentActivities(shareIntent, 0);
        if (!resInfo.isEmpty()) {
            for (int i = 0; i < resInfo.size(); i++) {
                ResolveInfo ri = resInfo.get(i);
                Intent targeted = new Intent(Intent.ACTION_SEND);
                targeted.setType("text/plain");
                ActivityInfo activityInfo = ri.activityInfo;
                // Skip targets that can't handle the report
                if (mReportPath.endsWith(".zip") && activityInfo.packageName.contains("bluetooth")) {
                    continue;
                }
                // Packages whose name contains "reader" are dropped whatever the report path is,
                // unlike the two filters that apply only to .zip paths.
                if (activityInfo.packageName.contains("reader")) {
                    continue;
                }

                if (mReportPath.endsWith(".zip") && activityInfo.packageName.contains("brprint")) {
                    continue;
                }

                // Each targeted intent carries the share subject and the report path as text, and
                // is limited to the candidate's package, so startActivity goes to that app.
                targeted.putExtra(android.content.Intent.EXTRA_SUBJECT, mContext.getResources().getString(R.string.share));
                targeted.putExtra(android.content.Intent.EXTRA_TEXT, mReportPath);
                targeted.setPackage(activityInfo.packageName);
                shareIntentList.add(targeted);
                shareinfoList.add(ri);
            }
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Outside TD builds position 0 is the adapter's in-app cell. The report details are posted
        // under the tag "event_share_report" for a subscriber to handle, and no external app is
        // started.
        if (position == 0 && !BaseApplicationConfig.isTD()) {
            ShareReportBean reportBean = new ShareReportBean();
            // Brand and style are set only when non-empty; otherwise the bean keeps its defaults.
            if (!TextUtils.isEmpty(car_brand)) {
                reportBean.setCar_brand(car_brand);
            }
            if (!TextUtils.isEmpty(car_style)) {
                reportBean.setCar_style(car_style);
            }
            reportBean.setUrl(mReportPath);
            reportBean.setReport_type(report_type);
            reportBean.setFault_count(fault_count);
            EventBus.getDefault().post(reportBean, "event_share_report");
            finish();
        } else {
            CommonEvent commonEvent = new CommonEvent();
            // A CommonEvent of type 135, carrying the report type in a Bundle, is posted before
            // the launch, whether or not the launch then succeeds.
            commonEvent.setEventType(135);
            commonEvent.setSuccessful(true);
            Bundle bundleRecord = new Bundle();
            bundleRecord.putInt("report_type", report_type);
            commonEvent.setData(bundleRecord);
            EventBus.getDefault().post(commonEvent);
            try {
                // Outside TD builds position 4 maps to intent index 3 because of the in-app cell.
                // Any exception from the launch is only logged, and the activity finishes either
                // way.
                startActivity(BaseApplicationConfig.isTD() ? shareIntentList.get(position) : shareIntentList.get(position - 1));
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            finish();
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Activity.onTouchEvent receives only touches that no view consumed, such as taps outside
        // the grid, and each one closes the share screen.
        finish();
        return true;
    }

}
