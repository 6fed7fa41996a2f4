/*
 * Binds diagnosis report rows in a RecyclerView list. Each row shows brand and style, VIN, time,
 * an optional device badge, a type header and a fault marker, and it opens a detail screen when
 * clicked. bindReport derives the shown brand and time from created_at, which is either a
 * formatted date containing ':' or a numeric timestamp in seconds or milliseconds. isNewMonth
 * compares a row with the one above it to decide on a month header. Clicks route by report type: 5
 * to data stream playback, 4 to a black box selection screen after loading stored data into
 * AppConstants, and other types to a web view.
 */
package com.evratix.thinksnsplus.modules.home.diagnose.report;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.renvenix.diagnose.Activity.DataStreamPlaybackActivity;
import com.renvenix.diagnose.Activity.WebViewActivity;
import com.renvenix.diagnose.Common.AppConstants;
import com.renvenix.diagnose.Common.DataPathUtils;
import com.renvenix.diagnose.Common.DateUtils;
import com.renvenix.diagnose.Common.StringUtils2;
import com.renvenix.diagnose.activity.blackbox.datastream.BlackBoxDatastreamSelectActivity;
import com.renvenix.diagnose.module.bean.diagnose.BlackBoxDataBean;
import com.renvenix.diagnose.module.dao.BlackBoxDataBeanDao;
import com.renvenix.diagnose.module.dao.DaoManager;
import com.jakewharton.rxbinding.view.RxView;
import com.us.thinkcar.R;
import com.evratix.baseproject.statistics.MessageBean;
import com.evratix.baseproject.statistics.StatisticsUtils;
import com.evratix.baseproject.utils.FastClickUtil;
import com.evratix.common.utils.ConvertUtils;
import com.evratix.thinksnsplus.data.beans.report.DiagnoseReportBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class DiagnoseReportAdapter extends CommonAdapter<DiagnoseReportBean> {
    /**
     * Null until setDeleteListener is called; while it is null the delete button does nothing.
     */
    DeleteListener deleteListener;
    private int longSizePx;
    private int shortSizePx;
    /**
     * These formatters are shared by every row and use the device's default time zone.
     * SimpleDateFormat is not thread-safe, so they must be used only from the binding thread.
     * dateTimeFormat builds type 4 titles, and dateFormat is used by isNewMonth.
     */
    private SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    private SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    /**
     * Receives the report and the adapter position it had when its row was bound.
     */
    public interface DeleteListener {
        void delete(DiagnoseReportBean diagnoseReportBean, int i);
    }

    @Override
    protected void convert(ViewHolder holder, DiagnoseReportBean t, int position) {
        bindReport(holder, t, position);
    }

    public DiagnoseReportAdapter(Context context, int layoutId, List<DiagnoseReportBean> datas) {
        super(context, layoutId, datas);
        this.shortSizePx = context.getResources().getDimensionPixelOffset(R.dimen.dp_200);
        this.longSizePx = context.getResources().getDimensionPixelOffset(R.dimen.dp_780);
    }

    /**
     * created_at is read into a local that may be trimmed of its fraction. The trimmed value is
     * written back to the report and later captured for the type 4 click query.
     */
    protected void bindReport(ViewHolder holder, final DiagnoseReportBean report, final int position) {
        String carBrand = report.getCar_brand();
        // Type 2 always shows OBDII instead of car_brand, though a style is still appended after
        // it.
        if (report.getReport_type() == 2) {
            carBrand = "OBDII";
        }
        // A style spelled null in any letter case counts as missing. Example: brand A with style B
        // displays as "A,B".
        if (!StringUtils2.isEmpty(report.getCar_style()) && !report.getCar_style().equalsIgnoreCase("null")) {
            carBrand = carBrand + "," + report.getCar_style();
        }
        TextView reportDateView = holder.getView(R.id.tv_report_date);
        String created_at = report.getCreated_at();
        if (!StringUtils2.isEmpty(created_at)) {
            // A created_at containing ':' is treated as a formatted date string. It gets no month
            // header, so reportDateView is hidden.
            if (created_at.contains(":")) {
                reportDateView.setVisibility(View.GONE);
                // Type 4 rows replace brand and style with B followed by the raw created_at text.
                if (report.getReport_type() == 4) {
                    carBrand = "B" + created_at;
                }
                holder.setText(R.id.diagnose_report_time, DateUtils.formatTimestamp(created_at, "MM/dd HH:mm"));
            } else {
                // Drop any fractional part of the timestamp
                if (created_at != null && created_at.contains(".")) {
                    String[] splits = created_at.split("\\.");
                    if (splits != null && splits.length > 0) {
                        created_at = splits[0];
                        // Writing the trimmed value back means later binds of this row skip the
                        // split.
                        report.setCreated_at(created_at);
                    }
                }
                // Timestamps of up to 10 digits are in seconds
                String millis;
                if (created_at.length() > 10) {
                    millis = created_at;
                } else {
                    // Example: 1700000000 has 10 digits and becomes 1700000000000 ms; a 13-digit
                    // value is used as is.
                    millis = created_at + "000";
                }
                // Long.parseLong throws NumberFormatException for any non-digit text left after
                // the fraction is removed, which aborts binding this row.
                Date date = new Date(Long.parseLong(millis));
                String formattedTime = this.dateTimeFormat.format(date);
                if (report.getReport_type() == 4) {
                    carBrand = "B" + formattedTime;
                }
                holder.setText(R.id.diagnose_report_time, DateUtils.formatTimestamp(created_at, "MM/dd HH:mm"));
                // The month header appears at position 0 and wherever isNewMonth finds this row's
                // month differs from the row above.
                if (isNewMonth(position)) {
                    reportDateView.setVisibility(View.VISIBLE);
                    reportDateView.setText(DateUtils.formatTimestamp(millis, "MM/yyyy"));
                } else {
                    reportDateView.setVisibility(View.GONE);
                }
            }
        }
        // An empty brand falls back to the VIN. This happens when car_brand is empty and neither a
        // style nor a type override was applied.
        if (!StringUtils2.isEmpty(carBrand)) {
            holder.setText(R.id.diagnose_report_car_model, carBrand);
        } else {
            holder.setText(R.id.diagnose_report_car_model, report.getVin());
        }
        holder.setText(R.id.diagnose_report_car_vin, report.getVin());
        // The badge and the fault and system counts are set only when device_sn is non-empty. The
        // values 0 and 8 passed to setVisible equal View.VISIBLE and View.GONE.
        if (!TextUtils.isEmpty(report.getDevice_sn())) {
            holder.setText(R.id.diagnose_report_car_faultcode,
                    mContext.getString(R.string.diagnose_with_fault_code) + ":" + report.getFault_count());
            holder.setText(R.id.diagnostic_system_quantity,
                    mContext.getString(R.string.diagnostic_system_quantity) + ":" + report.getSupport_system_sum());
            holder.setVisible(R.id.tv_sn_type, 0);
            report.getDevice_sn();
            holder.setText(R.id.tv_sn_type, report.getDevice_name());
            // color_type values 1 to 6 each pick a badge background and text color; any other
            // value sets neither.
            switch (report.getColor_type()) {
                case 1:
                    holder.setBackgroundRes(R.id.tv_sn_type, R.drawable.shape_reports_diag);
                    holder.setTextColor(R.id.tv_sn_type, Color.parseColor("#AD2B31"));
                    break;
                case 2:
                    holder.setBackgroundRes(R.id.tv_sn_type, R.drawable.shape_reports_mini);
                    holder.setTextColor(R.id.tv_sn_type, Color.parseColor("#F38E0C"));
                    break;
                case 3:
                    holder.setBackgroundRes(R.id.tv_sn_type, R.drawable.shape_reports_driver);
                    holder.setTextColor(R.id.tv_sn_type, Color.parseColor("#2817B0"));
                    break;
                case 4:
                    holder.setBackgroundRes(R.id.tv_sn_type, R.drawable.shape_reports_thinker_car2);
                    holder.setTextColor(R.id.tv_sn_type, Color.parseColor("#27A584"));
                    break;
                case 5:
                    holder.setBackgroundRes(R.id.tv_sn_type, R.drawable.shape_reports_thinker_carpro);
                    holder.setTextColor(R.id.tv_sn_type, Color.parseColor("#E8AF00"));
                    break;
                case 6:
                    holder.setBackgroundRes(R.id.tv_sn_type, R.drawable.shape_reports_hml);
                    holder.setTextColor(R.id.tv_sn_type, Color.parseColor("#216ADD"));
                    break;
                default:
                    break;
            }
        } else {
            holder.setVisible(R.id.tv_sn_type, 8);
        }
        // Types 1, 2 and 5 get a colored title with a leading icon 8 dp from the text. Types 3 and
        // 4 clear the title and set only the type image, and other types change neither.
        if (report.getReport_type() == 1) {
            holder.setText(R.id.title_type, mContext.getString(R.string.report_tip_all));
            holder.setTextColor(R.id.title_type, Color.parseColor("#CC464C"));
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.report_title_full);
            holder.getTextView(R.id.title_type).setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            holder.getTextView(R.id.title_type).setCompoundDrawablePadding(ConvertUtils.dp2px(mContext, 8.0F));
            holder.setImageResource(R.id.diagnose_report_type_img, R.mipmap.report_full_icon);
        } else if (report.getReport_type() == 2) {
            holder.setText(R.id.title_type, mContext.getString(R.string.report_tip_obd));
            holder.setTextColor(R.id.title_type, Color.parseColor("#302F95"));
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.report_title_obd);
            holder.getTextView(R.id.title_type).setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            holder.getTextView(R.id.title_type).setCompoundDrawablePadding(ConvertUtils.dp2px(mContext, 8.0F));
            holder.setImageResource(R.id.diagnose_report_type_img, R.mipmap.report_obd_icon);
        } else if (report.getReport_type() == 3) {
            holder.setText(R.id.title_type, "");
            holder.setImageResource(R.id.diagnose_report_type_img, R.mipmap.report_remote_icon);
        } else if (report.getReport_type() == 4) {
            holder.setText(R.id.title_type, "");
            holder.setImageResource(R.id.diagnose_report_type_img, R.mipmap.report_obd_icon);
        } else if (report.getReport_type() == 5) {
            holder.setText(R.id.title_type, mContext.getString(R.string.data_stream));
            holder.setTextColor(R.id.title_type, Color.parseColor("#E7800E"));
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.report_title_datastream);
            holder.getTextView(R.id.title_type).setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            holder.getTextView(R.id.title_type).setCompoundDrawablePadding(ConvertUtils.dp2px(mContext, 8.0F));
            holder.setImageResource(R.id.diagnose_report_type_img, R.mipmap.report_record_icon);
        }
        if (!TextUtils.isEmpty(report.getCar_year())) {
            holder.setText(R.id.tv_year, report.getCar_year());
            holder.setVisible(R.id.tv_year, 0);
        } else {
            holder.setVisible(R.id.tv_year, 8);
        }
        // The fault marker shows only for a fault count above zero.
        if (report.getFault_count() > 0) {
            holder.setVisible(R.id.fl_faultcode_tips, 0);
        } else {
            holder.setVisible(R.id.fl_faultcode_tips, 8);
        }
        // The click handler queries black box records by this exact string, which is the trimmed
        // value for numeric timestamps and may be null.
        final String queryCreatedAt = created_at;
        // throttleFirst keeps only the first click in each one-second window, so a double tap
        // opens one screen.
        RxView.clicks(holder.getConvertView()).throttleFirst(1L, TimeUnit.SECONDS).subscribe(v -> {
            MessageBean messageBean = new MessageBean();
            messageBean.setVin(report.getVin());
            messageBean.setStatus("");
            messageBean.setErrorMsg("");
            messageBean.setName("");
            // Every row click is recorded under the same statistics key, with only the VIN filled
            // in.
            StatisticsUtils.click("key_me_reports_detail", messageBean);
            if (report.getReport_type() == 5) {
                Bundle bundle = new Bundle();
                // Playback is pointed at a path named after the VIN inside the data stream folder.
                bundle.putString("report_name", DataPathUtils.getDataStreamPath() + "/" + report.getVin());
                Intent intent = new Intent(mContext, DataStreamPlaybackActivity.class);
                intent.putExtras(bundle);
                getContext().startActivity(intent);
                return;
            }
            if (report.getReport_type() == 4) {
                // Type 4 looks up stored black box records whose CreatedAt equals the captured
                // created_at. If none match, the click does nothing beyond the statistics event.
                List<BlackBoxDataBean> list = DaoManager.getInstance(mContext).getBlackBoxDataBeanDao().queryBuilder()
                        .where(BlackBoxDataBeanDao.Properties.CreatedAt.eq(queryCreatedAt)).list();
                if (list != null && !list.isEmpty()) {
                    BlackBoxDataBean blackBoxData = list.get(0);
                    // The shared AppConstants list is created once and cleared on later reuse, so
                    // the selection screen sees only this record's streams.
                    if (AppConstants.blackBoxDataStreams == null) {
                        AppConstants.blackBoxDataStreams = new ArrayList<>();
                    } else {
                        AppConstants.blackBoxDataStreams.clear();
                    }
                    if (blackBoxData.getDsLists() != null && blackBoxData.getDsLists().size() > 0) {
                        AppConstants.blackBoxDataStreams.addAll(blackBoxData.getDsLists());
                        AppConstants.blackBoxData = blackBoxData.getData();
                        // Integer.valueOf throws NumberFormatException if the stored time is not
                        // an integer string.
                        AppConstants.blackBoxTime = Integer.valueOf(blackBoxData.getTime()).intValue();
                    } else if (DaoManager.getInstance(mContext).getBlackBoxDataBeanDao().queryBuilder()
                            .where(BlackBoxDataBeanDao.Properties.CreatedAt.eq(queryCreatedAt)).list() != null) {
                        BlackBoxDataBean retryData = list.get(0);
                        if (retryData.getDsLists() != null && retryData.getDsLists().size() > 0) {
                            AppConstants.blackBoxDataStreams.addAll(retryData.getDsLists());
                            AppConstants.blackBoxData = retryData.getData();
                            AppConstants.blackBoxTime = Integer.valueOf(retryData.getTime()).intValue();
                        }
                    }
                    // The selection screen opens whether or not any streams were added to the
                    // shared list.
                    mContext.startActivity(new Intent(mContext, BlackBoxDatastreamSelectActivity.class));
                    return;
                }
            } else {
                // The web view receives the raw car_brand, not the brand built above for display.
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("url", report.getUrl());
                intent.putExtra("report_type", report.getReport_type());
                intent.putExtra("car_brand", report.getCar_brand());
                intent.putExtra("car_style", report.getCar_style());
                intent.putExtra("fault_count", report.getFault_count());
                intent.putExtra("is_report", true);
                intent.putExtra("title", getContext().getString(R.string.car_diagnose_inspection_report));
                getContext().startActivity(intent);
            }
        });
        // Here FastClickUtil guards against repeated taps instead of throttling, and the position
        // passed on is the one captured at bind time.
        holder.setOnClickListener(R.id.delete, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (report != null && deleteListener != null && !FastClickUtil.isFastClick()) {
                    deleteListener.delete(report, position);
                }
            }
        });
    }

    public void setDeleteListener(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    /**
     * Returns true for position 0, when the row above has no numeric timestamp, or when the two
     * rows fall in different months, and false for a null row. Example: "1700000000.5" is cut to
     * 1700000000, padded to 1700000000000 ms, formatted as yyyy-MM-dd and reduced to its yyyy-MM
     * part.
     */
    private boolean isNewMonth(int position) {
        if (this.mDatas.get(position) != null) {
            String created_at = this.mDatas.get(position).getCreated_at();
            if (created_at != null && created_at.contains(".")) {
                String[] splits = created_at.split("\\.");
                if (splits != null && splits.length > 0) {
                    created_at = splits[0];
                }
            }
            // bindReport calls this only from its numeric branch, so this row's created_at is
            // non-empty and contains no ':'.
            if (created_at.length() <= 10) {
                created_at = created_at + "000";
            }
            if (position == 0) {
                return true;
            }
            String otherCreate = this.mDatas.get(position - 1).getCreated_at();
            // A previous row without a numeric timestamp starts a new month. Its value is split
            // on '.' here, since that row may not have been bound yet.
            if (otherCreate == null || otherCreate.contains(":")) {
                return true;
            }
            if (otherCreate.contains(".")) {
                String[] otherSplits = otherCreate.split("\\.");
                if (otherSplits.length > 0) {
                    otherCreate = otherSplits[0];
                }
            }
            if (otherCreate.length() <= 10) {
                otherCreate = otherCreate + "000";
            }
            // substring(0, 7) keeps the yyyy-MM part of the yyyy-MM-dd text.
            String mouthTime = this.dateFormat.format(new Date(Long.parseLong(created_at))).substring(0, 7);
            // Two rows compare equal only when year and month match; day and time are ignored.
            if (!mouthTime.equals(otherCreate.length() > 10 ? this.dateFormat.format(new Date(Long.parseLong(otherCreate))).substring(0, 7) : this.dateFormat.format(new Date(Long.parseLong(otherCreate))).substring(0, 7))) {
                return true;
            }
            return false;
        }
        // A null row at this position gets no month header.
        return false;
    }
}
