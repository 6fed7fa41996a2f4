/*
 * Presenter for the mini order list: it loads pages of orders, deletes an order, pays by T-code
 * and decides how checkout starts, and it reports every outcome to the injected view. Each request
 * goes through dataSource, an ApiService that member injection sets after construction, and
 * addSubscription registers the request's subscription. BaseSubscriber callbacks turn success,
 * error codes and exceptions into view calls. shop() first counts the order's product types into
 * the two shared count fields, then either opens payment at once or asks the server whether a
 * T-code applies.
 */
package com.evratix.thinksnsplus.modules.home.mine.order;

import com.renvenix.data.beans.BaseResult;
import com.renvenix.data.beans.OrderInfo;
import com.us.thinkcar.R;
import com.evratix.baseproject.base.TSListFragment;
import com.evratix.common.utils.log.LogUtil;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.base.BasePresenter;
import com.evratix.thinksnsplus.base.BaseSubscriber;
import com.evratix.thinksnsplus.data.beans.MessageBean;
import com.evratix.thinksnsplus.data.source.ApiService;

import java.net.UnknownHostException;
import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

public class MyOrderListMiniPresenter extends BasePresenter<MyOrderListMiniContract.View>
    implements MyOrderListMiniContract.Presenter {

  /**
   * Null until member injection runs. While it is null, getOrderListData sends nothing, and
   * delOrder and shop take only their branches that need no request.
   */
  @Inject ApiService dataSource;

  /**
   * Both counts are recomputed at the start of every shop() call. The async callbacks use
   * copies taken when their shop() call started.
   */
  private int singleCount;
  private int bundleCount;

  @Inject
  public MyOrderListMiniPresenter(MyOrderListMiniContract.View rootView) {
    super(rootView);
  }

  @Override
  public boolean insertOrUpdateData(@NotNull List<OrderInfo> data, boolean isLoadMore) {
    // Returns false and stores nothing.
    return false;
  }

  @Override
  public void requestCacheData(Long after, boolean isLoadMore) {
    // Reports a successful cache load with null data at once, so this presenter gives the view no
    // cached orders.
    mRootView.onCacheResponseSuccess(null, isLoadMore);
  }

  @Override
  public void requestNetData(Long after, boolean isLoadMore) {

  }

  @Override
  public void getOrderListData(Long maxId, boolean isLoadMore) {
    if (dataSource != null) {
       // A null maxId is sent as 0, and the page size is the list fragment's default.
       addSubscription(
           dataSource.getMiniOrderList(maxId != null ? maxId : 0, TSListFragment.DEFAULT_PAGE_SIZE).subscribe(
               new BaseSubscriber<BaseResult<List<OrderInfo>>>() {
                 @Override
                 protected void onSuccess(BaseResult<List<OrderInfo>> data) {
                   handleOrderList(data);
                 }

                 protected void handleOrderList(BaseResult<List<OrderInfo>> data) {
                   // Code 0 delivers the list to the view. Any other code is reported to the view
                   // as a failed load.
                   if (data.getCode() == 0) {
                     if (data != null
                         && !data.getData().isEmpty()) {
                       for (int i = 0; i < data.getData().size(); i++) {
                           OrderInfo orderInfo = data.getData().get(i);
                         orderInfo.setMaxId(orderInfo.getId());
                         LogUtil.d("jdoe", "after == " + maxId + " getMaxId == "+ orderInfo.getMaxId());
                       }
                     }
                     // This also runs for an empty list, so the view still receives the empty
                     // page.
                     mRootView.onNetResponseSuccess(data.getData(), isLoadMore);
                   } else {
                     mRootView.onResponseError(null, isLoadMore);
                     mRootView.loadAllError();
                   }

                 }

                 @Override
                 protected void onFailure(String message, int code) {
                   // A failure passes a null throwable to the view, while onException passes its
                   // throwable on. Both paths then call loadAllError.
                   mRootView.onResponseError(null, isLoadMore);
                   mRootView.loadAllError();
                 }

                 @Override
                 protected void onException(Throwable throwable) {
                   mRootView.onResponseError(throwable, isLoadMore);
                   mRootView.loadAllError();
                 }
               }));
     }
    }

  @Override
  public void delOrder(String orderNO, boolean needConfirm) {
    // When confirmation is requested, only the dialog opens with the order number; the delete
    // request is sent only by a call with needConfirm false.
    if (needConfirm) {
      mRootView.showSureDialog(orderNO);
    } else {
       if (dataSource != null) {
        addSubscription(
            dataSource.delMiniOrder(orderNO, AppApplication.getAuthBean().getCc(), AppApplication.getAuthBean().getGoloToken())
               .subscribe(
                  new BaseSubscriber<BaseResult<Object>>() {
                    @Override
                    protected void onSuccess(BaseResult<Object> data) {
                      handleDelResult(data);
                    }

                    protected void handleDelResult(BaseResult<Object> orderInfo) {
                      // Only code 0 counts as deleted, and the view gets localized success or
                      // failure text rather than the server's message.
                      if (orderInfo.getCode() == 0) {
                        mRootView.delSuceess(mContext.getString(R.string.delete_sucess));
                      } else {
                        mRootView.delError(mContext.getString(R.string.delete_fail));
                      }
                    }

                    @Override
                    protected void onFailure(String s, int i) {
                      mRootView.delError(s);
                    }

                    @Override
                    protected void onException(Throwable throwable) {
                      // An UnknownHostException, meaning the host name could not be resolved, gets
                      // the "network not working" text; every other exception gets the generic
                      // network error.
                      if (throwable instanceof UnknownHostException) {
                        mRootView.delError(
                            mContext.getResources().getString(R.string.err_net_not_work));
                      } else {
                        mRootView.delError(mContext.getString(R.string.network_error));
                      }
                    }
                  }));
      }
    }
  }

  @Override
  public void tcodePay(String orderNo, String tcode) {

    // Sends the order number, the T-code, a fixed string, and the current cc and token. The
    // loading view opens in onStart and closes in onCompleted.
    addSubscription(dataSource.payByTCode(orderNo, tcode, "ThinkDiag", AppApplication.getAuthBean().getCc(), AppApplication.getAuthBean().getGoloToken())
        .subscribe(
            new BaseSubscriber<MessageBean>() {
              @Override
              protected void onSuccess(MessageBean data) {
                handlePayResult(data);
              }

              @Override
              public void onStart() {
                super.onStart();
                mRootView.showLoading();
              }

              protected void handlePayResult(MessageBean messageBean) {
                // Code 0 means the payment went through; any other code passes the server's
                // message to payFailed.
                if (messageBean.getCode() == 0) {
                  mRootView.paySuccess();
                } else  {
                  mRootView.payFailed(messageBean.getMessage());
                }
              }

              @Override
              protected void onFailure(String s, int i) {
                super.onFailure(s, i);
                mRootView.payFailed(s);
              }

              @Override
              protected void onException(Throwable throwable) {
                super.onException(throwable);
                // Exceptions show the localized pay-fail text instead of the throwable's message.
                mRootView.payFailed(mContext.getString(R.string.pay_fail));
              }

              @Override
              public void onCompleted() {
                super.onCompleted();
                mRootView.closeLoadingView();
              }
            }));
  }

  @Override
  public void shop(OrderInfo orderInfo) {
    // The counts have to be computed before they are copied into single and bundle below.
    countProducts(orderInfo);
    final int single = singleCount;
    final int bundle = bundleCount;
    // An order with no type-1 product pays at once as type 1 with a null URL and no request; for
    // example, product types 2 and 3 give single 0 and bundle 2, so the call is goPay(order, 1, 0,
    // 2, null). Types 1, 2 and 2 give single 1 and bundle 2, which triggers a T-code lookup by the
    // device serial number.
    if (singleCount == 0) {
      mRootView.goPay(orderInfo, 1, singleCount, bundleCount, null);
    } else {
      if (dataSource != null) {
        addSubscription(
            dataSource.getTCodeInfo(orderInfo.getDevice_sn()).subscribe(new BaseSubscriber<BaseResult<MessageBean>>() {
              @Override
              protected void onSuccess(BaseResult<MessageBean> messageBeanBaseResult) {
                handleShopResult(messageBeanBaseResult);
              }

              @Override
              public void onStart() {
                super.onStart();
                mRootView.showLoading();
              }

              protected void handleShopResult(BaseResult<MessageBean> data) {
                // With code 0, is_tcode picks the goPay type: 1 maps to 2, 2 maps to 1 and any
                // other value maps to 3, and the response URL is passed in every case. A non-zero
                // code shows the network error and opens no payment.
                if (data.getCode() == 0) {
                  MessageBean messageBean = data.getData();
                  if (messageBean.getIs_tcode() == 1) {
                    mRootView.goPay(orderInfo, 2, single, bundle, messageBean.getTocde_url());
                  } else if (messageBean.getIs_tcode() == 2){
                    mRootView.goPay(orderInfo, 1, single, bundle, messageBean.getTocde_url());
                  } else  {
                    mRootView.goPay(orderInfo, 3, single, bundle, messageBean.getTocde_url());
                  }
                } else  {
                  mRootView.delError(mContext.getString(R.string.network_error));
                }
              }

              @Override
              protected void onFailure(String s, int i) {
                // Closes the loading view before showing the failure message.
                mRootView.closeLoadingView();
                mRootView.delError(s);
              }

              @Override
              public void onCompleted() {
                super.onCompleted();
                mRootView.closeLoadingView();
              }

              @Override
              protected void onException(Throwable throwable) {
                mRootView.closeLoadingView();
                if (throwable instanceof UnknownHostException) {
                  mRootView.delError(
                      mContext.getResources().getString(R.string.err_net_not_work));
                } else {
                  mRootView.delError(mContext.getString(R.string.network_error));
                }
              }
            }));
      }
    }
  }

  // Counts products of type 1 as single products, all others as bundle products
  private void countProducts(OrderInfo orderInfo) {
    // The counts are reset first because the fields persist between calls; without the reset they
    // would add onto the previous order's totals.
    singleCount = 0;
    bundleCount = 0;
    // The product list must not be null. An empty list leaves both counts at 0, which sends shop()
    // down the direct-pay branch.
    for (int i = 0; i < orderInfo.getProduct_list().size(); i++) {
      if (orderInfo.getProduct_list().get(i).getProduct_type() == 1) {
        singleCount++;
      } else  {
        bundleCount++;
      }
    }
  }
}
