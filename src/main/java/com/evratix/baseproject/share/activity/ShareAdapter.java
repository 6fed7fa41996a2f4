/*
 * Grid adapter showing one cell per share target, with the label and icon taken from a list of
 * resolved activities. When BaseApplicationConfig.isTD() is false, an extra cell with the app's
 * own icon and name comes first, so getItem and getView shift positions down by one. When isTD()
 * is true, positions map straight to list indices. getCount, getItem and getView agree only while
 * isTD() keeps returning the same value.
 */
package com.evratix.baseproject.share.activity;

import android.content.Context;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evratix.baseproject.R;
import com.evratix.baseproject.config.BaseApplicationConfig;

import java.util.ArrayList;

public class ShareAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater inflater;
	ArrayList<ResolveInfo> mList = null;
	private ViewHolder viewHolder = null;
	
	public ShareAdapter( ArrayList<ResolveInfo> list,Context context) {
		mList = list;
		mContext = context;
		inflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		// Outside TD builds the first cell is the in-app share entry
		if (mList == null) {
		    // A null list still gives one cell, which outside TD builds is the in-app entry and
		    // needs no list access.
		    return 1;
        } else if (!BaseApplicationConfig.isTD()){
		    // Example: 5 resolved targets give 6 cells, with the app entry at 0 and the targets at
		    // 1 to 5.
		    return 1 + mList.size();
        } else {
		    return mList.size() ;
        }
	}

	@Override
	public Object getItem(int position) {
		if (BaseApplicationConfig.isTD()) {
			return mList.get(position);
		}
		// Position 0 has no ResolveInfo, so null is returned; position 3 maps to list index 2.
		return position == 0 ? null : mList.get(position - 1);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled views get their holder back from the view tag, which avoids repeated
		// findViewById calls; the shared holder field is overwritten on every call and only
		// reflects the row currently being bound.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_share, null);
			viewHolder.name = convertView.findViewById(R.id.tv_share);
			viewHolder.iview = convertView.findViewById(R.id.im_icon);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
        if (BaseApplicationConfig.isTD()){
            // A ResolveInfo whose icon field equals -666 gets a fixed label instead of its package
            // manager label, but its icon is still loaded the normal way below.
            if (mList.get(position).icon==-666) {
                viewHolder.name.setText("分享到朋友圈");
            }else {
                viewHolder.name.setText(mList.get(position).loadLabel(mContext.getPackageManager()));
            }
            viewHolder.mDrawable = mList.get(position).loadIcon(mContext.getPackageManager()) ;
            viewHolder.iview.setImageDrawable(viewHolder.mDrawable);
        }else {
			if (position == 0) {
				// The in-app entry uses the app's launcher icon and name from resources.
				viewHolder.iview.setImageResource(R.mipmap.icon);
				viewHolder.name.setText(R.string.app_name);
			} else {
				viewHolder.name.setText(mList.get(position - 1).loadLabel(mContext.getPackageManager()));
				viewHolder.mDrawable = mList.get(position - 1).loadIcon(mContext.getPackageManager()) ;
				viewHolder.iview.setImageDrawable(viewHolder.mDrawable);
			}
        }
		return convertView;
	}
	
	class ViewHolder {
		ImageView iview;
		TextView name;
		Drawable mDrawable;
	}

}
