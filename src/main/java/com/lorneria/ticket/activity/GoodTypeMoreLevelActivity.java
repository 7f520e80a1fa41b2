/*
 * Lets the user walk down a multi-level product category tree, or type a category name, and
 * publishes the result as an EventNewTicketBtnMsg before closing. The list adapter shows the
 * current level. Tapping an entry that has children adds its name to a horizontal breadcrumb bar,
 * stores it in mSelectCodeMap under that breadcrumb's index, and asks the presenter for its
 * children. Tapping a breadcrumb looks its entry up by position and reloads from it. Search text
 * hides the breadcrumb and reloads by text; a leaf tap or the menu's done item ends the screen.
 */
package com.lorneria.ticket.activity;

import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.adapter.BaseRecyclerAdapter;
import com.base.mvp.activity.MVPBaseActivity;
import com.base.utils.ResourcesUtil;
import com.base.utils.keyboard.KeyBoardUtils;
import com.base.utils.toast.ToastUtils;
import com.lorneria.R;
import com.lorneria.common.bean.ValueLabelStrBean;
import com.lorneria.common.enums.BooleanFlagEnum;
import com.lorneria.mine.adapter.IndustryTopMLAdapter;
import com.lorneria.ticket.adapter.GoodTypeMoreLevelAdapter;
import com.lorneria.ticket.bean.GoodTypeMoreLevelBean;
import com.lorneria.ticket.contract.GoodTypeMoreLevelContract;
import com.lorneria.ticket.event.EventNewTicketBtnMsg;
import com.lorneria.ticket.presenter.GoodTypeMoreLevelPresenter;
import com.widget.EditText.EditTextClear;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择商品分类
 */
