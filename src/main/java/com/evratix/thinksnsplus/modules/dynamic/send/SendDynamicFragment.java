/*
 * Lets the user compose a post and hands it to the presenter on Send. initView reads the launch
 * arguments first, because the forward header, the picture strip and the preset topic all depend
 * on them; then each section is wired separately. The picture strip, the topic tags and the toll
 * choice each keep their own state here: mPictureCells, mTopics, and the toll panel's visibility.
 * setRightClick reads that state back, validates it in order and passes it to sendDynamic. Chosen
 * topics come back later through showTopics, and sendDynamicComplete closes the activity with
 * RESULT_OK.
 */
package com.evratix.thinksnsplus.modules.dynamic.send;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.evratix.baseproject.base.TSFragment;
import com.evratix.baseproject.widget.button.CombinationButton;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.data.beans.DailyTopicInfo;
import com.evratix.thinksnsplus.data.beans.Letter;
import com.evratix.thinksnsplus.data.beans.SendDynamicDataBean;
import com.evratix.thinksnsplus.widget.UserInfoInroduceInputView;
import com.us.thinkcar.R;
import com.zhiyi.emoji.EmojiKeyboard;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import butterknife.BindView;

/**
 * The post editor: title and text, up to nine pictures, topics, and the price of a paid post
 * (three set amounts or one's own); Send posts it. A forwarded post shows above the text.
 */
public class SendDynamicFragment extends TSFragment<SendDynamicContract.Presenter> implements SendDynamicContract.View {
    /**
     * Request code for the system picker; onActivityResult ignores results that carry any other
     * code.
     */
    private static final int REQUEST_PICTURE = 100;
    /**
     * Cap on real pictures. The add cell disappears once this many are chosen.
     */
    private static final int MAX_PICTURES = 9;
    /**
     * Checked only before asking for more topics. With four chosen, one more can still be picked,
     * reaching five, after which the button refuses.
     */
    private static final int MAX_TOPICS = 5;
    /**
     * Enforced only on Send. The counter below the text shows the current length against it but
     * does not stop typing.
     */
    private static final int MAX_WORDS = 255;
    /** The set prices of a paid post, in points. */
    private static final int[] TOLL_AMOUNTS = {1, 5, 10};
    /** The kind of post that is text only: a forward takes no pictures. */
    private static final int TEXT_ONLY_DYNAMIC = 1;

    @BindView(R.id.view_emoji)
    View mViewEmoji;
    @BindView(R.id.emojiview)
    EmojiKeyboard mEmojiKeyboard;
    @BindView(R.id.rv_photo_list)
    RecyclerView mRvPhotoList;
    @BindView(R.id.rv_topic_list)
    TagFlowLayout mRvTopicList;
    @BindView(R.id.line_toipic_bottom)
    View mLineTopicBottom;
    @BindView(R.id.et_dynamic_title)
    UserInfoInroduceInputView mEtDynamicTitle;
    @BindView(R.id.et_dynamic_content)
    UserInfoInroduceInputView mEtDynamicContent;
    @BindView(R.id.tv_toll)
    CombinationButton mTvToll;
    @BindView(R.id.send_dynamic_ll_toll)
    LinearLayout mLLToll;
    @BindView(R.id.ll_send_dynamic)
    LinearLayout mLlSendDynamic;
    @BindView(R.id.tv_choose_tip)
    TextView mTvChooseTip;
    @BindView(R.id.tv_word_limit)
    TextView mTvWordsLimit;
    @BindView(R.id.rb_one)
    RadioButton mRbOne;
    @BindView(R.id.rb_two)
    RadioButton mRbTwo;
    @BindView(R.id.rb_three)
    RadioButton mRbThree;
    @BindView(R.id.rb_days_group)
    RadioGroup mRbDaysGroup;
    @BindView(R.id.et_input)
    EditText mEtInput;
    @BindView(R.id.sl_send_dynamic)
    NestedScrollView mSlSendDynamic;
    @BindView(R.id.v_line_toll)
    View mTollLine;
    @BindView(R.id.v_horizontal_line)
    View mTitleUnderLine;
    @BindView(R.id.tv_custom_money)
    TextView mCustomMoney;
    @BindView(R.id.tv_add_topic)
    CombinationButton mTvAddTopic;
    @BindView(R.id.tv_at_user)
    CombinationButton mTvAtUser;
    @BindView(R.id.fl_froward_content)
    FrameLayout mFlForwardContainer;

