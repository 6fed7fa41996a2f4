/*
 * Lists the users the signed-in user follows and sends the letter from the arguments to the one
 * tapped. newInstance stores the letter in the arguments, and initView reads it back and creates
 * its own BaseDynamicRepository on the app component's RemoteApi. requestNetData fills the list. A
 * tap calls sendLetter, which closes the screen once the post succeeds.
 */
package com.evratix.thinksnsplus.modules.chat.private_letter;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evratix.baseproject.base.TSListFragment;
import com.evratix.common.mvp.i.ITSListPresenter;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.base.BaseSubscriber;
import com.evratix.thinksnsplus.data.beans.Letter;
import com.evratix.thinksnsplus.data.beans.UserInfoBean;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;
import com.us.thinkcar.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * The users the signed-in user follows; a tap sends them the letter (a post) and closes.
 */
public class ChooseFriendFragment extends TSListFragment<ITSListPresenter<UserInfoBean>, UserInfoBean> {
    private BaseDynamicRepository mRepository;
    private Letter mLetter;

    public static ChooseFriendFragment newInstance(Letter letter) {
        ChooseFriendFragment fragment = new ChooseFriendFragment();
        Bundle args = new Bundle();
        args.putSerializable(ChooseFriendActivity.BUNDLE_LETTER, letter);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String setCenterTitle() {
        return getString(R.string.choose_friend);
    }

    @Override
    protected boolean isNeedRefreshDataWhenComeIn() {
        return true;
    }

    @Override
    protected void initView(View rootView) {
        // Both fields are set before super.initView, so whatever that setup starts, such as the
        // first load, finds them non-null.
        mLetter = (Letter) getArguments().getSerializable(ChooseFriendActivity.BUNDLE_LETTER);
        mRepository = new BaseDynamicRepository(AppApplication.AppComponentHolder.getAppComponent().serviceManager());
        super.initView(rootView);
    }

    @Override
    protected RecyclerView.Adapter getAdapter() {
        CommonAdapter<UserInfoBean> adapter = new CommonAdapter<UserInfoBean>(mActivity, R.layout.item_user, mListDatas) {
            @Override
            protected void convert(ViewHolder holder, UserInfoBean user, int position) {
                holder.setText(R.id.tv_name, user.getName());
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The adapter was built over mListDatas, so the clicked position indexes that same
                // list.
                sendLetter(mListDatas.get(position));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
        return adapter;
    }

    /** The follow list comes in one page. */
    @Override
    protected void requestNetData(Long maxId, boolean isLoadMore) {
        addSubscrebe(mRepository.getFollowList().subscribe(new BaseSubscriber<List<UserInfoBean>>() {
            @Override
            protected void onSuccess(List<UserInfoBean> data) {
                // isLoadMore is ignored and false is passed, so every answer is taken as a fresh
                // first page rather than added to the end.
                onNetResponseSuccess(data, false);
            }

            @Override
            protected void onFailure(String message, int code) {
                // A server-side error shows its message before the list leaves its loading state.
                // An exception, handled below, only goes to onResponseError without a message.
                showSnackErrorMessage(message);
                onResponseError(null, false);
            }

            @Override
            protected void onException(Throwable throwable) {
                onResponseError(throwable, false);
            }
        }));
    }

    private void sendLetter(UserInfoBean user) {
        addSubscrebe(mRepository.sendLetter(user.getUser_id(), mLetter).subscribe(new BaseSubscriber<Object>() {
            @Override
            protected void onSuccess(Object data) {
                // The message names the chosen user, then the activity closes. On failure the
                // screen stays open, so another friend can be tapped.
                showSnackSuccessMessage(getString(R.string.letter_sent, user.getName()));
                mActivity.finish();
            }

            @Override
            protected void onFailure(String message, int code) {
                showSnackErrorMessage(message);
            }
        }));
    }
}
