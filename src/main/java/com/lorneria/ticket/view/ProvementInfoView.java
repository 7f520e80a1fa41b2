/*
 * Shows a list of ProvmentBean items in a RecyclerView under a title row, with delete and click
 * turned on in its adapter. setData stores the list and builds a new ProvementAdapter over it.
 * getDatas and getDataStrs read back the stored list, the latter as item ids.
 * setModifyClickListener hands edit taps to the caller, and getTitle gives the section title.
 */
package com.lorneria.ticket.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.lorneria.R;
import com.lorneria.common.activity.base.IBSTATitleInterface;
import com.lorneria.ticket.adapter.ProvementAdapter;
import com.lorneria.ticket.bean.ProvmentBean;
import com.widget.item.MulItemConstraintLayout;

import java.util.ArrayList;
import java.util.List;

public class ProvementInfoView extends LinearLayout implements IBSTATitleInterface {

    private RecyclerView mRecycler;
    private List<ProvmentBean> mDatas;
    private MulItemConstraintLayout mMiclTitle;

    public ProvementInfoView(Context context) {
        super(context);
        init();
    }

    public ProvementInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ProvementInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_provement_info, this, true);
        mRecycler = findViewById(R.id.provement_recycler);
        mMiclTitle = findViewById(R.id.micl_title);
    }


    /**
     * Each call replaces the adapter, so the delete and click flags are set again every time.
     */
    public void setData(List<ProvmentBean> datas) {
        this.mDatas = datas;
        ProvementAdapter adapter = new ProvementAdapter(mRecycler, datas);
        adapter.setSupportDelete(true);
        adapter.setSupportClick(true);
        mRecycler.setAdapter(adapter);
    }

    /**
     * The edit view and the title row's right-hand text share one listener, so both lead to the
     * same action.
     */
    public void setModifyClickListener(View.OnClickListener clickListener) {
        findViewById(R.id.provement_edit).setOnClickListener(clickListener);
        mMiclTitle.getTvRight().setOnClickListener(clickListener);
    }

    public List<ProvmentBean> getDatas() {
        return mDatas;
    }

    /**
     * Returns null before any setData call; otherwise it returns a new list of ids in item order,
     * which is empty for an empty data list.
     */
    public List<String> getDataStrs() {
        if (mDatas == null) {
            return null;
        }
        List<String> list = new ArrayList<>();
        for (int i = 0; i < mDatas.size(); i++) {
            list.add(mDatas.get(i).getId());
        }
        return list;
    }

    @Override
    public String getTitle() {
        return "证明信息";
    }
}
