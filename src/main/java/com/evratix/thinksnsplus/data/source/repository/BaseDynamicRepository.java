package com.evratix.thinksnsplus.data.source.repository;

import com.evratix.thinksnsplus.base.ServerException;
import com.evratix.thinksnsplus.data.beans.DynamicDetailBean;
import com.evratix.thinksnsplus.data.beans.Letter;
import com.evratix.thinksnsplus.data.beans.UserInfoBean;
import com.evratix.thinksnsplus.data.beans.IfBuyBean;
import com.evratix.thinksnsplus.data.beans.MessageBean;
import com.evratix.thinksnsplus.data.beans.MessageResponse;
import com.evratix.thinksnsplus.data.beans.RemoteCode;
import com.evratix.thinksnsplus.data.source.remote.RemoteApi;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The posts of the feed and what a user does with them: list, like list, collect, delete,
 * report, stick to the top, and send to a friend as a letter.
 */
public class BaseDynamicRepository {
    private final RemoteApi remoteApi;

    @Inject
    public BaseDynamicRepository(RemoteApi remoteApi) {
        this.remoteApi = remoteApi;
    }

    /** One page of a topic's posts, newest first, after the first offset ones. */
    public Observable<List<DynamicDetailBean>> getDynamicList(long topicId, long offset, int limit) {
        return onMain(remoteApi.getApiService().getFeedList(topicId, offset, limit).flatMap(ServerException::unwrap));
    }

    /** One page of the users who liked the post. */
    public Observable<List<UserInfoBean>> getDigList(long feedId, long offset, int limit) {
        return onMain(remoteApi.getApiService().getFeedLikes(feedId, offset, limit).flatMap(ServerException::unwrap));
    }

    public Observable<Object> collectDynamic(long feedId, boolean collect) {
        return onMain(remoteApi.getApiService().collectFeed(feedId, collect ? 1 : 0).flatMap(ServerException::unwrap));
    }

    public Observable<Object> deleteDynamic(long feedId) {
        return onMain(remoteApi.getApiService().deleteFeed(feedId).flatMap(ServerException::unwrap));
    }

    public Observable<Object> reportDynamic(String feedId, String reason) {
        return onMain(remoteApi.getApiService().reportFeed(feedId, reason).flatMap(ServerException::unwrap));
    }

    /** Pays the amount, in points, to keep the post on top of the list for the days. */
    public Observable<Object> stickTopDynamic(long feedId, int day, int amount) {
        return onMain(remoteApi.getApiService().stickTopFeed(feedId, day, amount).flatMap(ServerException::unwrap));
    }

    /** The users the signed-in user follows: those a letter can go to. */
    public Observable<List<UserInfoBean>> getFollowList() {
        return onMain(remoteApi.getApiService().getFollowList().flatMap(ServerException::unwrap));
    }

    /** Sends the post in the letter to the user, as a private letter. */
    public Observable<Object> sendLetter(long userId, Letter letter) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", String.valueOf(userId));
        map.put("type", letter.getType());
        map.put("id", letter.getId());
        map.put("title", letter.getTitle());
        map.put("name", letter.getName());
        map.put("dynamic_type", letter.getDynamic_type());
        return onMain(remoteApi.getApiService().sendLetter(map).flatMap(ServerException::unwrap));
    }

    private static <T> Observable<T> onMain(Observable<T> request) {
        return request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** The code for a remote diagnosis of the device. */
    public Observable<RemoteCode> getRemoteDiagnoseCode(String json, String clientToken, String dtoken, String clientType, String devsn) {
        return onMain(remoteApi.getApiService().getRemoteDiagnoseCode(json, clientToken, dtoken, clientType, devsn));
    }

    /** Whether a paid order of the type covers what the five values name. */
    public Observable<MessageResponse> checkOrder(String type, String value1, String value2, String value3, String value4, String value5) {
        return onMain(remoteApi.getOrderClient().checkOrder(type, value1, value2, value3, value4, value5, null, null, null));
    }

    /** Whether the device is bought. */
    public Observable<IfBuyBean> ifBuyDevice(String value1, String value2, String value3) {
        return onMain(remoteApi.getOrderClient().ifBuyDevice(value1, value2, value3, null));
    }

    /** Places an order (unpaid) for what the values name, of the type. */
    public Observable<MessageBean> makeSaleOrder(String value1, String value2, String value3, String value4, String value5, String type, String value6) {
        return onMain(remoteApi.getOrderClient().makeSaleOrder(value1, value2, value3, value4, value5, type, value6, null, null));
    }
}
