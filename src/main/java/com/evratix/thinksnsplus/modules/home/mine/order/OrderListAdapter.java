/*
 * Binds each order record to a list row showing its number, prices, creation time and status, and
 * nests a vertical RecyclerView listing the order's products through an anonymous inner adapter.
 * Taps on the product list or on the "view" area are forwarded to the outer row's own click, so
 * the whole card responds as one item. The delete and purchase buttons appear only for status 0,
 * and they call back into the presenter given at construction, guarded by a fast-click check.
 * Product icons come from a gradient initial letter, a bundled mipmap looked up by name, or a
 * remote URL loaded with Glide.
 */
package com.evratix.thinksnsplus.modules.home.mine.order;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.renvenix.data.beans.OrderInfo;
import com.renvenix.diagnose.Activity.AppConfig;
import com.renvenix.diagnose.Common.StringUtils2;
import com.renvenix.diagnose.Common.DateUtils;
import com.us.thinkcar.R;
import com.evratix.baseproject.utils.FastClickUtil;
import com.evratix.baseproject.utils.SpannableStringUtil;
import com.evratix.thinksnsplus.widget.pager_recyclerview.RecyclerViewUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Random;
import java.util.Locale;

public class OrderListAdapter extends CommonAdapter<OrderInfo> {
    int[] carIconIds = {R.mipmap.car_icon_red,R.mipmap.car_icon_yellow,R.mipmap.car_icon_gren,R.mipmap.car_icon_blue};
    Random random=new Random();
    /**
     * Receives delete and purchase actions; when null, both buttons do nothing.
     */
    MyOrderListMiniPresenter listener;
    /**
     * Cached once so every product row can pass it to getIdentifier without asking the context
     * again.
     */
    String packageName;
    public OrderListAdapter(Context context, List<OrderInfo> datas, MyOrderListMiniPresenter listener) {
        super(context, R.layout.item_order_list_mini, datas);
        this.listener=listener;
        packageName=mContext.getPackageName();
    }

    @Override
    protected void convert(ViewHolder holder, OrderInfo s , int pos) {
        // All binding is delegated to bindOrder.
        bindOrder(holder,s,pos);
    }

