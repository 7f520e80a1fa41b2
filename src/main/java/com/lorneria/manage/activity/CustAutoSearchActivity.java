/*
 * Lets the user enter a customer name with live suggestions. Once the text reaches five
 * characters, each edit asks the presenter for up to 20 matching names, and shorter text clears
 * the list. Tapping a suggestion, or pressing the accent-coloured completion menu item, sends the
 * name with mCooperationId and mClientId to the presenter's checkCustName. The menu path first
 * rejects empty or badly formed names. Pull-to-refresh starts disabled and is turned on once
 * setData runs.
 */
package com.lorneria.manage.activity;

import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.base.adapter.BaseRecyclerAdapter;
import com.base.mvp.activity.MVPBaseActivity;
import com.base.utils.ResourcesUtil;
import com.base.utils.VerificationUtil;
import com.base.utils.toast.ToastUtils;
import com.lorneria.R;
import com.lorneria.common.EditTextUtil;
import com.lorneria.manage.adapter.CustAndTaxCodeListAdapter;
import com.lorneria.manage.bean.RspTaxpayerBean;
import com.lorneria.manage.contract.CustAutoSearchContract;
import com.lorneria.manage.presenter.CustAutoSearchPresenter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.widget.item.MulItemConstraintLayout;
import com.widget.layout.RefreshRecyclerView;

import java.util.List;

public class CustAutoSearchActivity extends MVPBaseActivity<CustAutoSearchContract.CustAutoSearchView, CustAutoSearchPresenter>
        implements CustAutoSearchContract.CustAutoSearchView {

    @BindView(R.id.cust_mul_input)
    protected MulItemConstraintLayout mMulInput;
    @BindView(R.id.cust_refresh)
    protected RefreshRecyclerView mRefresh;

    @Autowired
    public String mSelectCustName;
    @Autowired
    public String mCooperationId;
    @Autowired
    public String mClientId;

    /**
     * The main widget of mMulInput, cast to EditText; the cast fails if that widget is some other
     * view.
     */
    private EditText mEditText;

    /**
     * The last text of five or more characters. A pull-to-refresh sends it again.
     */
    private String mQuery;
    private CustAndTaxCodeListAdapter mAdapter;
    private RspTaxpayerBean mRspTaxpayerBean;

    @Override
    public int initLayoutView() {
        return R.layout.activity_cust_auto_search;
    }

    @Override
    public void initView() {
        setMidTitle("客户名称");
        mAdapter = new CustAndTaxCodeListAdapter(mRefresh.getRecyclerView(), null);
        mRefresh.initWidget(mAdapter, new RefreshRecyclerView.onRefreshRecyclerListener() {
            @Override
            public void getData(RefreshLayout refreshLayout, int requestPage, int requestPageSize) {
                // The requested page and size are ignored: every pull asks for page 1 with 20
                // names.
                mPresenter.getData(mQuery, 1, 20);
            }
        });
        // Both start off. setData later turns refresh on, while load-more stays off because
        // results are never paged.
        mRefresh.setEnableRefresh(false);
        mRefresh.setEnableLoadMore(false);
        initInput();
    }

    @Override
    public void initData() {

    }

    @Override
    public void setData(List<String> items) {
        // The text watcher also calls this with null to clear suggestions when the input is short,
        // and that call turns refresh on as well.
        mRefresh.finishLoad();
        mRefresh.setEnableRefresh(true);
        mAdapter.refreshDatas(items);
    }

    @Override
    public void initOnClickListener() {
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<String>() {
            @Override
            public void onClick(String data, int position) {
                // A tapped suggestion is checked as it is, without the menu path's empty and
                // format checks.
                mPresenter.checkCustName(data, mCooperationId, mClientId);
            }
        });
    }

    private void initInput() {
        mEditText = (EditText) mMulInput.getMainWidget();
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                // For example, typing the fifth character of "abcde" queries "abcde". Deleting
                // back to "abcd" clears the suggestions, but mQuery keeps "abcde".
                if (text.length() >= 5) {
                    mQuery = text;
                    mPresenter.getData(mQuery, 1, 20);
                } else {
                    setData(null);
                }
            }
        });
        // Prefills the box with mSelectCustName, which is null when the extra was absent. The
        // adapter is given the same name as its selected string.
        EditTextUtil.commonSetText(mEditText, mSelectCustName);
        mAdapter.setSelectedStr(mSelectCustName);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_add_text, menu);
        // The menu title is rebuilt as a span coloured colorAccent over its whole length.
        SpannableString s = new SpannableString("完成");
        s.setSpan(new ForegroundColorSpan(ResourcesUtil.getColor(R.color.colorAccent)), 0, s.length(), 0);
        MenuItem addItem = menu.findItem(R.id.action_add);
        addItem.setTitle(s);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_add:
                // Validation runs empty first, then checkPeopleName. Either failure shows a toast
                // and returns false without reaching the presenter.
                String custName = mEditText.getText().toString();
                if (TextUtils.isEmpty(custName)) {
                    ToastUtils.show("请输入客户名称");
                    return false;
                }
                if (!VerificationUtil.checkPeopleName(custName)) {
                    ToastUtils.show("客户名称只能包含中文、中文括号、字母、书名号");
                    return false;
                }
                mPresenter.checkCustName(custName, mCooperationId, mClientId);
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
