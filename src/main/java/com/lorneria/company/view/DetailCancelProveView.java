/*
 * Lists cancellation proof files. init inflates the layout, binds a title row and a RecyclerView,
 * and attaches a CpClProveAdapter. setData turns CancelFile entries into CancelFileA items, each
 * holding a material label and a file id, and refreshes the adapter. getTitle reads the title back
 * from the title row.
 */
package com.lorneria.company.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.lorneria.R;
import com.lorneria.common.activity.base.IBSTATitleInterface;
import com.lorneria.company.adapter.CpClProveAdapter;
import com.lorneria.company.bean.CancelFile;
import com.lorneria.company.bean.CancelFileA;
import com.widget.item.MulItemConstraintLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @decoration 企业详情注销证明
 */
public class DetailCancelProveView extends LinearLayout implements IBSTATitleInterface {

    private RecyclerView mRecycler;
    private MulItemConstraintLayout mMulTitle;
    private CpClProveAdapter mAdapter;


    public DetailCancelProveView(Context context) {
        super(context);
        init();
    }

    public DetailCancelProveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DetailCancelProveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init() {
        setOrientation(VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_detail_cancel_prove, this, true);
        mMulTitle = findViewById(R.id.item_prove_title);
        mRecycler = findViewById(R.id.item_prove_view);
        initList();
    }


    private void initList() {
        // The adapter starts with null data; content arrives only through setData.
        mAdapter = new CpClProveAdapter(mRecycler, null);
        mRecycler.setAdapter(mAdapter);
    }

    /**
     * A null list changes nothing, including the title; an empty list passes an empty item list to
     * refreshDatas.
     */
    public DetailCancelProveView setData(List<CancelFile> cancelFileList) {
        if (null == cancelFileList) {
            return this;
        }
        // The title is set here rather than in init, so getTitle returns whatever the row held
        // before the first non-null setData.
        mMulTitle.setText("注销证明");

        List<CancelFileA> cancelFileAList = new ArrayList<>();
        for (CancelFile cancelFile : cancelFileList) {
            // Entries are skipped when null, when they have no attachments, or when they lack a
            // material type. Only the first attachment id is kept, e.g. ids [a, b] yield one item
            // holding a.
            if (cancelFile != null && cancelFile.attachmentIds != null) {
                if (cancelFile.attachmentIds.size() > 0 && cancelFile.enterpriseCancelMaterialType != null) {
                    CancelFileA cancelFileA = new CancelFileA();
                    cancelFileA.setTips(cancelFile.enterpriseCancelMaterialType.label);
                    cancelFileA.setFileId(cancelFile.attachmentIds.get(0));
                    cancelFileAList.add(cancelFileA);
                }
            }
        }
        mAdapter.refreshDatas(cancelFileAList);
        return this;
    }

    @Override
    public String getTitle() {
        // Returns the row's current text, which setData fills in.
        return mMulTitle.getMainWidgetText();
    }
}