    protected void bindOrder(ViewHolder holder, OrderInfo s , final int pos) {
        holder.setText(R.id.tv_order_name, getContext().getResources().getString(R.string.order_number)+s.getOrder_no());
        SpannableStringUtil.setUpMoneyText(holder.getView(R.id.tv_order_price),s.getPay_price());
        // The timestamp is turned into a string by concatenation before formatting; when
        // hidePriceDetails is set, the next statement overwrites this text with a year-first
        // pattern.
        holder.setText(skin.support.R.id.time, DateUtils.formatTimestamp(s.getCreate_time()+"","HH:mm MM/dd/yyyy"));
        if(AppConfig.hidePriceDetails){
            holder.setText(skin.support.R.id.time, DateUtils.formatTimestamp(s.getCreate_time()+"","yyyy-MM-dd HH:mm:ss"));
        }
        RecyclerView recyclerView=holder.getView(R.id.icon_recyle);
        View v=holder.getView(R.id.view);
        // A layout manager is set on every bind because row views are recycled between orders.
        RecyclerViewUtils.setLayoutManager(recyclerView,new LinearLayoutManager(mContext,RecyclerView.VERTICAL,false));



        // A fresh inner adapter is built on each bind, backed directly by this order's product
        // list.
        CommonAdapter<OrderInfo.ProductListBean> adapter=  new CommonAdapter<OrderInfo.ProductListBean>(mContext,R.layout.item_order_list_mini_num_item,s.getProduct_list()) {
            @Override
            protected void convert(ViewHolder holder, OrderInfo.ProductListBean s, int pos) {
                bindProductRow(holder,s,pos);
            }

            protected void bindProductRow(ViewHolder holder, OrderInfo.ProductListBean s, final int pos) {
                // Type 1 products get a generated letter or a bundled icon; every other type loads
                // icon_url into the image view instead.
                if(s.getProduct_type()==1){


                    // With no soft_name, the first character of the package id becomes the icon
                    // letter, so substring(0,1) needs a non-empty package id.
                    if(StringUtils2.isEmpty(s.getSoft_name())){
                        holder.setText(R.id.icon_name, SpannableStringUtil.getLinearGradientFontText(s.getSoft_package_id().substring(0,1),mContext.getResources().getColor(com.launch.core.R.color.white),mContext.getResources().getColor(R.color.color_80ffffff)));
                        holder.getView(R.id.icon_name).setVisibility(View.VISIBLE);
                        holder.getView(R.id.icon_img).setVisibility(View.INVISIBLE);
                    }else{
                        if(s.getSoft_package_id().startsWith("RESET")){
                            // reset software icons are bundled as mipmaps named after the package id
                            String icon=s.getSoft_package_id().toLowerCase(Locale.ROOT).replace("_sf","");
                           // For example, "RESET_OIL_SF" is lowercased to "reset_oil_sf" and then
                           // trimmed to "reset_oil"; getIdentifier returns 0 when no mipmap has
                           // that name.
                           int rid= mContext.getResources().getIdentifier(icon,"mipmap", packageName);
                            holder.setImageResource(R.id.icon_img,rid);
                            holder.getView(R.id.icon_name).setVisibility(View.INVISIBLE);
                            holder.getView(R.id.icon_img).setVisibility(View.VISIBLE);
                        }else {
                            holder.setText(R.id.icon_name, SpannableStringUtil.getLinearGradientFontText(s.getSoft_name().substring(0, 1), mContext.getResources().getColor(com.launch.core.R.color.white), mContext.getResources().getColor(R.color.color_80ffffff)));
                            holder.getView(R.id.icon_name).setVisibility(View.VISIBLE);
                            holder.getView(R.id.icon_img).setVisibility(View.INVISIBLE);

                        }
                    }
                }else {
                            holder.getView(R.id.icon_name).setVisibility(View.INVISIBLE);
                            holder.getView(R.id.icon_img).setVisibility(View.VISIBLE);

                    // Glide loads the remote icon asynchronously into the same image view.
                    Glide.with(mContext).load(s.getIcon_url()).into((ImageView) holder.getView(R.id.icon_img));


                }
                SpannableStringUtil.setUpMoneyText(holder.getView(R.id.price),s.getPay_price());
                // The displayed name falls back to the package id minus an upper-case "_SF", so
                // "ABC_SF" shows "ABC".
                holder.setText(R.id.name,StringUtils2.isEmpty(s.getSoft_name())?s.getSoft_package_id().replace("_SF",""):s.getSoft_name());
                // getItemCount here is the inner adapter's count, and layout positions start at 0,
                // so with three products the row at position 2 hides its divider.
                if (getItemCount() == holder.getLayoutPosition() + 1) {
                    holder.getView(R.id.view).setVisibility(View.GONE);
                }
                // Quantity is shown as "X" plus num for non-type-1 products only.
                if(s.getProduct_type()==1){
                    holder.getView(R.id.num).setVisibility(View.GONE);
                }else {
                    holder.setText(R.id.num, "X" +s.getNum());
                    holder.getView(R.id.num).setVisibility(View.VISIBLE);
                }
            }
        };
        recyclerView.setAdapter(adapter);

        // The total shows the same pay_price as the order price at the top.
        SpannableStringUtil.setUpMoneyText(holder.getView(R.id.tv_order_total_price),s.getPay_price());
        // Forwarding to the outer item view lets the outer adapter's item click listener handle
        // taps on this area.
        v.setOnClickListener(v1 -> holder.getConvertView().performClick());
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
               // Taps on any product row are treated as a tap on the whole order card.
               holder.getConvertView().performClick();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
        // Four or more products hide this view; three or fewer show it.
        if(s.getProduct_list().size()>3){
            v.setVisibility(View.GONE);
        }else {
            v.setVisibility(View.VISIBLE);
        }
        // Status 0 is unpaid, 1 is completed, and any other value is failed. Every branch sets
        // both buttons' visibility, so a recycled row never keeps state from a previous order.
        if(s.getStatus()==0){
            holder.setText(R.id.tv_order_state, getContext().getResources().getString(R.string.order_status_unpaid));
            holder.setTextColor(R.id.tv_order_state, ContextCompat.getColor(getContext(),R.color.themeColor));
            holder.setVisible(R.id.tv_order_delete,View.VISIBLE);
            holder.setVisible(R.id.vehicle_purchase_ok,View.VISIBLE);
        }else if(s.getStatus()==1){
            holder.setText(R.id.tv_order_state, getContext().getResources().getString(R.string.order_status_completed));
            holder.setTextColor(R.id.tv_order_state, ContextCompat.getColor(getContext(),com.launch.core.R.color.important_for_content));
            holder.setVisible(R.id.tv_order_delete,View.GONE);
            holder.setVisible(R.id.vehicle_purchase_ok,View.GONE);
        }else{
            holder.setText(R.id.tv_order_state, getContext().getResources().getString(R.string.order_status_failed));
            holder.setTextColor(R.id.tv_order_state, ContextCompat.getColor(getContext(),R.color.gray_text_color));
            holder.setVisible(R.id.tv_order_delete,View.GONE);
            holder.setVisible(R.id.vehicle_purchase_ok,View.GONE);
        }
        holder.setOnClickListener(R.id.tv_order_delete, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Short-circuit evaluation means the fast-click check runs only when a listener
                // and an order number are both present.
                if(listener!=null&&s.getOrder_no()!=null&&!FastClickUtil.isFastClick()){
                    listener.delOrder(s.getOrder_no(),true);
                }
            }
        });
        holder.setOnClickListener(R.id.vehicle_purchase_ok, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Here the fast-click check runs first, before the null checks.
                if(!FastClickUtil.isFastClick()){
                    if(listener!=null&&s.getOrder_no()!=null){
                        listener.shop(s);
                    }
                }
            }
        });

    }


    /**
     * Always gives two decimals with at least one integer digit, e.g. 12.5 becomes "12.50" and
     * 0.456 becomes "0.46".
     */
    public static String formatPrice(double price){
        DecimalFormat decimalFormat=new DecimalFormat("#0.00");//格式化设置
        return decimalFormat.format(price);//format 返回的是字符串
    }
}
