/*
 * Lists and deletes diagnosis reports through the remote API. The server's BaseResult is returned
 * as it arrives, and paging uses a limit and an "after" marker.
 */
package com.evratix.thinksnsplus.data.source.repository;

import com.evratix.thinksnsplus.data.beans.report.DiagnoseReportBean;
import com.evratix.thinksnsplus.data.source.remote.RemoteApi;
import com.renvenix.data.beans.BaseResult;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The RecordRepository Repository: the signed-in user's diagnosis reports.
 */
public class RecordRepository {
    /**
     * Set once by the constructor; both calls get the service client from it.
     */
    private final RemoteApi remoteApi;

    @Inject
    public RecordRepository(RemoteApi remoteApi) {
        this.remoteApi = remoteApi;
    }

    /** A page of the reports, newest first, after the given count. */
    public Observable<BaseResult<List<DiagnoseReportBean>>> getDiagnoseReports(int limit, Long after) {
        // The BaseResult is passed through without unwrap, so callers must check its status
        // themselves. The "after" argument is a boxed Long and may be null; it is handed to the
        // service unchanged.
        return remoteApi.getApiService().getDiagnoseReports(limit, after)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Deletes the report with this id. Like the list call, it returns the raw result, runs on IO
     * and delivers on the main thread.
     */
    public Observable<BaseResult<Object>> deleteDiagnoseReport(long id) {
        return remoteApi.getApiService().deleteDiagnoseReport(id)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
