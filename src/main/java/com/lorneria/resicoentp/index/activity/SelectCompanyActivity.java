/*
 * Shows a two-level list of companies, parsed from the JSON string in the "mResourceDatasStr"
 * extra, and returns the tapped entry to the caller with result code 1002. mResourceDatas keeps
 * the full tree; each text change rebuilds a filtered tree in mQueryDatas and hands the adapter a
 * new list, or the full list when the query is empty. initView must run before
 * initOnClickListener, since the listeners are attached to the adapter it creates.
 */
package com.lorneria.resicoentp.index.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import butterknife.Bind;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.base.activity.BaseActivity;
import com.lorneria.resicoentp.base.adapter.BaseRvAdapter;
import com.lorneria.resicoentp.index.adapter.ChooseCompanyAdapter;
import com.lorneria.resicoentp.index.bean.CooperatorTreeBean;
import com.lorneria.resicoentp.myview.EditClearView;
import com.lorneria.resicoentp.toastutils.ToastUtil;
import com.lorneria.resicoentp.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择入驻公司
 */
@Route(path = "/com/lorneria/entp/home/selectCompany")
public class SelectCompanyActivity extends BaseActivity {
    @Bind(R.id.edit_search)
    EditClearView mEditClearView;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Full company tree parsed from the extra; it is never altered by filtering.
     */
    public List<CooperatorTreeBean> mResourceDatas;
    private List<CooperatorTreeBean> mQueryDatas;
    private ChooseCompanyAdapter mAdapter;

    @Autowired
    public String mCompanyId;
    @Autowired
    public String mResourceDatasStr;//数据源

    @Override
    public void onClick(View v) {

    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_select_company;
    }

    @Override
    public void initView() {
        setLeftBack();
        setCenterTxt("选择入驻公司");
        setColorTitleBar(R.color.white, true);

        mEditClearView.getEditView().setHint("搜索入驻公司名称");
        mEditClearView.isShowSearchImg(true).setImageResource(R.mipmap.icon_search_hint);
        mEditClearView.showClearImg(true);

        mResourceDatas = new Gson().fromJson(mResourceDatasStr, new TypeToken<List<CooperatorTreeBean>>() {
        }.getType());

        // finish does not stop the rest of initView, so the list is set to empty to let the
        // adapter still be built from a non-null list.
        if (mResourceDatas == null) {
            ToastUtil.show(SelectCompanyActivity.this, "没有找到对应公司列表", false);
            finish();
            mResourceDatas = new ArrayList<>();
        }

        // The adapter gets its own ArrayList, so replacing its list later leaves mResourceDatas
        // untouched.
        mAdapter = new ChooseCompanyAdapter(SelectCompanyActivity.this, new ArrayList<>(mResourceDatas));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(SelectCompanyActivity.this));
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.initList(mCompanyId);


    }

    @Override
    public void initOnClickListener() {
        mEditClearView.getEditView().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emoji input leaves queryStr null, which TextUtils.isEmpty treats like empty
                // text, so it resets the list to all companies.
                String queryStr = null;
                if (s == null || s.toString().equals("")) {
                    queryStr = "";
                } else {
                    if (!StringUtil.isEmoji(s.toString())) {
                        queryStr = s.toString();
                    }
                }
                queryData(queryStr);
            }
        });
        mAdapter.setOnItemClickListener(new BaseRvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, Object object) {
                Intent intent = new Intent();
                intent.putExtra("mSelectCompany", (CooperatorTreeBean) object);
                setResult(1002, intent);
                finish();
            }
        });
    }

    private void queryData(String str) {
        if (TextUtils.isEmpty(str)) {//查询清空
            mAdapter.setList(new ArrayList<>(mResourceDatas));
            mAdapter.notifyDataSetChanged();
            return;
        }
        mQueryDatas = new ArrayList<>();
        if (mResourceDatas != null && mResourceDatas.size() > 0) {
            for (int i = 0; i < mResourceDatas.size(); i++) {
                // A parent whose label contains the query is kept with all its children. Otherwise
                // a new parent holding only the label and the matching children is added, and only
                // if at least one child matched. Example: query "West" on "East Park" with "East
                // A" and "West B" gives "East Park" with just "West B".
                if (mResourceDatas.get(i).getLabel().contains(str)) {//父列表匹配，直接就加入queryList
                    mQueryDatas.add(mResourceDatas.get(i));
                } else {//查询子列表匹配
                    CooperatorTreeBean temp = new CooperatorTreeBean();
                    temp.setLabel(mResourceDatas.get(i).getLabel());
                    // Only the label is copied, so a filtered parent carries no other fields of
                    // the original.
                    temp.setChildren(new ArrayList<CooperatorTreeBean>());

                    List<CooperatorTreeBean> children = mResourceDatas.get(i).getChildren();
                    for (int j = 0; j < children.size(); j++) {
                        if (children.get(j).getLabel().contains(str)) {
                            temp.getChildren().add(children.get(j));
                        }
                    }//子循环

                    if (temp.getChildren().size() > 0) {
                        mQueryDatas.add(temp);
                    }
                }
            }

            mAdapter.setList(new ArrayList<>(mQueryDatas));
            mAdapter.notifyDataSetChanged();
        }

    }
}
