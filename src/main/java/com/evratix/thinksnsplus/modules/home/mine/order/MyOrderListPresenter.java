/*
 * Presenter for the order list: it loads pages of orders, deletes orders, starts a PayPal payment
 * and pays by T-code, and it reports each result to the injected view. Every request goes through
 * dataRepository, an ApiService filled by member injection, and addSubscription registers the
 * request's subscription. BaseSubscriber callbacks turn success, failures and exceptions into view
 * calls, and each error path ends in onResponseError, delError or payFailed.
 */
package com.evratix.thinksnsplus.modules.home.mine.order;

import com.evratix.baseproject.base.TSListFragment;
import com.evratix.common.utils.log.LogUtil;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.base.BasePresenter;
import com.evratix.thinksnsplus.base.BaseSubscriber;
import com.evratix.thinksnsplus.data.beans.MessageBean;
import com.renvenix.data.beans.OrderInfo;
import com.evratix.thinksnsplus.data.beans.pay.PayInfo;
import com.evratix.thinksnsplus.data.source.ApiService;

import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

public class MyOrderListPresenter extends BasePresenter<MyOrderListContract.View>
    implements MyOrderListContract.Presenter {

  /**
   * Null until member injection runs. getOrderListData and the no-confirm branch of delOrder check
   * it and send nothing while it is null.
   */
  @Inject ApiService dataRepository;

  @Inject
  public MyOrderListPresenter(MyOrderListContract.View rootView) {
    super(rootView);
  }

  @Override
  public boolean insertOrUpdateData(@NotNull List<OrderInfo> data, boolean isLoadMore) {
    // Returns false and stores nothing.
    return false;
  }

  @Override
  public void requestCacheData(Long after, boolean isLoadMore) {
    // Reports a successful cache load with null data at once, so no cached orders reach the view.
    mRootView.onCacheResponseSuccess(null, isLoadMore);
  }

  @Override
  public void requestNetData(Long after, boolean isLoadMore) {

  }

  @Override
  public void getOrderListData(Long maxId, boolean isLoadMore) {
    if (dataRepository != null) {
       addSubscription(
           dataRepository.getOrderList(maxId, TSListFragment.DEFAULT_PAGE_SIZE).subscribe(
               new BaseSubscriber<List<OrderInfo>>() {

                 @Override
                 protected void onSuccess(List<OrderInfo> data) {
                   handleOrderList(data);
                 }

                 protected void handleOrderList(List<OrderInfo> data) {
                     // Each order's id is copied into its maxId; for example, an order with id 57
                     // is delivered with maxId 57.
                     if (data != null
                         && !data.isEmpty()) {
                       for (int i = 0; i < data.size(); i++) {
                           OrderInfo orderInfo = data.get(i);
                         orderInfo.setMaxId(orderInfo.getId());
                         LogUtil.d("jdoe", "after == " + maxId + " getMaxId == "+ orderInfo.getMaxId());
                       }
                     }
                     // This runs even when data is null or empty, so the view is told the page
                     // loaded in either case.
                     mRootView.onNetResponseSuccess(data, isLoadMore);
                 }

                 @Override
                 protected void onFailure(String message, int code) {
                   // A failure reports a null throwable, while an exception passes its throwable
                   // on. Both then call loadAllError.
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
    // When confirmation is requested, only the dialog opens; the request is sent only when
    // needConfirm is false.
    if (needConfirm) {
      mRootView.showSureDialog(orderNO);
    } else {
       if (dataRepository != null) {
        addSubscription(
            dataRepository.delOrder(orderNO).subscribe(
                new BaseSubscriber<OrderInfo>() {

                  @Override
                  protected void onSuccess(OrderInfo data) {
                    handleDelResult(data);
                  }

                  protected void handleDelResult(OrderInfo orderInfo) {
                    // Success shows a fixed English message, and the returned OrderInfo is never
                    // read.
                    mRootView.delSuceess("successfully delete");
                  }

                  @Override
                  protected void onFailure(String s, int i) {
                    mRootView.delError(s);
                  }

                  @Override
                  protected void onException(Throwable throwable) {
                    // The view is shown the throwable's own message, which can be null.
                    mRootView.delError(throwable.getMessage());
                  }
                }));
      }
    }
  }

  @Override
  public void payByPayPal(String orderNo) {
    // The cc is read from the current auth bean when this method is called, and it is sent along
    // with the order number.
    String cc = AppApplication.getAuthBean().getCc();
    addSubscription(
        dataRepository.payByPayPal(orderNo, cc).subscribe(new BaseSubscriber<PayInfo>() {
          @Override
          protected void onSuccess(PayInfo data) {
            handlePayInfo(data);
          }

          protected void handlePayInfo(PayInfo payInfo) {
            LogUtil.d("jdoe", "支付成功 == " + payInfo);
            // A non-null PayInfo passes its pay token to the view as the PayPal URL. A null
            // PayInfo counts as a failure.
            if (payInfo != null) {
              mRootView.setPayPalURL(payInfo.getPayToken());
            } else {
              mRootView.payFailed("pay failed");
            }
          }

          @Override
          protected void onFailure(String s, int i) {
            // The base handler runs before the view is told. Exceptions show a fixed "pay failed"
            // text rather than the throwable's message.
            super.onFailure(s, i);
            LogUtil.d("jdoe", "onFailure  message == " + s);
            mRootView.payFailed(s);
          }

          @Override
          protected void onException(Throwable throwable) {
            super.onException(throwable);
            LogUtil.d("jdoe", "onException  message == " + throwable.getMessage());
            mRootView.payFailed("pay failed");
          }
        }));

  }

  @Override
  public void tcodePay(String orderNo, String tcode) {
    addSubscription(
        dataRepository.tcodePay(orderNo, tcode).subscribe(new BaseSubscriber<MessageBean>() {

          @Override
          protected void onSuccess(MessageBean data) {
            handleTCodeResult(data);
          }

          protected void handleTCodeResult(MessageBean messageBean) {
            LogUtil.d("jdoe", "tcodePay 支付成功 == " + messageBean.toString());
            // Code 0 reports success with the server's message through tcodePayState; any other
            // code passes that message to payFailed.
            if (messageBean.getCode() == 0) {
              mRootView.tcodePayState(true, messageBean.getMessage());
            } else  {
              mRootView.payFailed(messageBean.getMessage());
            }
          }

          @Override
          protected void onFailure(String s, int i) {
            super.onFailure(s, i);
            LogUtil.d("jdoe", "onFailure  message == " + s);
            mRootView.payFailed(s);
          }

          @Override
          protected void onException(Throwable throwable) {
            super.onException(throwable);
            LogUtil.d("jdoe", "onException  message == " + throwable.getMessage());
            mRootView.payFailed("pay failed");
          }
        }));

  }
}
