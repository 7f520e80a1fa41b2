/*
 * Shows the evidence records attached to an invoice in a RecyclerView. When there are none, it
 * swaps the list for a placeholder that opens the "/app/ticket/provment/list" route.
 * setData(InvoiceDtlBean) stores the whole detail in mAllData, hands the evidence list to
 * setData(List) and enables deletion and the header's edit action only for one invoice node. The
 * placeholder's click handler reads mAllData when tapped, so the bean overload is expected to have
 * run first. verifyData later copies the ids of the shown records into the request bean.
 */
package com.lorneria.ticket.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.base.utils.ActivityUtils;
import com.base.utils.ResourcesUtil;
import com.lorneria.R;
import com.lorneria.common.activity.base.IBSTATitleInterface;
import com.lorneria.ticket.adapter.ProvementAdapter;
import com.lorneria.ticket.bean.InvoiceDtlBean;
import com.lorneria.ticket.bean.ProvmentBean;
import com.lorneria.ticket.bean.ReqApplyTicketBean;
import com.lorneria.ticket.enums.TicketNodeEnum;
import com.widget.item.MulItemConstraintLayout;

import java.util.ArrayList;
import java.util.List;

public class DetailProvementInfoView extends LinearLayout implements IBSTATitleInterface {
    private MulItemConstraintLayout mMiclTitle;
    private RecyclerView recyclerView;
    private ProvementAdapter mAdapter;
    /**
     * Holds the list last shown, or null when it was null or empty; verifyData builds the evidence
     * id list from it.
     */
    private List<ProvmentBean> mData;
    private InvoiceDtlBean mAllData;

    public DetailProvementInfoView(Context context) {
        super(context);
        init();
    }

    public DetailProvementInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DetailProvementInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(ResourcesUtil.getColor(R.color.white));
        LayoutInflater.from(getContext()).inflate(R.layout.layout_detail_provment_info, this, true);
        mMiclTitle = findViewById(R.id.item_title);
        recyclerView = findViewById(R.id.recycler);
        mAdapter = new ProvementAdapter(recyclerView, null);
        mAdapter.setSupportClick(true);
        recyclerView.setAdapter(mAdapter);
    }

    public DetailProvementInfoView setData(List<ProvmentBean> mData) {
        // A null list and an empty list are handled the same way: mData is reset so verifyData
        // sends an empty id list, and the title and list are hidden in favour of the
        // provement_infos placeholder.
        if (mData == null || mData.size() == 0) {
            this.mData = null;
            mAdapter.refreshDatas(null);
            recyclerView.setVisibility(View.GONE);
            mMiclTitle.setVisibility(View.GONE);
            findViewById(R.id.provement_infos).setVisibility(View.VISIBLE);
            // mAllData and mAdapter.getDatas() are read inside the lambda, at tap time, so the
            // route receives whatever they hold then.
            findViewById(R.id.provement_infos)
                    .setOnClickListener(v -> ActivityUtils.jumpActivityWith("/app/ticket/provment/list")
                            .withString("mCooperationId", mAllData.getInvoiceContractInfo().getCustomerId())
                            .withString("mContractId", mAllData.getInvoiceContractInfo().getContractId())
                            .withString("mInvoiceId", mAllData.getInvoiceId())
                            .withObject("mSelectDatas", mAdapter.getDatas())
                            .navigation());
        } else {
            this.mData = mData;
            mAdapter.refreshDatas(mData);
            recyclerView.setVisibility(View.VISIBLE);
            mMiclTitle.setVisibility(View.VISIBLE);
            findViewById(R.id.provement_infos).setVisibility(View.GONE);
        }
        return this;
    }

    public DetailProvementInfoView setData(InvoiceDtlBean allData) {
        // Stored before delegating, because the empty-list branch of setData(List) installs a
        // listener that later dereferences mAllData.
        mAllData = allData;
        setData(allData.getInvoiceEvidenceInfos());
        // Only in the INVOICE_INFO_UPDATE node can rows be deleted, and the header's right text
        // reads "新增/修改" and opens the same route with the same extras as the placeholder; in any
        // other node deletion is off and the text is blanked.
        if (allData.getInvoiceInfo().getNode().getValue().equals(TicketNodeEnum.INVOICE_INFO_UPDATE.getValue())) {
            mAdapter.setSupportDelete(true);
            mMiclTitle.getTvRight().setText("新增/修改");
            mMiclTitle.getTvRight()
                    .setOnClickListener(v -> ActivityUtils.jumpActivityWith("/app/ticket/provment/list")
                            .withString("mCooperationId", allData.getInvoiceContractInfo().getCustomerId())
                            .withString("mContractId", allData.getInvoiceContractInfo().getContractId())
                            .withString("mInvoiceId", allData.getInvoiceId())
                            .withObject("mSelectDatas", mAdapter.getDatas())
                            .navigation());
        } else {
            mAdapter.setSupportDelete(false);
            mMiclTitle.getTvRight().setText("");
        }
        return this;
    }

    @Override
    public String getTitle() {
        return mMiclTitle.getMainWidgetText();
    }

    /**
     * Always returns true, so it never blocks submission; for records with ids "a" and "b" it sets
     * evidenceIds to ["a", "b"], in list order.
     */
    public boolean verifyData(ReqApplyTicketBean data) {
        if (mData == null || mData.size() == 0) {
            data.setEvidenceIds(new ArrayList<>());
        } else {
            List<String> attachIds = new ArrayList<>();
            for (int i = 0; i < mData.size(); i++) {
                attachIds.add(mData.get(i).getId());
            }
            data.setEvidenceIds(attachIds);
        }
        return true;
    }
}
