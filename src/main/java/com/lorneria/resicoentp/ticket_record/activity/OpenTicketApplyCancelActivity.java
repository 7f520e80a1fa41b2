/*
 * Lists the entries of one invoice, lets the user select some of them, keeps a running count and
 * money total of the selection, and starts the cancellation request for the selected page numbers.
 * initView reads the entries, invoice id and mode from intent extras, drops entries flagged 1, and
 * binds them to a RecyclerView adapter. The select flags on the shared bean list are the single
 * record of the selection: row taps and the select-all row change them, and checkAllIsSelect
 * recounts them into the footer every time. The invalidation button passes the selected page
 * numbers to ApplayTicketCancelActivity, while the reason dialog's confirm button sends a JSON
 * cancel request directly.
 */
package com.lorneria.resicoentp.ticket_record.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.fastjson.JSON;
import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.api.TicketApi;
import com.lorneria.resicoentp.base.activity.BaseActivity;
import com.lorneria.resicoentp.base.adapter.BaseRvAdapter;
import com.lorneria.resicoentp.base.bean.ObjectBean;
import com.lorneria.resicoentp.dialog.CentreDialog;
import com.lorneria.resicoentp.netutils.CommonNetUtils;
import com.lorneria.resicoentp.netutils.IMyNetCallBack;
import com.lorneria.resicoentp.netutils.RetrofitManager;
import com.lorneria.resicoentp.ticket.bean.ContenGoodsListBean;
import com.lorneria.resicoentp.ticket_record.adapter.TicketGoodsListBeanAdapter;
import com.lorneria.resicoentp.toastutils.ToastUtil;
import com.lorneria.resicoentp.utils.StringUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

public class OpenTicketApplyCancelActivity extends BaseActivity {
    @Bind(R.id.rv_goods)
    RecyclerView rvGoods;
    @Bind(R.id.ll_all_select)
    LinearLayout llAllSelect;
    @Bind(R.id.iv_all_select)
    ImageView ivAllSelect;
    @Bind(R.id.tv_all_select)
    TextView tvAllSelect;
    @Bind(R.id.tv_ticket_num)
    TextView tvTicketNum;
    @Bind(R.id.tv_ticket_money)
    TextView tvTicketMoney;
    @Bind(R.id.tv_apply_company_name)
    TextView tvApplyCompanyName;
    @Bind(R.id.tv_tick_invalidation)
    TextView tvTicketInvalidation;

    @Autowired
    public String mApplyCompanyName;
    /**
     * The same list instance backs the adapter, so select flags set here are what the rows draw;
     * checkAllIsSelect, getPageNums and setAllSelect all read or write those flags.
     */
    private List<ContenGoodsListBean> ticketGoodsListBeanList;
    private TicketGoodsListBeanAdapter ticketGoodsListBeanAdapter;
    /**
     * Reason-entry dialog; onClick handles its buttons under the ids tv_txt_no and tv_txt_yes.
     */
    private Dialog editDialog;
    /**
     * countMoney and num are outputs of checkAllIsSelect only, reset and recomputed from the list
     * on each call.
     */
    private BigDecimal countMoney;
    private int num;
    private String invoiceId;
    private boolean mIsMold;

