/*
 * Declares the three topic requests, each answered as a BaseResult; AuthRepository2 unwraps the
 * daily and detail ones.
 */
package com.evratix.thinksnsplus.data.source.remote;

import com.evratix.thinksnsplus.data.beans.DailyTopicInfo;
import com.renvenix.data.beans.BaseResult;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;
import rx.Observable;

/**
 * Retrofit client for the Topic requests; ClientModule creates it.
 */
public interface TopicClient {
    @GET("api/v2/topics/daily")
    Observable<BaseResult<DailyTopicInfo>> getDailyTopic();

    /**
     * The id fills the path: getTopicDetail(42) requests api/v2/topics/42.
     */
    @GET("api/v2/topics/{id}")
    Observable<BaseResult<DailyTopicInfo>> getTopicDetail(@Path("id") long id);

    @GET("api/v2/topics")
    Observable<BaseResult<List<DailyTopicInfo>>> getTopicList();
}