    @Inject
    SendDynamicPresenter presenter;

    private SendDynamicDataBean mSendDynamicDataBean;
    private Letter mLetter;
    /** The chosen pictures, then null for the "add" cell while more may be added. */
    private final List<File> mPictureCells = new ArrayList<>();
    /**
     * Chosen topics in the order picked. The tag adapter renders this same list, so every change
     * must be followed by updateTopics to show.
     */
    private final List<DailyTopicInfo> mTopics = new ArrayList<>();

    public static SendDynamicFragment newInstance(Bundle args) {
        SendDynamicFragment fragment = new SendDynamicFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection happens here, before any view is created, so the injected presenter field is
        // set by the time initView runs. The module gets this fragment as the view the presenter
        // reports to.
        DaggerSendDynamicComponent.builder()
                .appComponent(AppApplication.AppComponentHolder.getAppComponent())
                .sendDynamicPresenterModule(new SendDynamicPresenterModule(this))
                .build().inject(this);
    }

    @Override
    protected int getBodyLayoutId() {
        return R.layout.fragment_send_dynamic;
    }

    @Override
    protected String setCenterTitle() {
        return getString(R.string.send_dynamic);
    }

    @Override
    protected String setRightTitle() {
        return getString(R.string.send);
    }

    @Override
    protected boolean needCenterLoadingDialog() {
        return true;
    }

