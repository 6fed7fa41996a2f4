/*
 * Shows the user's diagnosis reports in a paged list built on TSListFragment and lets each row
 * delete its report. The base class drives loading: it calls requestNetData with a cursor and a
 * load-more flag, and this class answers through onNetResponseSuccess or onResponseError. The
 * adapter gets the shared mListDatas list and calls back into delete, which asks the backend to
 * remove the report and then takes it out of that same list. recordRepository is created in
 * onCreate, so neither request can run before onCreate has run.
 */
package com.evratix.thinksnsplus.modules.home.diagnose.report;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.evratix.baseproject.base.TSListFragment;
import com.evratix.common.mvp.i.ITSListPresenter;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.base.BaseSubscriber;
import com.evratix.thinksnsplus.data.beans.report.DiagnoseReportBean;
import com.evratix.thinksnsplus.data.source.repository.RecordRepository;
import com.renvenix.data.beans.BaseResult;
import com.us.thinkcar.R;

import java.util.List;

/**
 * The signed-in user's diagnosis reports, a page at a time, under month headers; a tap opens a
 * report and its delete button removes it. As a page of the Diagnose tab it has no toolbar; its
 * own screen (DiagnoseReportActivity) asks for one with the argument "show_toolbar".
 */
public class DiagnoseReportFragment extends TSListFragment<ITSListPresenter<DiagnoseReportBean>, DiagnoseReportBean>
        implements DiagnoseReportAdapter.DeleteListener {
    /**
     * Built in onCreate from the app-wide service manager rather than injected.
     */
    private RecordRepository recordRepository;

    public static DiagnoseReportFragment newInstance(boolean showToolbar) {
        DiagnoseReportFragment fragment = new DiagnoseReportFragment();
        Bundle args = new Bundle();
        // The key must match the one read in showToolbar.
        args.putBoolean("show_toolbar", showToolbar);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recordRepository = new RecordRepository(AppApplication.AppComponentHolder.getAppComponent().serviceManager());
    }

    @Override
    protected boolean showToolbar() {
        // A fragment created without arguments, and not through newInstance, shows no toolbar.
        return getArguments() != null && getArguments().getBoolean("show_toolbar");
    }

    @Override
    protected String setCenterTitle() {
        return getString(R.string.reports);
    }

    @Override
    protected RecyclerView.Adapter getAdapter() {
        // The adapter works on mListDatas itself, so changes made by the base class or by delete
        // show after a notify.
        DiagnoseReportAdapter adapter = new DiagnoseReportAdapter(mActivity, R.layout.item_diagnose_report, mListDatas);
        // Registering this fragment routes every row's delete button to delete below.
        adapter.setDeleteListener(this);
        return adapter;
    }

    @Override
    protected boolean isNeedRefreshDataWhenComeIn() {
        // Asks the base class to load data as soon as the fragment comes in, without waiting for a
        // pull to refresh.
        return true;
    }

    @Override
    protected void requestNetData(Long maxId, final boolean isLoadMore) {
        // maxId goes to the repository as the page cursor and DEFAULT_PAGE_SIZE as the page
        // length. The subscription is handed to the base class through addSubscrebe.
        addSubscrebe(recordRepository.getDiagnoseReports(DEFAULT_PAGE_SIZE, maxId)
                .subscribe(new BaseSubscriber<BaseResult<List<DiagnoseReportBean>>>() {
                    @Override
                    protected void onSuccess(BaseResult<List<DiagnoseReportBean>> data) {
                        // A code other than 0 means the backend refused the request. It goes to
                        // onResponseError with no throwable, the same path as onFailure.
                        if (data.getCode() == 0) {
                            onNetResponseSuccess(data.getData(), isLoadMore);
                        } else {
                            onResponseError(null, isLoadMore);
                        }
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        onResponseError(null, isLoadMore);
                    }

                    @Override
                    protected void onException(Throwable throwable) {
                        onResponseError(throwable, isLoadMore);
                    }
                }));
    }

    @Override
    public void delete(final DiagnoseReportBean report, int position) {
        // The row is removed only after the backend confirms. On any error the list stays as it
        // was and a snack bar shows the reason.
        addSubscrebe(recordRepository.deleteDiagnoseReport(report.getId())
                .subscribe(new BaseSubscriber<BaseResult<Object>>() {
                    @Override
                    protected void onSuccess(BaseResult<Object> data) {
                        if (data.getCode() != 0) {
                            showSnackErrorMessage(data.getMsg());
                            return;
                        }
                        // Removal is by object and does not use the passed position.
                        mListDatas.remove(report);
                        mAdapter.notifyDataSetChanged();
                        // When the last report is removed, the empty view appears.
                        setEmptyViewVisiable(mListDatas.isEmpty());
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        showSnackErrorMessage(message);
                    }

                    @Override
                    protected void onException(Throwable throwable) {
                        // Exceptions show a fixed network error text rather than the throwable's
                        // message.
                        showSnackErrorMessage(getString(R.string.err_net_not_work));
                    }
                }));
    }
}
