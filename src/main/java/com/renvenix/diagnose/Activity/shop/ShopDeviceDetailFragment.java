/*
 * Shows one purchasable device-software item: a cover-image banner, its name and description, a
 * sale price next to a struck-through list price, a column of full-width detail images, and the
 * first page of user comments. It also has buttons to add the item to or remove it from a local
 * shopping cart, or to buy it directly. initView injects dependencies, sets up both lists, reads
 * the item from the "data" argument and calls bindData, which starts the comment request and fills
 * the static views. The comment response arrives later on the main thread and flows through
 * showComments into CommentAdapter, which reads the shared avgRating and commentCount fields. The
 * cart lives in a local DAO keyed by the serial number from preferences, and onResume re-reads it
 * to refresh the badge and the add/remove icon.
 */
package com.renvenix.diagnose.activity.shop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvenix.data.beans.BaseResult;
import com.renvenix.data.beans.DeviceInfo;
import com.renvenix.data.beans.SoftComment;
import com.renvenix.data.repository.DiagRepositoryImpl;
import com.renvenix.diagnose.Activity.AppConfig;
import com.renvenix.diagnose.Common.DateUtils;
import com.renvenix.diagnose.Common.NetworkUtils;
import com.renvenix.diagnose.activity.shop.comment.ShopCommentListActivity;
import com.renvenix.diagnose.activity.sn.DaggerSnFragmentComponent;
import com.renvenix.diagnose.module.dao.DaoHelper;
import com.renvenix.diagnose.module.dao.ShoppingCarDTO;
import com.renvenix.diagnose.module.dao.ShoppingCarDao;
import com.renvenix.diagnose.module.diagnose.model.X431PadDtoSoft;
import com.renvenix.diagnose.utils.BaseImmersionFragment;
import com.renvenix.framework.common.PreferenceHelper;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.gyf.immersionbar.ImmersionBar;
import com.hyphenate.util.DensityUtil;
import com.us.thinkcar.R;
import com.willy.ratingbar.BaseRatingBar;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.evratix.baseproject.impl.photoselector.ImageBean;
import com.evratix.baseproject.widget.EmptyView;
import com.evratix.baseproject.widget.UserAvatarView;
import com.evratix.common.utils.ConvertUtils;
import com.evratix.common.utils.StringUtils;
import com.evratix.common.utils.TimeUtils;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.base.BaseSubscriber;
import com.evratix.thinksnsplus.data.beans.Avatar;
import com.evratix.thinksnsplus.data.beans.UserInfoBean;
import com.evratix.thinksnsplus.modules.gallery.preview.ImagePreviewActivity;
import com.evratix.thinksnsplus.utils.BannerImageLoaderUtil;
import com.evratix.thinksnsplus.utils.ImageUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * initView reads the bound view fields directly, so it relies on the base fragment having bound
 * the views from getBodyLayoutId's layout before calling it.
 */
public class ShopDeviceDetailFragment extends BaseImmersionFragment {