    @Override
    protected void initView(View rootView) {
        // Both may be null. The init methods below treat a null data bean as a normal post with no
        // preset topic, and a null letter as no forward.
        mSendDynamicDataBean = (SendDynamicDataBean) getArguments().getSerializable(SendDynamicActivity.SEND_DYNAMIC_DATA);
        mLetter = (Letter) getArguments().getSerializable(SendDynamicActivity.FORWARD_LETTER);
        mViewEmoji.setVisibility(View.GONE);
        mEmojiKeyboard.setVisibility(View.GONE);
        mTvAtUser.setVisibility(View.GONE);
        initForward();
        initPictures();
        initTopics();
        initToll();
        mEtDynamicContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the raw, untrimmed text, while Send measures the trimmed text. Trailing
                // spaces therefore show here but do not count against the limit.
                mTvWordsLimit.setText(getString(R.string.send_dynamic_word_limit, s.length(), MAX_WORDS));
            }
        });
        // Shows 0 of 255 before any typing, since the watcher only fires on a change.
        mTvWordsLimit.setText(getString(R.string.send_dynamic_word_limit, 0, MAX_WORDS));
    }

    /** A forwarded post shows as whose it is and its title. */
    private void initForward() {
        if (mLetter == null) {
            mFlForwardContainer.setVisibility(View.GONE);
            return;
        }
        // Inflated against the container to get its layout params but not attached; it is added
        // once its text is set.
        TextView forward = (TextView) LayoutInflater.from(mActivity).inflate(R.layout.item_send_dynamic_forward, mFlForwardContainer, false);
        forward.setText(getString(R.string.send_dynamic_forward, mLetter.getName(), mLetter.getTitle()));
        mFlForwardContainer.addView(forward);
    }

    private void initPictures() {
        // A text-only post hides the strip and leaves mPictureCells empty, so Send always finds no
        // pictures for it.
        if (mSendDynamicDataBean != null && mSendDynamicDataBean.getDynamicType() == TEXT_ONLY_DYNAMIC) {
            mRvPhotoList.setVisibility(View.GONE);
            return;
        }
        // Seeds the trailing add cell; with no pictures the list is just [null].
        mPictureCells.add(null);
        mRvPhotoList.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        CommonAdapter<File> adapter = new CommonAdapter<File>(mActivity, R.layout.item_send_dynamic_photo, mPictureCells) {
            @Override
            protected void convert(ViewHolder holder, File picture, int position) {
                ImageView image = holder.getView(R.id.iv_dynamic_img);
                if (picture == null) {
                    image.setImageResource(R.mipmap.img_edit_photo_frame);
                } else {
                    // Real cells hold the cache copy made in onActivityResult, not the picker's
                    // URI.
                    image.setImageBitmap(BitmapFactory.decodeFile(picture.getPath()));
                }
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The add cell opens the system picker; the chosen image arrives in
                // onActivityResult.
                if (mPictureCells.get(position) == null) {
                    startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PICTURE);
                } else {
                    // A tap on a picture takes it out again.
                    mPictureCells.remove(position);
                    // The removal here is by int index. With nine pictures the add cell was gone,
                    // so it comes back at the end: removing one of nine leaves eight pictures and
                    // [null].
                    if (!mPictureCells.contains(null)) {
                        mPictureCells.add(null);
                    }
                    mRvPhotoList.getAdapter().notifyDataSetChanged();
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        mRvPhotoList.setAdapter(adapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code or an empty result leaves the list as it was.
        if (requestCode != REQUEST_PICTURE || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // Copies the picked image into the cache directory so the post can use a plain File. The
        // time and the current list size keep names apart; for example, the first pick, with the
        // list at [null], gets the suffix _1.
        File picture = new File(mActivity.getCacheDir(), "dynamic_" + System.currentTimeMillis() + "_" + mPictureCells.size() + ".jpg");
        try (InputStream in = mActivity.getContentResolver().openInputStream(data.getData()); OutputStream out = new FileOutputStream(picture)) {
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            for (int read; (read = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, read);
            }
        } catch (Exception e) {
            // On any failure nothing is added to the list.
            showSnackErrorMessage(getString(R.string.send_dynamic_picture_failed));
            return;
        }
        // Inserts before the last cell, which is the add cell while one exists, keeping it at the
        // end; for example, [a, null] becomes [a, b, null].
        mPictureCells.add(mPictureCells.size() - 1, picture);
        // The ninth picture makes the list ten long, so the add cell is dropped and no more can be
        // picked.
        if (mPictureCells.size() > MAX_PICTURES) {
            // Removes by object rather than by index, dropping the single null cell.
            mPictureCells.remove(null);
        }
        mRvPhotoList.getAdapter().notifyDataSetChanged();
    }

    private void initTopics() {
        // The adapter wraps mTopics itself, so it sees each change once notified.
        mRvTopicList.setAdapter(new TagAdapter<DailyTopicInfo>(mTopics) {
            @Override
            public View getView(FlowLayout parent, int position, DailyTopicInfo topic) {
                TextView tag = (TextView) LayoutInflater.from(mActivity).inflate(R.layout.item_send_dynamic_topic, parent, false);
                tag.setText(topic.getName());
                return tag;
            }
        });
        // A tap on a chosen topic takes it out.
        mRvTopicList.setOnTagClickListener((view, position, parent) -> {
            mTopics.remove(position);
            updateTopics();
            return true;
        });
        mTvAddTopic.setOnClickListener(v -> {
            if (mTopics.size() >= MAX_TOPICS) {
                showSnackErrorMessage(getString(R.string.send_dynamic_topics_full, MAX_TOPICS));
            } else {
                // The topics arrive later through showTopics.
                mPresenter.loadTopics();
            }
        });
        // A preset topic from the launch data starts the list.
        if (mSendDynamicDataBean != null && mSendDynamicDataBean.getTopic() != null) {
            mTopics.add(mSendDynamicDataBean.getTopic());
        }
        updateTopics();
    }

    @Override
    public void showTopics(List<DailyTopicInfo> topics) {
        // Dialog items and topics share indexes, so which picks the matching topic.
        String[] names = new String[topics.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = topics.get(i).getName();
        }
        new AlertDialog.Builder(mActivity).setTitle(R.string.send_dynamic_add_topic).setItems(names, (dialog, which) -> {
            for (DailyTopicInfo topic : mTopics) {
                // A topic already chosen, matched by id, is ignored and the dialog just closes.
                if (topic.getId() == topics.get(which).getId()) {
                    return;
                }
            }
            mTopics.add(topics.get(which));
            updateTopics();
        }).show();
    }

    private void updateTopics() {
        mRvTopicList.getAdapter().notifyDataChanged();
        // The divider under the tags shows only while at least one topic is chosen.
        mLineTopicBottom.setVisibility(mTopics.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** A paid post: readers pay one of three set amounts, or one's own, to read all of it. */
    private void initToll() {
        // The toll panel starts hidden, meaning a free post. Its visibility is the paid flag that
        // getTollAmount reads.
        mLLToll.setVisibility(View.GONE);
        mTollLine.setVisibility(View.GONE);
        mTvToll.setOnClickListener(v -> {
            // Toggles the panel: hidden becomes shown and paid, shown becomes hidden and free. The
            // chosen amount stays but is ignored while the panel is hidden.
            boolean paid = mLLToll.getVisibility() != View.VISIBLE;
            mLLToll.setVisibility(paid ? View.VISIBLE : View.GONE);
            mTollLine.setVisibility(paid ? View.VISIBLE : View.GONE);
        });
        mTvChooseTip.setText(R.string.send_dynamic_toll_tip);
        mCustomMoney.setText(R.string.send_dynamic_toll_custom);
        mRbOne.setText(String.valueOf(TOLL_AMOUNTS[0]));
        mRbTwo.setText(String.valueOf(TOLL_AMOUNTS[1]));
        mRbThree.setText(String.valueOf(TOLL_AMOUNTS[2]));
        // One's own amount and the set amounts exclude each other.
        mRbDaysGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // Clearing the group reports -1. Without this check, clearCheck from the text watcher
            // would wipe the text just typed.
            if (checkedId != -1) {
                // This setText reaches the watcher with empty text, which clears nothing, so the
                // two listeners do not loop.
                mEtInput.setText("");
            }
        });
        mEtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any typed amount unchecks the set amounts.
                if (s.length() > 0) {
                    mRbDaysGroup.clearCheck();
                }
            }
        });
    }

    /** The price of the post: 0 when free, -1 when it is paid but has no price yet. */
    private int getTollAmount() {
        if (mLLToll.getVisibility() != View.VISIBLE) {
            return 0;
        }
        // A typed amount wins over a checked button. For example, "0" or "abc" gives -1 and "20"
        // gives 20.
        if (!TextUtils.isEmpty(mEtInput.getText())) {
            try {
                int amount = Integer.parseInt(mEtInput.getText().toString());
                return amount > 0 ? amount : -1;
            } catch (NumberFormatException e) {
                return -1;
            }
        }
        int checked = mRbDaysGroup.getCheckedRadioButtonId();
        // With no button checked the result is -1; the middle button gives 5.
        return checked == R.id.rb_one ? TOLL_AMOUNTS[0] : checked == R.id.rb_two ? TOLL_AMOUNTS[1]
                : checked == R.id.rb_three ? TOLL_AMOUNTS[2] : -1;
    }

    @Override
    protected void setRightClick() {
        String content = mEtDynamicContent.getText().toString().trim();
        // Works on a copy so the add cell stays in the strip; remove(null) drops it from the copy
        // only.
        List<File> pictures = new ArrayList<>(mPictureCells);
        pictures.remove(null);
        // A forwarded post may be sent with no text and no pictures.
        if (content.isEmpty() && pictures.isEmpty() && mLetter == null) {
            showSnackErrorMessage(getString(R.string.send_dynamic_empty));
            return;
        }
        // Length is taken after the trim, so 256 characters left after trimming is refused.
        if (content.length() > MAX_WORDS) {
            showSnackErrorMessage(getString(R.string.send_dynamic_too_long, MAX_WORDS));
            return;
        }
        int amount = getTollAmount();
        // Catches a shown toll panel with no amount, a zero or a non-number.
        if (amount < 0) {
            showSnackErrorMessage(getString(R.string.send_dynamic_toll_empty));
            return;
        }
        // The title is trimmed but not checked, so it may be empty. mTopics is passed as it is,
        // not copied.
        mPresenter.sendDynamic(mEtDynamicTitle.getText().toString().trim(), content, pictures, mTopics, amount, mLetter);
    }

    @Override
    public void sendDynamicComplete() {
        // Tells a caller that used startActivityForResult that a post was sent; a plain
        // startActivity, as in SendDynamicActivity's helper, ignores it.
        mActivity.setResult(Activity.RESULT_OK);
        mActivity.finish();
    }
}
