/*
 * Shows a combined list of the acceleration ranking and the user's own records, with a toolbar
 * title chosen by the unit preference. onCreate builds the Dagger component and injects the
 * presenter. Each refresh or scroll calls requestNetData, which asks the presenter for the ranking
 * (on refresh only) and the next page of records. getMaxId supplies the record offset for the next
 * page. Rows are drawn by two item delegates on one multi-type adapter.
 */
package com.evratix.thinksnsplus.modules.home.acceleration.list;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renvenix.framework.common.PreferenceHelper;
import com.evratix.baseproject.base.TSListFragment;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.data.beans.AccelerationTimerInfo;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

public class AccelerationListFragment extends TSListFragment<AccelerationListContract.Presenter, AccelerationTimerInfo> implements AccelerationListContract.View {

  @Inject
  public AccelerationListPresenter listPresenter;

  public static AccelerationListFragment newInstance() {
    AccelerationListFragment homeTrendFragment = new AccelerationListFragment();
    Bundle args = new Bundle();
    homeTrendFragment.setArguments(args);
    return homeTrendFragment;
  }

  @Override
  protected boolean showToolbar() {
    return true;
  }

  @Override
  protected boolean showToolBarDivider() {
    return true;
  }

  @Override
  protected RecyclerView.Adapter getAdapter() {
    // AccelerationItemDelegate claims position 0 and every row with dataType 0. The other delegate
    // is left with the remaining rows.
    MultiItemTypeAdapter multiAdapter = new MultiItemTypeAdapter(mActivity, mListDatas);
    multiAdapter.addItemViewDelegate(new AccelerationItemDelegate());
    multiAdapter.addItemViewDelegate(new AccelerationRecordItemDelegate());
    return multiAdapter;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Build the component and inject before the view asks the presenter for the first page
    Observable.create(
        subscriber -> {
          // subscribe is called without a scheduler, so this block runs on the calling thread and
          // injection finishes before onCreate returns. An exception from build or inject is only
          // printed, which leaves the presenter unset.
          DaggerAccelerationComponent
              .builder()
              .appComponent(AppApplication.AppComponentHolder.getAppComponent())
              .module(new AccelerationListModule(this))
              .build().inject(this);
          subscriber.onCompleted();
        }
    ).subscribe(
            ignored -> {
            }
            , Throwable::printStackTrace);
  }

  @Override
  protected void initView(View rootView) {
    super.initView(rootView);
    // The preference key "Measuresion" defaults to 1. Only a stored 0 selects the "100km/h List"
    // title, and any other value shows "60Mile/h List".
    boolean isAccelerationUnitChange = PreferenceHelper.getInstance(getActivity()).getInt("Measuresion", 1) == 0;
    setCenterText(isAccelerationUnitChange ? "100km/h List" : "60Mile/h List");
  }

  @Override
  protected void requestNetData(Long maxId, final boolean isLoadMore) {
    if (mPresenter != null) {
      // Load more continues after the user's records already listed; a refresh starts at 0.
      // isLoadMore alone decides whether the ranking is fetched again.
      mPresenter.getRankList(isLoadMore ? maxId : 0L, isLoadMore);
    }
  }

  /** The cursor of the next page: the count of the user's records loaded, ranking rows aside. */
  @Override
  protected Long getMaxId(List<AccelerationTimerInfo> data) {
    // Only rows with dataType 1 are counted. For example, 20 ranking rows plus 10 records give 10,
    // so the next page asks for records after the first ten.
    long records = 0;
    for (AccelerationTimerInfo info : data) {
      if (info.getDataType() == 1) {
        records++;
      }
    }
    return records;
  }

  @Override
  protected boolean isNeedRefreshDataWhenComeIn() {
    // Returning true makes the list fetch fresh data each time the fragment is entered, rather
    // than only showing what is already loaded.
    return true;
  }

  @Override
  public void loadAllError() {

  }
}
