/*
 * Shows a titled list of cached "Entp" entries for one customer, lets the user tick entries one by
 * one or all at once, and reports the ticked ids. The title row's right-hand icon and its view tag
 * together record whether everything is ticked, and both the item clicks and the title click keep
 * them in step with the adapter. Call initDataWithCoopId first to load the entries, then
 * optionally initSelectState to restore earlier choices, and read the result with getSelectIds.
 */
package com.lorneria.manage.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.base.utils.ResourcesUtil;
import com.base.utils.SPUtils;
import com.google.gson.reflect.TypeToken;
import com.lorneria.R;
import com.lorneria.home.bean.EntpCoopBean;
import com.lorneria.manage.adapter.AddressRelationEntpAdapter;
import com.widget.item.MulItemConstraintLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 * desc   : 地址部分内容
 * </pre>
 */
public class AddressRelationEntpView extends LinearLayout {
    /**
     * Its tag doubles as the all-ticked flag: null means not all ticked (box icon), an empty
     * string means all ticked (more icon).
     */
    private MulItemConstraintLayout mMiclTitle;
    private RecyclerView mRecycler;
    private AddressRelationEntpAdapter mAdapter;

    public AddressRelationEntpView(Context context) {
        super(context);
        init();
    }

    public AddressRelationEntpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AddressRelationEntpView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_address_relation_entp, this, true);
        mMiclTitle = findViewById(R.id.micl_title);
        mRecycler = findViewById(R.id.recycler);
        // Starts with no data; rows arrive later through refreshDatas in initDataWithCoopId.
        mAdapter = new AddressRelationEntpAdapter(mRecycler, null);
        mRecycler.setAdapter(mAdapter);
        initOnClickListener();
    }

    private void initOnClickListener() {
        // An item that comes back unticked forces the title out of the all-ticked state; a ticked
        // one triggers a recount, which may switch the title into it.
        mAdapter.setOnItemClickListener((datas, position) -> {
            EntpCoopBean.EntpBean bean = datas;
            if (!bean.isSelect()) {
                mMiclTitle.getTvRight().setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ResourcesUtil.getDrawable(R.mipmap.icon_hook_box), null);
                mMiclTitle.setTag(null);
            } else {
                changeAllCheckState();
            }
        });
        // A tap on the title's right text flips the all-ticked flag and passes the new state to
        // the adapter, so the icon, the tag and the rows change together.
        mMiclTitle.getTvRight().setOnClickListener(view -> {
            if (mMiclTitle.getTag() == null) {
                mMiclTitle.getTvRight().setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ResourcesUtil.getDrawable(R.mipmap.icon_hook_more), null);
                mMiclTitle.setTag("");
                mAdapter.initList(true);
            } else {
                mMiclTitle.getTvRight().setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ResourcesUtil.getDrawable(R.mipmap.icon_hook_box), null);
                mMiclTitle.setTag(null);
                mAdapter.initListFalse();
            }
        });
    }

    public void initDataWithCoopId(String customerId) {
        List<EntpCoopBean.EntpBean> list;
        if (!TextUtils.isEmpty(customerId)) {
            // Reads the cached list of customer entries stored under this key; a missing or empty
            // cache leaves the list empty.
            List<EntpCoopBean> entpCoopBeans = SPUtils.getObject("SpAppConfig_index_coop_entp_data", new TypeToken<List<EntpCoopBean>>() {
            }.getType());
            if (entpCoopBeans != null && entpCoopBeans.size() > 0) {
                list = new ArrayList<>();
                for (EntpCoopBean entpCoopBean : entpCoopBeans) {
                    // Uses the first entry whose customer id matches, e.g. cached entries for "B"
                    // then "A" with customerId "A" give A's enterprises; no match keeps the empty
                    // list.
                    if (TextUtils.equals(customerId, entpCoopBean.getCustomerId())) {
                        list = entpCoopBean.getEnterprises();
                        break;
                    }
                }
            } else {
                list = new ArrayList<>();
            }
        } else {
            list = new ArrayList<>();
        }
        mAdapter.refreshDatas(list);
    }

    /**
     * Applies the given ids to the rows, then updates the title so that a fully ticked list shows
     * the all-ticked icon.
     */
    public void initSelectState(List<String> ids) {
        mAdapter.initSelectState(ids);
        changeAllCheckState();
    }

    /**
     * Can only switch the title into the all-ticked state, never out of it; an empty list or any
     * unticked row leaves the title unchanged.
     */
    private void changeAllCheckState() {
        if (mAdapter.getDataCount() > 0) {
            boolean isAllSelect = true;
            for (EntpCoopBean.EntpBean e : mAdapter.getDatas()) {
                if (!e.isSelect()) {
                    isAllSelect = false;
                    break;
                }
            }
            if (isAllSelect) {
                mMiclTitle.getTvRight().setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ResourcesUtil.getDrawable(R.mipmap.icon_hook_more), null);
                mMiclTitle.setTag("");
            }
        }
    }

    public List<String> getSelectIds() {
        return mAdapter.getSelectIds();
    }
}
