/*
 * Shows one notification in full. The bean arrives as a parcelable argument under BEAN_KEY, and
 * initView reads it and passes it to setupData. setupData fills the avatar, time, title, body and
 * link label. buildLinkHtml finds the first URL in the body and stores it in the linkUrl field,
 * and the label's click listener opens linkUrl in CustomWEBActivity. Embedded mode shows the raw
 * time string, skips the avatar and uses a fallback title.
 */
package com.evratix.thinksnsplus.modules.home.message.notifacationlist;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.renvenix.diagnose.Activity.AppConfig;
import com.renvenix.diagnose.Common.DateUtils;
import com.us.thinkcar.R;
import com.evratix.baseproject.base.TSFragment;
import com.evratix.baseproject.impl.imageloader.glide.transformation.GlideCircleTransform;
import com.evratix.baseproject.widget.UserAvatarView;
import com.evratix.common.utils.TimeUtils;
import com.evratix.thinksnsplus.data.beans.TSPNotificationBean;
import com.evratix.thinksnsplus.modules.settings.aboutus.CustomWEBActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NotificationDetailFragment extends TSFragment {

    /**
     * The same key is used as the intent extra when the list opens a notification, and as the
     * argument key in newInstance.
     */
    public static final String BEAN_KEY = "TSPNotificationBean";
    @BindView(R.id.iv_headpic)
    UserAvatarView ivHeadpic;
    @BindView(R.id.tv_notification_title)
    TextView tvNotificationTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_notification_content)
    TextView tvNotificationContent;
    @BindView(R.id.tv_notification_links)
    TextView tvNotificationLinks;

    private TSPNotificationBean bean;
    /**
     * Starts empty and is overwritten on each URL match; the click listener reads it at click
     * time, so it holds the latest match.
     */
    private String linkUrl = "";

    /**
     * Wraps the bean in the argument bundle, so it can be restored from the arguments when the
     * fragment is recreated.
     */
    public static NotificationDetailFragment newInstance(TSPNotificationBean bean) {
        NotificationDetailFragment notificationDetailFragment = new NotificationDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(BEAN_KEY, bean);
        notificationDetailFragment.setArguments(bundle);
        return notificationDetailFragment;
    }

    @Override
    protected String setCenterTitle() {
        return getString(R.string.Information);
    }

    @Override
    protected boolean showToolbar() {
        return true;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        // Without arguments, bean stays null and setupData does nothing, so the views keep their
        // layout defaults.
        if (getArguments() != null) {
            bean = getArguments().getParcelable(BEAN_KEY);
        }
        setupData(bean);
    }

    private void setupData(TSPNotificationBean bean) {
        if (bean != null) {
            // Outside embedded mode, the avatar always shows the app icon resource,
            // circle-cropped, rather than a picture from the bean.
            if (!AppConfig.isEmbeddedMode) {
                Glide.with(ivHeadpic.getContext()).load(R.mipmap.icon)
                        .transform(new GlideCircleTransform(ivHeadpic.getContext().getApplicationContext())).into(ivHeadpic.getIvAvatar());
            }
            if (!TextUtils.isEmpty(bean.getCreated_at())) {
                if (AppConfig.isEmbeddedMode) {
                    tvTime.setText(bean.getCreated_at());
                } else {
                    // created_at is read as a UTC string and turned into epoch seconds before
                    // formatting. Embedded mode shows the raw string.
                    tvTime.setText(DateUtils.formatTimestamp(String.valueOf(TimeUtils.utc2LocalLong(bean.getCreated_at())), "MM/dd/yyyy HH:mm:ss"));
                }
            } else {
                // An empty created_at clears the time text.
                tvTime.setText("");
            }
            String content = bean.getData().getContent();
            if (!TextUtils.isEmpty(content)) {
                // A first line that is not empty becomes the title and the rest the body. For
                // example, "Update\nBody" gives the title "Update" and the content "Body".
                if (content.contains("\n")) {
                    // lineIndex points at the newline itself. The substring below therefore starts
                    // with it, and trim() removes it together with any other surrounding spaces.
                    int lineIndex = content.indexOf("\n");
                    String header = content.substring(0, lineIndex);
                    if (!TextUtils.isEmpty(header)) {
                        tvNotificationTitle.setText(header);
                        content = content.substring(lineIndex).trim();
                        tvNotificationContent.setText(content);
                        // Hides the label when the body has no URL. As a side effect, the call
                        // also leaves linkUrl set when a URL is found.
                        if (TextUtils.isEmpty(buildLinkHtml(content))) {
                            tvNotificationLinks.setVisibility(View.GONE);
                        } else {
                            tvNotificationLinks.setText(Html.fromHtml(buildLinkHtml(content)));
                        }
                    } else {
                        // Reached when content starts with a newline. The body is shown untrimmed,
                        // so it keeps that leading newline.
                        tvNotificationTitle.setText(AppConfig.isEmbeddedMode ? mActivity.getString(R.string.message_notification) : "");
                        tvNotificationContent.setText(content);
                        if (TextUtils.isEmpty(buildLinkHtml(content))) {
                            tvNotificationLinks.setVisibility(View.GONE);
                        } else {
                            tvNotificationLinks.setText(Html.fromHtml(buildLinkHtml(content)));
                        }
                    }
                } else {
                    // Single-line content has no header, so the title falls back the same way as
                    // an empty first line.
                    tvNotificationTitle.setText(AppConfig.isEmbeddedMode ? mActivity.getString(R.string.message_notification) : "");
                    tvNotificationContent.setText(content);
                    if (TextUtils.isEmpty(buildLinkHtml(content))) {
                        tvNotificationLinks.setVisibility(View.GONE);
                    } else {
                        tvNotificationLinks.setText(Html.fromHtml(buildLinkHtml(content)));
                    }
                }
                // Attached only when the body is non-empty. With no URL found, linkUrl stays empty
                // and a click does nothing.
                tvNotificationLinks.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(linkUrl)) {
                            CustomWEBActivity.start(getActivity(), linkUrl);
                        }
                    }
                });
            }
        }
    }

    /**
     * Finds the first URL in the content, remembers it and returns the HTML label for it,
     * or an empty string if there is none.
     */
    private String buildLinkHtml(String content) {
        // Stays empty when there is no match; callers test for that to hide the label.
        String linkHtml = "";
        // The match can include a leading "<" and a trailing ">". These are removed before the
        // URL is kept in linkUrl and in the label.
        Pattern pattern = Pattern.compile("<{0,1}((http|ftp|https)://)(([a-zA-Z0-9s\\._-]+\\.[a-zA-Z]{2,6})|([0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}))(:[0-9]{1,4})*(/[#a-zA-Z0-9\\&%_\\./-~-]*)?>{0,1}");
        Matcher matcher = pattern.matcher(content);
        if (matcher.find()) {
            // Strips at most one leading "<" and one trailing ">"; a URL without brackets is kept
            // as matched.
            linkUrl = matcher.group().replaceAll("^<|>$", "");
            // HTML shown through Html.fromHtml: a fixed label followed by the URL in bold,
            // underlined, coloured text.
            linkHtml = "<font size=\"3\" color=\"#ffffff\">View Links &nbsp;&nbsp; </font><b><u><font size=\"5\" color=\"#286DAD\">"
                    + linkUrl + "</font></u></b></br>";
        }
        return linkHtml;
    }

    @Override
    protected int getBodyLayoutId() {
        // The layout must contain the five views bound above, or binding fails.
        return R.layout.fragment_notification_detail;
    }


}
