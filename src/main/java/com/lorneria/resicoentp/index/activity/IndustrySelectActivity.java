/*
 * Lets the user pick an industry from a two-level list fetched from the server, then either saves
 * it to the user profile or hands it back to the caller. initView reads the "type" and "context"
 * extras, wires the adapter to industrysBeanList and starts the request. The response is kept
 * whole in industrysBeanCountList. Each accepted change to the search text rebuilds
 * industrysBeanList from that full list, prunes it and refreshes the adapter. Tapping an item with
 * type "industry" posts its code through saveEdit, which closes the screen on success; any other
 * type returns the bean with result code 2.
 */
package com.lorneria.resicoentp.index.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.api.BaseApi;
import com.lorneria.resicoentp.api.UserInfoApi;
import com.lorneria.resicoentp.base.activity.BaseActivity;
import com.lorneria.resicoentp.base.adapter.BaseRvAdapter;
import com.lorneria.resicoentp.base.bean.ObjectBean;
import com.lorneria.resicoentp.index.adapter.IndustrysBeanAdapter;
import com.lorneria.resicoentp.index.bean.IndustrysBean;
import com.lorneria.resicoentp.myview.EditClearView;
import com.lorneria.resicoentp.netutils.CommonNetUtils;
import com.lorneria.resicoentp.netutils.IMyNetCallBack;
import com.lorneria.resicoentp.netutils.RetrofitManager;
import com.lorneria.resicoentp.toastutils.ToastUtil;
import com.lorneria.resicoentp.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

/**
 *  选择行业
 */
@Route(path = "/com/lorneria/entp/user/select/trade")
public class IndustrySelectActivity extends BaseActivity {
    @Bind(R.id.rv_industry_list)
    RecyclerView rvIndustryList;
    @Bind(R.id.ev_clear_view)
    EditClearView evClearView;
    @Bind(R.id.base_layout_empty)
    LinearLayout baseLayoutEmpty;
    private RetrofitManager mRetrofitManager;
    private IndustrysBeanAdapter industrysBeanAdapter;
    /**
     * Filtered working list, the same list object given to the adapter in initView, rebuilt in
     * place on every search.
     */
    private List<IndustrysBean> industrysBeanList = new ArrayList<>();
    /**
     * Full industry tree as returned by the server; searches always start again from this list.
     */
    private List<IndustrysBean> industrysBeanCountList = new ArrayList<>();
    /**
     * Industry passed in through the "context" extra, handed to the adapter's getPosition after
     * loading and after each filter.
     */
    private IndustrysBean industrysBean;
    /**
     * Last search text without emoji, used to restore the field when an emoji is typed.
     */
    private String keyword;
    private String type = "";
    private String context = "";

    @Override
    public void onClick(View v) {

    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_industry_select;
    }

