/*
 * Binds each SoftComment.Comment into a row showing the author, star rating, text, a round avatar
 * and the posting time. A temporary UserInfoBean carries the comment's avatar URL and numeric user
 * id to ImageUtils for the avatar load.
 */
package com.renvenix.diagnose.activity.shop.comment;

import android.content.Context;

import com.renvenix.data.beans.SoftComment;
import com.us.thinkcar.R;
import com.willy.ratingbar.BaseRatingBar;
import com.evratix.baseproject.widget.UserAvatarView;
import com.evratix.common.utils.TimeUtils;
import com.evratix.thinksnsplus.data.beans.Avatar;
import com.evratix.thinksnsplus.data.beans.UserInfoBean;
import com.evratix.thinksnsplus.utils.ImageUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class CommentAdapter extends CommonAdapter<SoftComment.Comment> {
    public CommentAdapter(Context context, List<SoftComment.Comment> datas) {
        super(context, R.layout.shop_comment_list_item, datas);
    }

    @Override
    protected void convert(ViewHolder holder, SoftComment.Comment comment, int position) {
        bindComment(holder, comment, position);
    }

    protected void bindComment(ViewHolder holder, SoftComment.Comment comment, int position) {
        BaseRatingBar ratingBar = holder.getView(R.id.rating_user);
        // When the comment has no user name, the raw user id string is shown instead.
        holder.setText(R.id.user_name, comment.getUser_name() == null ? comment.getUser_id() : comment.getUser_name());
        ratingBar.setRating((float) comment.getPoint());
        holder.setText(R.id.comment, comment.getComment());
        UserInfoBean userInfoBean = new UserInfoBean();
        Avatar avatar = new Avatar();
        avatar.setUrl(comment.getUrl());
        userInfoBean.setAvatar(avatar);
        try {
            // Long.parseLong throws for a null id as well as a non-numeric one, so both reach the
            // catch below.
            userInfoBean.setUser_id(Long.parseLong(comment.getUser_id()));
        } catch (Exception e) {
            // a user id that is not numeric is left unset
        }

        ImageUtils.loadCircleUserHeadPic(userInfoBean, (UserAvatarView) holder.getView(R.id.iv_user_avatar));
        // create_time is treated as seconds. Multiplying by 1000L does the arithmetic in long, so
        // 1,700,000,000 becomes 1,700,000,000,000 milliseconds without int overflow.
        holder.setText(R.id.tv_time, TimeUtils.getMonthDayHourMin(comment.getCreate_time() * 1000L));
    }
}