public class GoodTypeMoreLevelActivity extends MVPBaseActivity<GoodTypeMoreLevelContract.GoodTypeMoreLevelView, GoodTypeMoreLevelPresenter>
        implements GoodTypeMoreLevelContract.GoodTypeMoreLevelView {

    @BindView(R.id.etc_search)
    protected EditTextClear mEtcSearch;
    @BindView(R.id.top_tool_recycler)
    protected RecyclerView mTopToolRecycler;
    @BindView(R.id.recycler)
    protected RecyclerView mRecycler;
    private GoodTypeMoreLevelAdapter mListAdapter;
    //顶部导航位置对应的分类
    private Map<Integer, GoodTypeMoreLevelBean> mSelectCodeMap = new HashMap<>();

    private IndustryTopMLAdapter mTopAdapter;

    @Override
    public void initView() {
        setMidTitle("商品大类");
        mEtcSearch.setHint("商品大类名称");
        if (mTopAdapter == null) {
            // The top adapter is built only once, from the presenter's initial breadcrumb entries,
            // while the click listeners below are attached on every initView call.
            mTopAdapter = new IndustryTopMLAdapter(mTopToolRecycler, mPresenter.getTopDatas());
            ((LinearLayoutManager) mTopToolRecycler.getLayoutManager()).setOrientation(LinearLayoutManager.HORIZONTAL);
            mTopToolRecycler.setAdapter(mTopAdapter);
        }
        mTopAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<String>() {
            @Override
            public void onClick(String s, int position) {
                // A position never recorded by refreshTopPosData yields null, for example a preset
                // entry at position 0, and reloadData then asks the presenter for data with an
                // empty search string.
                GoodTypeMoreLevelBean bean = mSelectCodeMap.get(position);
                reloadData(bean);
            }
        });
        mListAdapter = new GoodTypeMoreLevelAdapter(mRecycler, null);
        mRecycler.setAdapter(mListAdapter);
        mListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<GoodTypeMoreLevelBean>() {
            @Override
            public void onClick(GoodTypeMoreLevelBean t, int position) {
                // An entry is treated as a parent only when its hasChildren flag is present and
                // its value equals BooleanFlagEnum.YES's key; a missing flag makes it a leaf that
                // is selected directly.
                if (t.getHasChildren() != null && t.getHasChildren().getValue().equals(BooleanFlagEnum.YES.getKey())) {
                    // Clearing the list first keeps the previous level's entries off screen while
                    // the children load.
                    mListAdapter.refreshDatas(null);
                    refreshTopPosData(t);
                    reloadData(t);
                } else {
                    saveData(t);
                }
            }
        });
    }

    @Override
    public void initOnClickListener() {
        // The keyboard's search action closes the keyboard and reruns initData; returning true
        // consumes it, and any other action is left to the default handling.
        mEtcSearch.getEditView().setOnEditorActionListener(((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyBoardUtils.closeKeyboard(mEtcSearch, GoodTypeMoreLevelActivity.this.getContext());
                initData();
                return true;
            }
            return false;
        }));
        // Every text change also reruns initData, so the list tracks the typed text and emptying
        // the box brings the breadcrumb back.
        mEtcSearch.setEditChangeListener(s -> initData());
    }

    /**
     * The entry is keyed by the breadcrumb's item count before its name is appended, so the key
     * equals the index the new item takes; with two items present it is stored under 2 and shown
     * third.
     */
    public void refreshTopPosData(GoodTypeMoreLevelBean t) {
        mSelectCodeMap.put(mTopAdapter.getDataCount(), t);
        mTopAdapter.loadOneData(t.getName());
    }


    private void chooseData(GoodTypeMoreLevelBean t) {
    }


    /**
     * Null goes through the text overload with an empty string; any other entry is fetched by the
     * bean itself.
     */
    private void reloadData(GoodTypeMoreLevelBean t) {
        //从新获取数据
        if (t == null) {
            mPresenter.getData("");
        } else {
            mPresenter.getData(t);
        }
    }

    @Override
    public void initData() {
        // Empty text shows the breadcrumb, resets it to the presenter's initial entries and clears
        // the list; non-empty text hides it. In both cases the presenter is then queried with the
        // current text.
        if (TextUtils.isEmpty(mEtcSearch.getEditViewText())) {
            mTopToolRecycler.setVisibility(View.VISIBLE);
            mTopAdapter.refreshDatas(mPresenter.getTopDatas());
            mListAdapter.refreshDatas(null);
        } else {
            mTopToolRecycler.setVisibility(View.GONE);
        }
        mPresenter.getData(mEtcSearch.getEditViewText());
    }

    @Override
    public void setData(List<GoodTypeMoreLevelBean> list) {
        // View callback that replaces the whole list with the fetched level or search result.
        mListAdapter.refreshDatas(list);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_add_text, menu);
        // The inflated action_add item is retitled "完成" and tinted with the accent color across
        // its full length.
        SpannableString spannableString = new SpannableString("完成");
        spannableString.setSpan(new ForegroundColorSpan(ResourcesUtil.getColor(R.color.colorAccent)), 0, spannableString.length(), 0);
        menu.findItem(R.id.action_add).setTitle(spannableString);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_add) {
            // The done item needs search text; when there is text, it submits the typed name
            // instead of a selected entry.
            if (TextUtils.isEmpty(mEtcSearch.getEditViewText())) {
                ToastUtils.show("请输入或者选择商品大类");
            } else {
                saveData(null);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The message type is TYPE_CHOOSE_GOOD_TYPE. Its payload is the chosen bean, or, when data is
     * null, a ValueLabelStrBean labelled with the search text, so subscribers receive one of two
     * payload types. The screen finishes right after posting.
     */
    private void saveData(GoodTypeMoreLevelBean data) {
        Object msgData = data;
        KeyBoardUtils.closeKeyboard(mEtcSearch, this);
        if (data == null) {
            //未选择分类时使用输入的名称
            ValueLabelStrBean labelBean = new ValueLabelStrBean();
            msgData = labelBean;
            labelBean.setLabel(mEtcSearch.getEditViewText());
        }
        EventNewTicketBtnMsg msg = new EventNewTicketBtnMsg(EventNewTicketBtnMsg.TYPE_CHOOSE_GOOD_TYPE, msgData);
        EventBus.getDefault().post(msg);
        finish();
    }

    @Override
    public int initLayoutView() {
        return R.layout.activity_good_type_more_level;
    }
}
