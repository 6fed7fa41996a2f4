/*
 * Handles actions picked from a share panel on a dynamic's detail. The constructor only passes its
 * seven dependencies to BasePresenter. onStart runs the base handling first, then switches on the
 * chosen Share value to report, delete, forward, collect, send as a letter or stick to top. Every
 * case reads mDynamicDetailBean from the base class. Screens are started from mView cast to
 * BaseFragment, so the view must be one.
 */
package com.evratix.thinksnsplus.modules.dynamic.list;

import com.us.thinkcar.R;
import com.evratix.baseproject.share.Share;
import com.evratix.common.base.BaseFragment;
import com.evratix.common.dagger.scope.FragmentScoped;
import com.evratix.thinksnsplus.data.beans.Letter;
import com.evratix.thinksnsplus.data.beans.SendDynamicDataBean;
import com.evratix.thinksnsplus.data.beans.report.ReportResourceBean;
import com.evratix.thinksnsplus.data.source.local.ChatDataSource;
import com.evratix.thinksnsplus.data.source.local.ChatDataSource2;
import com.evratix.thinksnsplus.data.source.local.LikeDataSource;
import com.evratix.thinksnsplus.data.source.local.LocalDataSource;
import com.evratix.thinksnsplus.data.source.local.ShareDataSource;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;
import com.evratix.thinksnsplus.modules.chat.private_letter.ChooseFriendActivity;
import com.evratix.thinksnsplus.modules.dynamic.send.SendDynamicActivity;
import com.evratix.thinksnsplus.modules.report.ReportActivity;
import com.evratix.thinksnsplus.modules.report.ReportType;
import com.evratix.thinksnsplus.modules.wallet.sticktop.StickTopFragment;
import com.evratix.thinksnsplus.utils.ImageUtils;

import javax.inject.Inject;

/**
 * @Describe 动态列表详情P
 */
@FragmentScoped
public class DynamicListPresenter extends BasePresenter<DynamicContract.View<DynamicContract.Presenter>, DynamicContract.Presenter> {


    /**
     * Injected constructor; the dependencies go to the base in the same order and nothing is kept
     * here.
     */
    @Inject
    public DynamicListPresenter(DynamicContract.View rootView, ChatDataSource2 userDataSource, ChatDataSource messageDataSource, LikeDataSource bookmarkRepository, LocalDataSource likeDataSource, ShareDataSource feedRepository, BaseDynamicRepository mRepository) {
        super(rootView, userDataSource, messageDataSource, bookmarkRepository, likeDataSource, feedRepository, mRepository);
    }

    @Override public void onStart(Share share) {
        super.onStart(share);
        // title and type stay empty unless FORWARD or LETTER fills them; Share values not listed
        // get only the base handling.
        String title = "";
        String type = "";
        switch (share) {
            case REPORT:
                // When the tourist check returns true the report stops here, before the bean is
                // read.
                if (handleTouristControl()) {
                    return;
                }
                // Only REPORT checks for a missing bean; DELETE passes it on as is, and the other
                // cases read its fields directly.
                if (mDynamicDetailBean == null) {
                    return;
                }
                String currImage = "";
                // Only the first image is used, sized to the report_resource_img dimension in both
                // directions, with 100 passed unchanged as the last argument.
                if (mDynamicDetailBean.getImages() != null && !mDynamicDetailBean.getImages().isEmpty()) {
                    currImage = ImageUtils.imagePathConvertV2(mDynamicDetailBean.getImages().get(0).getFile(),
                            mContext.getResources().getDimensionPixelOffset(R.dimen.report_resource_img),
                            mContext.getResources().getDimensionPixelOffset(R.dimen.report_resource_img),
                            100);
                }
                ReportResourceBean reportResourceBean = new ReportResourceBean(mDynamicDetailBean.getUserInfoBean(), String.valueOf(mDynamicDetailBean.getId()),
                        "", currImage,
                        mDynamicDetailBean.getFeed_content(), ReportType.DYNAMIC);
                // The description counts as viewable when the dynamic has no paid node or its paid
                // node is paid.
                reportResourceBean.setDesCanlook(mDynamicDetailBean.getPaid_node() == null || mDynamicDetailBean.getPaid_node().isPaid());
                ReportActivity.startReportActivity(((BaseFragment) mView).getActivity(), reportResourceBean);
                // 单独处理底部
                mView.showBottomView(true);
                break;
            case DELETE:
                mView.showDeleteTipPopupWindow(mDynamicDetailBean);
                break;
            case FORWARD:

                // The checks run in order and later ones overwrite earlier ones. Text only gives
                // dynamic_word with the friendly content as title. A dynamic with both images and
                // a video ends as dynamic_video, since the video check runs last.
                boolean hasImage = mDynamicDetailBean.getImages() != null && !mDynamicDetailBean.getImages().isEmpty();
                boolean hasVideo = mDynamicDetailBean.getVideo() != null;

                if (!hasImage && !hasVideo) {
                    type = "dynamic_word";
                    title = mDynamicDetailBean.getFriendlyContent();
                }
                if(hasImage){
                    type="dynamic_image";
                    title="View the photo";
                }
                if(hasVideo){
                    type="dynamic_video";
                    title="View the video";
                }
                {


                    // The letter carries the author's name, the chosen title and the tag feeds;
                    // the id becomes a string by concatenation.
                    Letter letter=new Letter(mDynamicDetailBean.getUserInfoBean().getName(),title,"feeds");
                    letter.setId(""+mDynamicDetailBean.getId());
                    letter.setDynamic_type(type);
                    SendDynamicDataBean sendDynamicDataBean = new SendDynamicDataBean();
                    // The fixed values 0 and 1 are sent as they are, and the letter goes with them
                    // to the send screen.
                    sendDynamicDataBean.setDynamicBelong(0);
                    sendDynamicDataBean.setDynamicType(1);
                    SendDynamicActivity.startSendDynamicActivity(((BaseFragment) mView).getActivity(), sendDynamicDataBean, letter);

                }


                break;
            case COLLECT:
                // A true tourist check skips both the collect and the bottom view call.
                if (handleTouristControl()) {
                    return;
                }
                handleCollect(mDynamicDetailBean);
                // 单独处理底部
                mView.showBottomView(true);

                break;
            case LETTER:
                // Same type and title choice as FORWARD; only the letter's tag, dynamic instead of
                // feeds, and the target screen differ.
                boolean hasImage2 = mDynamicDetailBean.getImages() != null && !mDynamicDetailBean.getImages().isEmpty();
                boolean hasVideo2 = mDynamicDetailBean.getVideo() != null;

                if (!hasImage2 && !hasVideo2) {
                    type = "dynamic_word";
                    title = mDynamicDetailBean.getFriendlyContent();
                }
                if(hasImage2){
                    type="dynamic_image";
                    title="View the photo";
                }
                if(hasVideo2){
                    type="dynamic_video";
                    title="View the video";
                }

                Letter letter=new Letter(mDynamicDetailBean.getUserInfoBean().getName(),title,"dynamic");
                letter.setId(""+mDynamicDetailBean.getId());
                letter.setDynamic_type(type);
                ChooseFriendActivity.startChooseFriendActivity(((BaseFragment) mView).getActivity(),letter);



                break;


            case STICKTOP:

                // The stick-top screen gets the fixed type dynamic and the dynamic's id.
                String sticktopType = "dynamic";
                StickTopFragment.startStickTopActivity(((BaseFragment) mView).getActivity(), sticktopType, mDynamicDetailBean.getId());
                break;


        }

    }
}
