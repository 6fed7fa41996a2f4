package com.evratix.thinksnsplus.data.source.remote;

import com.evratix.thinksnsplus.data.beans.AccelerationTimerInfo;
import com.renvenix.data.beans.BaseResult;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

/**
 * Retrofit client for the Rank requests (the acceleration ranking and records); ClientModule
 * creates it.
 */
public interface RankClient {
    /** The ranking of one kind: 1 the 0-100 km/h runs, 2 the 0-60 mph runs. */
    @GET("api/v2/acceleration/rank")
    Observable<BaseResult<List<AccelerationTimerInfo>>> getRankList(@Query("type") int type);

    /** The signed-in user's runs, newest first, after the given count. */
    @GET("api/v2/acceleration/records")
    Observable<BaseResult<List<AccelerationTimerInfo>>> getMyRecords(@Query("limit") int limit, @Query("after") Long after);
}