    @Override
    public void initView() {
        setLeftBack();
        setCenterTxt("申请发票作废");
        setColorTitleBar(R.color.white, true);
        editDialog = CentreDialog.editViewDialog(this, "发票作废原因", "请输入申请发票作废原因", "取消", "确定", this, this);
        ticketGoodsListBeanList = (List<ContenGoodsListBean>) getIntent().getSerializableExtra("contentGroupList");
        invoiceId = getIntent().getStringExtra("invoiceId");
        mIsMold = getIntent().getBooleanExtra("mIsMold", false);
        setTvApplyCompanyName(mApplyCompanyName);
        // Entries whose flag is 1 are removed before the adapter is built, so they are never
        // shown, selected or counted; removing through the iterator avoids the
        // ConcurrentModificationException a list removal inside the loop would cause.
        Iterator<ContenGoodsListBean> iterator = ticketGoodsListBeanList.iterator();
        while (iterator.hasNext()) {
            ContenGoodsListBean bean = iterator.next();
            if (bean.getFlag() == 1) {
                iterator.remove();
            }
        }
        ticketGoodsListBeanAdapter = new TicketGoodsListBeanAdapter(this, ticketGoodsListBeanList);
        rvGoods.setLayoutManager(new LinearLayoutManager(this));
        rvGoods.setAdapter(ticketGoodsListBeanAdapter);
        // Remarks are shown only when the mIsMold extra is false or absent.
        ticketGoodsListBeanAdapter.setmIsShowRemark(!mIsMold);
        ticketGoodsListBeanAdapter.setSelectItemClickListener(new BaseRvAdapter.OnItemClickListener<ContenGoodsListBean>() {
            @Override
            public void onItemClick(View view, ContenGoodsListBean data) {
                // The flag is toggled before recounting, so the footer and the select-all icon
                // reflect the new state of this row.
                data.setSelect(!data.isSelect());
                if (checkAllIsSelect()) {
                    ivAllSelect.setImageResource(R.mipmap.icon_selection);
                    tvAllSelect.setTextColor(getResources().getColor(R.color.text_333));
                } else {
                    ivAllSelect.setImageResource(R.mipmap.icon_selection_not);
                    tvAllSelect.setTextColor(getResources().getColor(R.color.text_7e7));
                }
                // Only the tapped row is redrawn, located by its position in the adapter.
                ticketGoodsListBeanAdapter.notifyItemChanged(ticketGoodsListBeanAdapter.getItemPos(data));
            }
        });
        llAllSelect.setOnClickListener(this);
        tvTicketInvalidation.setOnClickListener(this);
    }

