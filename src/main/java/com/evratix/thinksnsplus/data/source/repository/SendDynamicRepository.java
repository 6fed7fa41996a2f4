package com.evratix.thinksnsplus.data.source.repository;

import com.evratix.thinksnsplus.base.ServerException;
import com.evratix.thinksnsplus.data.beans.DailyTopicInfo;
import com.evratix.thinksnsplus.data.source.remote.RemoteApi;

import java.io.File;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Posts to the feed, with the post's pictures stored first.
 */
public class SendDynamicRepository {
    private final RemoteApi remoteApi;

    @Inject
    public SendDynamicRepository(RemoteApi remoteApi) {
        this.remoteApi = remoteApi;
    }

    /** The topics a post can go to. */
    public Observable<List<DailyTopicInfo>> getTopicList() {
        return remoteApi.getTopicClient().getTopicList().flatMap(ServerException::unwrap)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** Stores a picture; the result is the stored file's id. */
    public Observable<String> uploadPic(File picture) {
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", picture.getName(), RequestBody.create(MediaType.parse("image/*"), picture))
                .build();
        return remoteApi.getApiService().uploadFile(body).subscribeOn(Schedulers.io());
    }

    /** Posts: the form's title, text, topics, pictures, price and what it forwards. */
    public Observable<Object> sendDynamic(Map<String, String> post) {
        return remoteApi.getApiService().sendFeed(post).flatMap(ServerException::unwrap)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