    @BindView(R.id.add_cart)
    AppCompatImageButton addCart;
    @BindView(R.id.free_btn)
    AppCompatButton freeBtn;
    @BindView(R.id.buy_btn)
    AppCompatButton buyBtn;
    @BindView(R.id.bage_view)
    TextView bageView;
    @BindView(R.id.shop_car)
    RelativeLayout shopCar;
    @BindView(R.id.bottom_layout)
    LinearLayout bottomLayout;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.free_layout)
    RelativeLayout freeLayout;
    @BindView(R.id.freeText)
    TextView freeText;
    @BindView(com.fenrerix.video.R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.imgRecyclerView)
    RecyclerView imgRecyclerView;
    @BindView(R.id.item_banner)
    Banner itemBanner;
    @BindView(R.id.nscrollView)
    NestedScrollView nscrollView;
    @BindView(R.id.toolbar_view)
    View toolbarView;
    @BindView(R.id.shop_name)
    TextView shopName;
    @BindView(R.id.pice)
    TextView pice;
    @BindView(R.id.iv_publish_weibo)
    ImageView ivPublishWeibo;
    @BindView(R.id.shop_detail)
    TextView shopDetail;
    @BindView(R.id.fragment_diagnose_title)
    TextView fragmentDiagnoseTitle;
    @BindView(R.id.emptyView)
    EmptyView emptyView;
    /**
     * Null until the injection at the top of initView, so nothing that calls loadComments may run
     * before that line.
     */
    @Inject
    DiagRepositoryImpl diagRepository;

    private DeviceInfo deviceInfo;
    private ShoppingCarDao shoppingCarDao;
    /**
     * Prefixed to both prices; the span offsets in bindData add 1 for it, so they assume the
     * symbol is exactly one character long.
     */
    private String currencySymbol = "￥";
    private float rating = 0;
    /**
     * Filled from the comment response and read by CommentAdapter for every row; 0 is treated as
     * "no score", which hides the author views on all rows.
     */
    private float avgRating = 0;
    /**
     * Total comment count from the response; shown in each row through the count_and_rating
     * string.
     */
    private int commentCount = 0;

    /**
     * Holds the data of the last comment response, including any placeholder comment that
     * showComments inserted into it.
     */
    SoftComment softComment;
    /**
     * Pixel distance over which the toolbar fades in; set in initView from 200dp.
     */
    int scrollThreshold;
    /**
     * Cart key; read from preferences in initView and used by every cart query and cart row.
     */
    String serialNo;
    /**
     * Set by loadComments; the see-all and evaluation buttons pass it on to the screens they open.
     */
    String softPackageId;
    /**
     * Created on the first showComments call and kept, so later calls only replace or append its
     * data.
     */
    CommentAdapter commentAdapter;


    /**
     * The bundle must carry a Parcelable DeviceInfo under "data"; initView dereferences it with no
     * null check.
     */
    public static ShopDeviceDetailFragment newInstance(Bundle bundle){
        ShopDeviceDetailFragment fragment = new ShopDeviceDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View getContentView() {
        return super.getContentView();
    }

    @Override
    protected void initView(View view) {
        // Injection must come first: bindData calls loadComments, which uses diagRepository.
        DaggerSnFragmentComponent.builder().appComponent(AppApplication.AppComponentHolder.getAppComponent()).build().inject(this);
        super.initView(view);
        // The network check only toggles the empty view; the comment request and view binding go
        // ahead either way.
        if(NetworkUtils.isNetworkConnected(mActivity)){
            emptyView.setVisibility(View.GONE);
        }else{
            emptyView.setErrorType(1);
            emptyView.setVisibility(View.VISIBLE);
        }
        // Starts fully transparent; the scroll listener in bindData raises the alpha as the
        // content scrolls.
        toolbarView.setAlpha(0);
        shoppingCarDao= DaoHelper.getInstance(AppApplication.getContext()).getDaoSession().getShoppingCarDao();
        setupRecyclerView(recyclerView);
        setupRecyclerView(imgRecyclerView);
        bageView.setVisibility(View.GONE);
        deviceInfo=getArguments().getParcelable("data");
        // For example, on a screen with density 3 this gives 600 pixels.
        scrollThreshold = DensityUtil.dip2px(getActivity(),200);
        bindData();
        // Read after bindData, which does not use it; the cart methods and onResume that need it
        // run only after initView returns.
        serialNo = PreferenceHelper.getInstance(mActivity).getString("serialNo");
        // device_detail is a comma-separated list of image URLs, one list row per URL; for example
        // "a.png,b.png" gives two rows.
        if(!StringUtils.isEmpty(deviceInfo.getDevice_detail())){
            List<String> images = Arrays.asList(deviceInfo.getDevice_detail().split(","));
            ImageViewAdapter adapter = new ImageViewAdapter(images);
            imgRecyclerView.setAdapter(adapter);
        }
    }

    /**
     * Fills the header views from deviceInfo, starts the comment request, and installs the scroll
     * listener that drives the toolbar fade.
     */
    private void bindData(){
        loadComments(deviceInfo.getSoft_package_id());
        if(!StringUtils.isEmpty(deviceInfo.getCover_url())){
             // cover_url is also comma-separated; covers is captured by the click listener below,
             // which rebuilds the preview list from it on each tap.
             List<String> covers = Arrays.asList(deviceInfo.getCover_url().split(","));
            itemBanner.setImages(covers);
            itemBanner.setViewPagerIsScroll(true);
            itemBanner.isAutoPlay(false);
            itemBanner.setImageLoader(new BannerImageLoaderUtil());
            itemBanner.setBannerStyle(1);
            itemBanner.start();
            // A tap opens the full-screen preview with every cover and starts it at the tapped
            // position.
            itemBanner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void onBannerClick(int position) {
                    List<ImageBean> imageBeanList = new ArrayList<>();
                    if(covers!=null&&!covers.isEmpty()){
                        for(int i=0;i<covers.size();i++){
                            ImageBean imageBean = new ImageBean();
                            imageBean.setListCacheUrl(new GlideUrl(covers.get(i)));
                            imageBean.setImgUrl(covers.get(i));
                            imageBeanList.add(imageBean);
                        }
                    }
                    Intent intent =new Intent(getContext(), ImagePreviewActivity.class);
                    Bundle bundle = new Bundle();
                    // The list is an ArrayList, which is Serializable, so the cast holds for the
                    // bundle.
                    bundle.putSerializable("IMAGE_INFO", (Serializable) imageBeanList);
                    bundle.putInt("CURRENT_ITEM", position);
                    intent.putExtras(bundle);
                    getContext().startActivity(intent);
                }
            });
        }
        shopName.setText(deviceInfo.getSoft_name());
        shopDetail.setText(deviceInfo.getDesc());
        // Example: pay price "9.99" and diag price "19.99" give "￥9.99 ￥19.99", 13 characters
        // long, in which the pay part ends at index 5.
        String pi=currencySymbol+deviceInfo.getPay_price()+" "+currencySymbol+deviceInfo.getDiag_price();
        SpannableString ss=new SpannableString(pi);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getColor(com.launch.core.R.color.important_for_theme));

        // Span 0..5 in the example covers "￥9.99", giving it the theme colour here and 18sp below.
        ss.setSpan(foregroundColorSpan,0,deviceInfo.getPay_price().length()+1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        AbsoluteSizeSpan ab1 = new AbsoluteSizeSpan(18,true);
        ss.setSpan(ab1,0,deviceInfo.getPay_price().length()+1,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        AbsoluteSizeSpan ab2 = new AbsoluteSizeSpan(13,true);
        // Span 5..13 covers " ￥19.99", including the separating space, at 13sp.
        ss.setSpan(ab2,deviceInfo.getPay_price().length()+1,pi.length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
        // Starting at pay length + 2, index 6 in the example, skips the space, so only "￥19.99" is
        // struck through.
        ss.setSpan(strikethroughSpan,deviceInfo.getPay_price().length()+2,pi.length(),0);
        pice.setText(ss);
        buyBtn.setText(currencySymbol+deviceInfo.getPay_price());
        nscrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {

            int totalScroll = 0;

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                totalScroll+=scrollY;
                if(totalScroll<0){
                    totalScroll=0;
                }
                // fade the toolbar in over the first scrollThreshold pixels
                if(scrollY<scrollThreshold){
                    // scrollY is the absolute scroll position, so scrolling back up fades the
                    // toolbar out again; for example, with a threshold of 600 and scrollY 300 the
                    // alpha is 0.5.
                    float scale = (float) scrollY / scrollThreshold;
                    toolbarView.setAlpha(scale);
                }else{
                    toolbarView.setAlpha(1f);
                }
            }
        });
    }

    /**
     * Each detail-image URL becomes one row holding a SubsamplingScaleImageView, with zoom and pan
     * turned off so it acts as a static image.
     */
    public class ImageViewAdapter extends BaseQuickAdapter<String,BaseViewHolder>{

        public  ImageViewAdapter(@Nullable List<String> data) {
            super(R.layout.shop_device_img_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
                loadImage(helper, item);
        }

        protected void loadImage(BaseViewHolder helper, String item) {
            SubsamplingScaleImageView imageView = helper.getView(R.id.big_bg);
            imageView.setZoomEnabled(false);
            imageView.setPanEnabled(false);
            // Passing the fragment ties the request to the fragment's lifecycle, and a
            // SimpleTarget with no size asks Glide for the image at its original dimensions, which
            // is then handed whole to the subsampling view.
            Glide.with(ShopDeviceDetailFragment.this).load(item).asBitmap().dontAnimate().dontTransform().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
                    showBitmap(resource, glideAnimation);
                }

                private void showBitmap(Bitmap bgBitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                    imageView.setImage(ImageSource.bitmap(bgBitmap));
                }
            });
        }
    }

    /**
     * Both lists sit inside the NestedScrollView: auto-measure and disabled nested scrolling let
     * each list grow to its full height while the outer view does the scrolling.
     */
    private void setupRecyclerView(RecyclerView recyclerView) {
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getActivity());
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(false);
        recyclerView.setItemViewCacheSize(10);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNestedScrollingEnabled(false);
    }
    /**
     * With isLoadMore the comments are appended; otherwise they replace the adapter's data. A null
     * result gives an empty list, and an empty or missing list is replaced by one placeholder
     * comment that CommentAdapter recognises.
     */
    private void showComments(boolean isLoadMore, SoftComment result) {
        if(commentAdapter==null) {
            commentAdapter = new CommentAdapter();
            recyclerView.setAdapter(commentAdapter);
        }
        if(isLoadMore){
            if(result.getList()!=null)
                commentAdapter.addData(result.getList());
        }else{
            // The placeholder is written back into result itself, so the caller's softComment
            // later holds it too; id -1 and the not_comment text are the pair CommentAdapter
            // checks for.
            if(result!=null&&(result.getList()==null||result.getList().size()==0)){
                List<SoftComment.Comment> commentList = new ArrayList<>();
                SoftComment.Comment itemData = new SoftComment.Comment();
                itemData.setId(-1);
                itemData.setComment(getString(R.string.not_comment));
                commentList.add(itemData);
                result.setList(commentList);
            }
            commentAdapter.setNewData(result == null?new ArrayList<SoftComment.Comment>():result.getList());
        }
    }
    /**
     * Requests the first page of comments for packageId; the 5 passed here matches the
     * five-comment threshold at which CommentAdapter shows "see all".
     */
    private void loadComments(String packageId) {
        softPackageId = packageId;
        // bindToLifecycle drops the response once the fragment's lifecycle ends; the call runs on
        // the io scheduler and delivers on the main thread, so view updates are safe there.
        addSubscrebe(diagRepository.getApiService().getPointCommentList(packageId, 5, 0L)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber() {
                    @Override
                    protected void onSuccess(Object data) {
                        onCommentLoaded((BaseResult<SoftComment>) data);
                    }

                    protected void onCommentLoaded(BaseResult<SoftComment> result) {
                        if(result != null) {
                            String avgStr = result.getData().getAvg();
                            commentCount = result.getData().getCount();
                            // A null or non-numeric avg string makes Float.valueOf throw here,
                            // before showComments runs.
                            avgRating = Float.valueOf(avgStr);
                            // avgRating and commentCount are set before showComments so the rows
                            // bound by setNewData read the new values.
                            showComments(false, result.getData());
                            softComment=result.getData();
                        }
                    }
                }));
    }


    @Override
    protected int getBodyLayoutId() {
        return R.layout.device_detail_layout;
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    protected boolean setUseSatusbar() {
        return true;
    }

    @Override
    protected boolean showToolbar() {
        return false;
    }
    @Override
    protected boolean needCenterLoadingDialog() {
        return true;
    }

    @Override
    public void initImmersionBar() {
        // The status bar is made transparent, and titleBar(toolbarView) offsets the toolbar so it
        // sits below the status bar instead of under it.
        ImmersionBar.with(this).statusBarColor(com.fenrerix.video.R.color.transparent).titleBar(toolbarView).navigationBarColor(com.launch.core.R.color.white).addTag("test").init();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the immersion settings on destroy so the transparent status bar does not carry
        // over to the next screen.
        ImmersionBar.with(this).reset().init();
    }

    @OnClick({R.id.add_cart, R.id.buy_btn, R.id.rl_toolbar_left, com.fenrerix.video.R.id.tv_toolbar_left, R.id.shop_car})
    public void onClick(View view) {
        // Back on either toolbar id finishes the host activity; the cart icon toggles the cart;
        // buy goes straight to payment; the cart layout opens SoftDetailActivity with flag 2.
        switch (view.getId()){
            case R.id.add_cart:
                toggleCart();
                break;
            case R.id.rl_toolbar_left:
            case com.fenrerix.video.R.id.tv_toolbar_left:
                getActivity().finish();
                break;
            case R.id.buy_btn:
                // Builds a one-item order with quantity 1 and passes it to PayActivity under
                // "listdata"; a price string that does not parse as a double throws here.
                if(deviceInfo!=null){
                    List<X431PadDtoSoft> orderItems = new ArrayList<>();
                    X431PadDtoSoft item = new X431PadDtoSoft();
                    item.setSoftName(deviceInfo.getSoft_name());
                    item.setSoftPackageID(deviceInfo.getSoft_package_id());
                    item.setPrice(Double.parseDouble(deviceInfo.getPay_price()));
                    item.setSoftId("" + deviceInfo.getId());
                    item.setLanId("" + deviceInfo.getLan_id());
                    item.orPrice = Double.parseDouble(deviceInfo.getDiag_price());
                    item.shopnum= 1;
                    item.shopType= 1;
                    item.icon= deviceInfo.getIcon_url();
                    item.orPrice= Double.parseDouble(deviceInfo.getDiag_price());
                    orderItems.add(item);
                    Intent intent = new Intent(mActivity, PayActivity.class);
                    intent.putExtra("listdata", (Serializable) orderItems);
                    intent.putExtras(intent);
                    startActivity(intent);
                }
                break;
            case R.id.shop_car:
                startActivity(new Intent(getActivity(), SoftDetailActivity.class).putExtra("flag", 2));
            default:
                break;

        }
    }

    /**
     * The cart entry is keyed by the device's serial number and the shop device's id. Each call
     * flips it between in-cart and not-in-cart, and the icon is swapped to match. The row carries
     * the signed-in user's cc; signed out it carries none, as the software's cart rows.
     */
    public void toggleCart() {
        // Does nothing until deviceInfo is set.
        if (deviceInfo == null) {
            return;
        }
        // Whether the item is already in the cart decides the direction: the minus icon means it
        // is in the cart, and the plus icon means it is not.
        if (shoppingCarDao.isInCart(serialNo, "" + deviceInfo.getId())) {
            shoppingCarDao.removeFromCart(serialNo, "" + deviceInfo.getId());
            addCart.setImageResource(R.mipmap.add_cart_icon);
        } else {
            ShoppingCarDTO itemDto = new ShoppingCarDTO();
            itemDto.setSerialNo(serialNo);
            itemDto.setSoftId("" + deviceInfo.getId());
            itemDto.setLandId("" + deviceInfo.getLan_id());
            // Price and total price are both the pay price because the quantity is fixed at 1;
            // diag_price goes in as the original price.
            itemDto.setPrice(Double.parseDouble(deviceInfo.getPay_price()));
            itemDto.setSoftId("" + deviceInfo.getId());
            itemDto.setSoftName(deviceInfo.getSoft_name());
            itemDto.setSoftPackageId(deviceInfo.getSoft_package_id());
            itemDto.setTotalPrice(Double.parseDouble(deviceInfo.getPay_price()));
            itemDto.setShopType(1);
            itemDto.setShopNum(1);
            itemDto.setOriginalPrice(Double.parseDouble(deviceInfo.getDiag_price()));
            itemDto.setIcon(deviceInfo.getIcon_url());
            itemDto.setUserId(AppApplication.getAuthBean() == null ? null : AppApplication.getAuthBean().getCc());
            shoppingCarDao.addToCart(itemDto);
            addCart.setImageResource(R.mipmap.minus_cart_icon);
        }
        if (shoppingCarDao.getAll().size() > 0) {
            bageView.setVisibility(View.VISIBLE);
        } else {
            bageView.setVisibility(View.GONE);
        }
        // The number shown counts only the rows stored for this device's serialNo.
        bageView.setText("" + shoppingCarDao.queryBySerialNo(serialNo).size());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cart can change while another screen is on top, so the badge and the add/remove icon
        // are read again from the DAO on each resume.
        if (shoppingCarDao.queryBySerialNo(serialNo).size() > 0) {
            bageView.setText("" + shoppingCarDao.queryBySerialNo(serialNo).size());
            bageView.setVisibility(View.VISIBLE);
        } else {
            bageView.setVisibility(View.GONE);
        }
        if (shoppingCarDao.isInCart(serialNo, "" + deviceInfo.getId())) {
            addCart.setImageResource(R.mipmap.minus_cart_icon);
        } else {
            addCart.setImageResource(R.mipmap.add_cart_icon);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 is the request code used by the evaluation button in CommentAdapter, so a
        // successful return from that screen reloads the comments.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            loadComments(deviceInfo.getSoft_package_id());
        }
    }

    /**
     * Each row uses one layout that holds both a rating-summary section and a comment body; only
     * the first data row shows the summary section.
     */
    public class CommentAdapter extends BaseQuickAdapter<SoftComment.Comment, BaseViewHolder> {

        public CommentAdapter() {
            super(R.layout.soft_detail_comment_item, new ArrayList<SoftComment.Comment>());
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, SoftComment.Comment commentData) {
            convertComment(baseViewHolder, commentData);
        }

        protected void convertComment(BaseViewHolder holder, SoftComment.Comment comment) {
            UserAvatarView userAvatarView = holder.getView(R.id.iv_user_avatar);
            TextView tvTime = holder.getView(R.id.tv_time);
            BaseRatingBar ratingTotal = holder.getView(R.id.rating_total);
            TextView tvRatingCount = holder.getView(R.id.tv_rating_count);
            TextView tvComment = holder.getView(R.id.comment);
            // Subtracting the header count turns the layout position into a data index;
            // setGone(id, true) shows the view, so index 0 shows the summary block and the
            // evaluation button, and every other row hides them.
            if (holder.getLayoutPosition()-getHeaderLayoutCount() == 0) {
                holder.setGone(R.id.ll_left, true);
                holder.setGone(R.id.rating_title, true);
                holder.setGone(R.id.btn_evaluation, true);
            } else {
                holder.setGone(R.id.ll_left, false);
                holder.setGone(R.id.rating_title, false);
                holder.setGone(R.id.btn_evaluation, false);
            }

            View containerView = holder.getView(R.id.cl_container);
            // The last data row gets 8dp of bottom padding and all others get 0; both branches set
            // it because view holders are recycled between rows.
            if(holder.getLayoutPosition()-getHeaderLayoutCount()==getData().size()-1){
                containerView.setPadding(containerView.getPaddingLeft(),
                        containerView.getPaddingTop(),
                        containerView.getPaddingRight(),
                        ConvertUtils.dp2px(ShopDeviceDetailFragment.this.getContext(),8));
            }else{
                containerView.setPadding(containerView.getPaddingLeft(),
                        containerView.getPaddingTop(),
                        containerView.getPaddingRight(),
                        0);
            }
            // Once at least five comments are loaded, tv_see_all is shown on each row and opens
            // the full comment list for softPackageId; with fewer, it is hidden.
            if (getData() != null && getData().size() >= 5) {
                holder.setGone(R.id.tv_see_all, true);
                holder.setOnClickListener(R.id.tv_see_all, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(getActivity(), ShopCommentListActivity.class).putExtra("comment_soft_package_id", softPackageId));
                    }
                });
            } else {
                holder.setGone(R.id.tv_see_all, false);
            }

            int commentSize = getData().size();
            holder.setText(R.id.tv_rating_count,getString(R.string.count_and_rating,commentCount));
            BaseRatingBar ratingUser = holder.getView(R.id.rating_user);
            BaseRatingBar ratingTotalView = holder.getView(R.id.rating_total);

            // With avgRating 0, every row shows the no_score text and hides the avatar, time,
            // total rating, count and comment views, whatever that row's comment holds.
            if (avgRating == 0) {
                holder.setText(R.id.ratingnum_total,getString(R.string.no_score));
                userAvatarView.setVisibility(View.GONE);
                tvTime.setVisibility(View.GONE);
                ratingTotal.setVisibility(View.GONE);
                tvRatingCount.setVisibility(View.GONE);
                tvComment.setVisibility(View.GONE);
            } else {
                holder.setText(R.id.ratingnum_total,  avgRating + "");
                userAvatarView.setVisibility(View.VISIBLE);
                tvTime.setVisibility(View.VISIBLE);
                ratingTotal.setVisibility(View.VISIBLE);
                tvRatingCount.setVisibility(View.VISIBLE);
                tvComment.setVisibility(View.VISIBLE);
            }
            // Only the placeholder built in showComments matches both the id and the exact string,
            // so only that row shows tv_not_comment.
            if(comment.getId()==-1&& TextUtils.equals(comment.getComment(),getString(R.string.not_comment))){
                holder.setGone(R.id.tv_not_comment,true);
            }else{
                holder.setGone(R.id.tv_not_comment,false);
            }

            ratingTotalView.setRating(avgRating);
            // Falls back to the raw user_id when a comment has no user_name.
            holder.setText(R.id.user_name, comment.getUser_name() == null ? comment.getUser_id() : comment.getUser_name());
            ratingUser.setRating(comment.getPoint());
            holder.setText(R.id.comment, comment.getComment());
            // setVisible(false) makes the name invisible but keeps its space, and the user rating
            // is likewise made invisible for the placeholder.
            if(comment.getId()==-1){
                holder.setVisible(R.id.user_name,false);
                ratingUser.setVisibility(View.INVISIBLE);
            }else{
                holder.setVisible(R.id.user_name,true);
                ratingUser.setVisibility(View.VISIBLE);
            }
            UserInfoBean userInfoBean = new UserInfoBean();
            Avatar avatar = new Avatar();
            avatar.setUrl(comment.getUrl());
            userInfoBean.setAvatar(avatar);
            // A user_id that is not a number leaves the bean's id unset; the avatar is still
            // loaded from the comment's url.
            try {
                userInfoBean.setUser_id(Long.parseLong(comment.getUser_id()));
            }catch (Exception e){

            }
            ImageUtils.loadCircleUserHeadPic(userInfoBean, (UserAvatarView) holder.getView(R.id.iv_user_avatar));
            // create_time is in seconds and is multiplied by 1000 to get milliseconds; in
            // SIMPLE_MODE the text is overwritten with a full date-time built from the same
            // seconds value as a string.
            holder.setText(R.id.tv_time, TimeUtils.getMonthDayHourMin(comment.getCreate_time() * 1000L));
            if(AppConfig.SIMPLE_MODE){
                holder.setText(R.id.tv_time, DateUtils.formatTimestamp(comment.getCreate_time() + "", "yyyy-MM-dd HH:mm:ss"));
            }

            // Opens SoftDetailActivity with flag 3 and the package id, using request code 1001 so
            // that onActivityResult reloads the comments when it returns RESULT_OK.
            holder.setOnClickListener(R.id.btn_evaluation, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivityForResult(new Intent(getActivity(), SoftDetailActivity.class)
                            .putExtra("flag", 3).putExtra("softPid", softPackageId), 1001);
                }
            });
        }
    }
}