    /**
     * Only the company name part is tinted: for "ABC" the span covers characters 0 to 3 and the
     * suffix keeps the default colour; with INCLUSIVE_EXCLUSIVE, text inserted at the start takes
     * the colour and text appended at the end does not.
     */
    void setTvApplyCompanyName(String applyCompanyName) {
        SpannableString spannableString = new SpannableString(applyCompanyName + "发票作废申请");
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.text_e6a));
        spannableString.setSpan(foregroundColorSpan, 0, applyCompanyName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvApplyCompanyName.setText(spannableString);
    }

    /**
     * Recounts the selection and updates both footer views as a side effect. For example, with
     * entries of 10.00, 5.50 and 2.00 where the first two are selected, num becomes 2, countMoney
     * 15.50, and the result is false. A null or empty list gives 0 and 0.00 and returns true.
     * BigDecimal keeps the sum exact, and the "0.00" start gives it a scale of at least two.
     */
    public boolean checkAllIsSelect() {
        num = 0;
        countMoney = new BigDecimal("0.00");
        boolean allSelect = true;
        if (ticketGoodsListBeanList != null) {
            for (int i = 0; i < ticketGoodsListBeanList.size(); i++) {
                if (ticketGoodsListBeanList.get(i).isSelect()) {
                    num++;
                    countMoney = countMoney.add(ticketGoodsListBeanList.get(i).getMoney());
                } else {
                    allSelect = false;
                }
            }
        }
        tvTicketMoney.setText(StringUtil.moneyToString(countMoney));
        tvTicketNum.setText("已选" + num + "张" + "  合计：");
        return allSelect;
    }

    /**
     * Returns the page numbers of the selected entries in list order; when nothing is selected the
     * list is empty, never null.
     */
    public ArrayList<Integer> getPageNums() {
        ArrayList<Integer> pageNums = new ArrayList<>();
        if (ticketGoodsListBeanList != null) {
            for (int i = 0; i < ticketGoodsListBeanList.size(); i++) {
                if (ticketGoodsListBeanList.get(i).isSelect()) {
                    pageNums.add(ticketGoodsListBeanList.get(i).getPageNum());
                }
            }
        }
        return pageNums;
    }

    /**
     * After setting every flag the whole adapter is refreshed, then checkAllIsSelect updates the
     * footer; its return value is ignored because callers set the select-all icon themselves.
     */
    public void setAllSelect(boolean select) {
        if (ticketGoodsListBeanList != null) {
            for (int i = 0; i < ticketGoodsListBeanList.size(); i++) {
                ticketGoodsListBeanList.get(i).setSelect(select);
            }
        }
        ticketGoodsListBeanAdapter.notifyDataSetChanged();
        checkAllIsSelect();
    }

    /**
     * Sends a JSON body of the form {"cancelReason":..., "invoiceId":..., "pageNums":[...]}. The
     * dialog and the activity are closed only when the callback reports code 10000, while backErro
     * shows the error message.
     */
    public void applyTicketCancelBean(String invoiceId, String cancelReason, List<Integer> pageNums) {
        RetrofitManager manager = RetrofitManager.getInstance();
        manager.initRetrofit(this);
        Map<String,Object> map = new HashMap<>();
        map.put("cancelReason", cancelReason);
        map.put("invoiceId", invoiceId);
        map.put("pageNums", pageNums);
        String message = JSON.toJSONString(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),message);
        Call<ObjectBean<Boolean>> call = manager.create(TicketApi.class).applyTicketCancelBean(requestBody);
        CommonNetUtils.getInstance().callNet(call, this, new IMyNetCallBack<Boolean>() {
            @Override
            public void back(Boolean data, int code, String message) {
                // Any other code reaching back is ignored, leaving the dialog and the screen open.
                if (code == 10000) {
                    ToastUtil.show(OpenTicketApplyCancelActivity.this, message, true);
                    if (editDialog != null) {
                        editDialog.cancel();
                        finish();
                    }
                }

            }

            @Override
            public void backErro(String message, int code) {
                ToastUtil.show(OpenTicketApplyCancelActivity.this, message, false);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_all_select:
                // The result of checkAllIsSelect both recounts the selection and chooses the
                // direction: if every entry is selected, all are cleared; otherwise all are
                // selected, even when only some were selected before.
                if (checkAllIsSelect()) {
                    setAllSelect(false);
                    ivAllSelect.setImageResource(R.mipmap.icon_selection_not);
                    tvAllSelect.setTextColor(getResources().getColor(R.color.text_7e7));
                } else {
                    setAllSelect(true);
                    ivAllSelect.setImageResource(R.mipmap.icon_selection);
                    tvAllSelect.setTextColor(getResources().getColor(R.color.text_333));
                }
                break;
            case R.id.tv_tick_invalidation:
                // Because getPageNums never returns null, this check amounts to requiring at least
                // one selected entry; each call rebuilds the list from the current flags.
                if (getPageNums() != null && getPageNums().size() != 0) {
                    Intent intent1 = new Intent();
                    intent1.setClass(this, ApplayTicketCancelActivity.class);
                    intent1.putExtra("invoiceId", invoiceId);
                    intent1.putIntegerArrayListExtra("pageNums", getPageNums());
                    startActivity(intent1);
                } else {
                    ToastUtil.show(this, "请选择要申请作废的发票", false);
                }
                break;
            case R.id.tv_txt_no:
                editDialog.cancel();
                break;
            case R.id.tv_txt_yes:
                // The reason is read from the dialog's EditText, whose id is tv_dialog_tip_title;
                // empty text blocks the request and shows a toast instead.
                EditText editText = (EditText) editDialog.findViewById(R.id.tv_dialog_tip_title);
                String reason = editText.getText().toString();
                if (reason != null && !"".equals(reason)) {
                    applyTicketCancelBean(invoiceId, reason, getPageNums());
                } else {
                    ToastUtil.show(this, "请输入发票作废原因", false);
                }
                break;
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_open_ticket_apply_cancel;
    }
}
