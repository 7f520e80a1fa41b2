/*
 * Lets the user type or pick a goods category and sends the choice back through EventBus. Each
 * text change stores the query and asks the presenter for matching names at page 1 with size 20,
 * and setData ends the refresh and replaces the adapter's list. Tapping a row or the "完成" menu
 * action calls saveData. saveData posts an EventNewTicketBtnMsg of type TYPE_CHOOSE_GOOD_TYPE
 * carrying a ValueLabelBean and then finishes the activity. If mSelectId is set before initView
 * runs, it marks the selected row and pre-fills the input.
 */
package com.lorneria.ticket.activity;

import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import butterknife.BindView;

import com.base.adapter.ListSpacingItemDecoration;
import com.base.mvp.activity.MVPBaseActivity;
import com.base.utils.ResourcesUtil;
import com.base.utils.toast.ToastUtils;
import com.lorneria.R;
import com.lorneria.common.EditTextUtil;
import com.lorneria.common.bean.ValueLabelBean;
import com.lorneria.ticket.adapter.GoodTypeInputAdapter;
import com.lorneria.ticket.contract.GoodTypeInputContract;
import com.lorneria.ticket.event.EventNewTicketBtnMsg;
import com.lorneria.ticket.presenter.GoodTypeInputPresenter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.widget.item.MulItemConstraintLayout;
import com.widget.layout.RefreshRecyclerView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class GoodTypeInputActivity
        extends MVPBaseActivity<GoodTypeInputContract.GoodTypeInputView, GoodTypeInputPresenter>
        implements GoodTypeInputContract.GoodTypeInputView {

    @BindView(R.id.cust_mul_input)
    protected MulItemConstraintLayout mMulInput;
    @BindView(R.id.cust_refresh)
    protected RefreshRecyclerView mRefresh;
    private GoodTypeInputAdapter mAdapter;
    private String mQuery;
    /**
     * initView reads this to mark the adapter's selected row and to pre-fill the input, so it must
     * be set before initView runs.
     */
    public String mSelectId;

    @Override
    public int initLayoutView() {
        return R.layout.activity_cust_auto_search;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        setMidTitle("商品大类");
        // Clears the left label of the input row.
        mMulInput.getTvLeft().setText("");
        mAdapter = new GoodTypeInputAdapter(mRefresh.getRecyclerView(), null);
        mAdapter.setSelectedId(mSelectId);
        ListSpacingItemDecoration itemDecoration = new ListSpacingItemDecoration(0,
                ResourcesUtil.dip2px(1.0F), 0, 0);
        mRefresh.initWidget(mAdapter, itemDecoration, new RefreshRecyclerView.onRefreshRecyclerListener() {
            @Override
            public void getData(RefreshLayout refreshLayout, int pageNo, int pageSize) {
                // Always requests page 1 with size 20, whatever pageNo and pageSize the widget
                // passes.
                mPresenter.getData(mQuery, 1, 20);
            }
        });
        // With load-more off, only those first 20 results are ever shown.
        mRefresh.setEnableLoadMore(false);
        initInput();
    }

    private void initInput() {
        EditText editText = (EditText) mMulInput.getMainWidget();
        editText.setHint("请输入商品大类名称");
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit, including one that empties the box, stores the text and requests
                // page 1 of 20.
                mQuery = editable.toString();
                mPresenter.getData(mQuery, 1, 20);
            }
        });
        //设置输入内容
        EditTextUtil.commonSetText(editText, mSelectId);
    }

    @Override
    public void initOnClickListener() {
        // Tapping a row saves that row's value and closes the screen.
        mAdapter.setOnItemClickListener((value, position) -> {
            saveData(value);
        });
    }

    @Override
    public void setData(ArrayList<String> datas) {
        mRefresh.finishRefresh();
        mAdapter.refreshDatas(datas);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //对toolBar 的menu的代码
        getMenuInflater().inflate(R.menu.menu_add_text, menu);
        // colorAccent is spanned over the whole title, from index 0 to its length.
        SpannableString spannableString = new SpannableString("完成");
        spannableString.setSpan(new ForegroundColorSpan(ResourcesUtil.getColor(R.color.colorAccent)),
                0, spannableString.length(), 0);
        MenuItem item = menu.findItem(R.id.action_add);
        item.setTitle(spannableString);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_add) {
            // Blank input only shows a toast and keeps the screen open.
            if (TextUtils.isEmpty(mMulInput.getMainWidgetText())) {
                ToastUtils.show("请输入或者选择商品大类");
            } else {
                // Passing null makes saveData use the typed text as the label.
                saveData(null);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    private void saveData(String typeId) {
        ValueLabelBean valueLabelBean = new ValueLabelBean<String>();
        // An empty or null typeId takes the input's text; otherwise the passed value becomes the
        // label. For example, tapping a row "X" sends label "X" whatever is typed, and only the
        // label is set on the bean.
        if (TextUtils.isEmpty(typeId)) {
            valueLabelBean.setLabel(mMulInput.getMainWidgetText());
        } else {
            valueLabelBean.setLabel(typeId);
        }
        EventNewTicketBtnMsg msg = new EventNewTicketBtnMsg(EventNewTicketBtnMsg.TYPE_CHOOSE_GOOD_TYPE, valueLabelBean);
        // A plain, non-sticky post reaches only subscribers registered at this moment, so the
        // screen can finish right after.
        EventBus.getDefault().post(msg);
        finish();
    }
}