    @Override
    public void initView() {
        setLeftBack();
        setCenterTxt("所属行业");
        setColorTitleBar(R.color.white, true);
        // Decides the tap behaviour: "industry" saves straight to the profile, any other value
        // returns the choice to the caller.
        type = getIntent().getStringExtra("type");
        industrysBean = (IndustrysBean) getIntent().getSerializableExtra("context");
        mRetrofitManager = RetrofitManager.getInstance();
        mRetrofitManager.initRetrofit(this);
        industrysBeanAdapter = new IndustrysBeanAdapter(this, industrysBeanList);
        rvIndustryList.setLayoutManager(new LinearLayoutManager(this));
        rvIndustryList.setAdapter(industrysBeanAdapter);
        evClearView.showClearImg(true);
        evClearView.isShowSearchImg(true).setImageResource(R.mipmap.icon_search_hint);
        evClearView.getEditView().setHint("搜索行业名称");
        evClearView.getEditView().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Records the text as it was before the edit, so afterTextChanged can roll back to
                // it.
                if (!StringUtil.isEmoji(s.toString())) {
                    keyword = s.toString();
                }
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                // An emoji rolls the field back to the previous text and puts the cursor at its
                // end; that setText fires this watcher again with the restored text, which then
                // runs the search.
                if (StringUtil.isEmoji(s.toString())) {
                    evClearView.getEditView().setText(keyword);
                    evClearView.getEditView().setSelection(keyword.length());
                } else {
                    keyword = s.toString();
                    searchIndustryBeanList(keyword);
                    industrysBeanAdapter.getPosition(industrysBean);
                }
            }
        });
        industrysBeanAdapter.setItemClickListener(new BaseRvAdapter.OnItemClickListener<IndustrysBean>() {
            @Override
            public void onItemClick(View itemView, IndustrysBean industrysBean) {
                // The tapped industry's code must be a decimal integer string, or Integer.parseInt
                // throws NumberFormatException.
                if (type.equals("industry")) {
                    saveEdit(type, Integer.parseInt(industrysBean.getCode()));
                } else {
                    // Any other type: the chosen bean goes back to the caller under
                    // "industrysBean" with result code 2.
                    Intent intent = new Intent();
                    intent.putExtra("industrysBean", industrysBean);
                    setResult(2, intent);
                    finish();
                }
            }
        });
        getIndustrysBeanList();
    }

    /**
     * 请求行业列表
     */
    private void getIndustrysBeanList() {
        Call<ObjectBean<List<IndustrysBean>>> boba = mRetrofitManager.create(BaseApi.class)
                .getBeIndustry();
        CommonNetUtils.getInstance().callNet(boba, this, new IMyNetCallBack<List<IndustrysBean>>() {
            @Override
            public void back(List<IndustrysBean> bean, int code, String errorMessage) {
                // A null body becomes an empty list, so later searches never iterate over null.
                industrysBeanCountList = bean != null ? bean : new ArrayList<IndustrysBean>();
                industrysBeanAdapter.addList(industrysBeanCountList);
                // With no industries, the empty placeholder replaces the list.
                if (bean == null || bean.size() == 0) {
                    baseLayoutEmpty.setVisibility(View.VISIBLE);
                    rvIndustryList.setVisibility(View.GONE);
                } else {
                    baseLayoutEmpty.setVisibility(View.GONE);
                    rvIndustryList.setVisibility(View.VISIBLE);
                    industrysBeanAdapter.notifyDataSetChanged();
                    industrysBeanAdapter.getPosition(industrysBean);
                }
            }

            @Override
            public void backErro(String erroMesage, int code) {
                ToastUtil.show(IndustrySelectActivity.this, erroMesage, false);
            }
        });
    }

    /**
     * 搜索 关键字 过滤行业列表
     */
    private void searchIndustryBeanList(String industryName) {
        // Rebuilds the working list from the full list on every call, so each search starts from
        // all industries rather than narrowing the previous result; entries pass through copy
        // before their children are pruned below.
        industrysBeanList.clear();
        for (int i = 0; i < industrysBeanCountList.size(); i++) {
            IndustrysBean industry = new IndustrysBean().copy(industrysBeanCountList.get(i));
            industrysBeanList.add(industry);
        }
        for (int i = 0; i < industrysBeanList.size(); i++) {
            // A parent whose label contains the keyword keeps all its children; otherwise children
            // not containing it are removed. Example: keyword "Soft" on "Tech" with "Software" and
            // "Hardware" leaves Tech with only Software. An empty keyword matches every label
            // (indexOf returns 0), so nothing is pruned.
            if (industrysBeanList.get(i).getLabel() != null && industrysBeanList.get(i).getLabel().indexOf(industryName) == -1) {
                List<IndustrysBean> temp = industrysBeanList.get(i).getChildren();
                if (temp != null) {
                    for (Iterator iterator = temp.iterator(); iterator.hasNext(); ) {
                        IndustrysBean ttd = (IndustrysBean) iterator.next();
                        if (ttd.getLabel().indexOf(industryName) == -1) iterator.remove();
                    }
                }
            }
        }

        // Only with a non-empty keyword are parents left with no children dropped, including a
        // matching parent that had none; clearing the search keeps every parent.
        if (industryName != null && !"".equals(industryName)) {
            for (Iterator iterator = industrysBeanList.iterator(); iterator.hasNext(); ) {
                IndustrysBean ttd = (IndustrysBean) iterator.next();
                if (ttd.getChildren() == null || ttd.getChildren().size() == 0) iterator.remove();
            }
        }
        if (industrysBeanList == null || industrysBeanList.size() == 0) {
            baseLayoutEmpty.setVisibility(View.VISIBLE);
            rvIndustryList.setVisibility(View.GONE);
        } else {
            baseLayoutEmpty.setVisibility(View.GONE);
            rvIndustryList.setVisibility(View.VISIBLE);
            industrysBeanAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 保存修改的用户信息
     *
     * @param filed 修改的参数
     * @param value 修改值
     */
    public void saveEdit(String filed, int value) {
        // Builds a JSON object with keys filed and value, the value sent as a string, e.g. 12
        // becomes "12".
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("filed", filed);
        map.put("value", value+"");
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), JSON.toJSONString(map));
        Call<ObjectBean<Object>> boba = mRetrofitManager.create(UserInfoApi.class)
                .updateUserBeanData(body);
        CommonNetUtils.getInstance().callNet(boba, this, new IMyNetCallBack<Object>() {
            @Override
            public void back(Object bean, int code, String errorMessage) {
                // Only code 10000 counts as success: show the message and close; any other code
                // shows the server message as a failure and keeps the screen open.
                if (10000 == code) {
                    ToastUtil.show(IndustrySelectActivity.this, errorMessage, true);
                    finish();
                } else {
                    ToastUtil.show(IndustrySelectActivity.this, errorMessage, false);
                }

            }

            @Override
            public void backErro(String erroMesage, int code) {
                ToastUtil.show(IndustrySelectActivity.this, erroMesage, false);
            }
        });
    }
}
