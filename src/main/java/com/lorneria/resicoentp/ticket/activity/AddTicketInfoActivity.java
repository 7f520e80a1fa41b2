/*
 * Edits a list of invoices, each holding goods, that a caller passes in, and hands the edited list
 * back with result code 1002 on submit. initView builds the list adapter and wires its item
 * callbacks; each callback records which invoice and which goods were touched in shared index
 * fields, then opens the goods editor, the remark editor or a delete dialog. onActivityResult and
 * the dialog confirm branch of onClick read those recorded indices to change the list, so a click
 * must come before the result or confirm it belongs to. A running total, goodsCountMoney, is kept
 * in step by subtracting an invoice's money before each change and adding it back after.
 */
package com.lorneria.resicoentp.ticket.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.base.activity.BaseActivity;
import com.lorneria.resicoentp.base.adapter.BaseRvAdapter;
import com.lorneria.resicoentp.dialog.CentreDialog;
import com.lorneria.resicoentp.ticket.adapter.ContenGoodsAdapter;
import com.lorneria.resicoentp.ticket.adapter.ContenGoodsListBeanAdapter;
import com.lorneria.resicoentp.ticket.bean.ContenGoodsBean;
import com.lorneria.resicoentp.ticket.bean.ContenGoodsListBean;
import com.lorneria.resicoentp.toastutils.ToastUtil;
import com.lorneria.resicoentp.utils.BtnUtils;
import com.lorneria.resicoentp.utils.ListUtils;
import com.lorneria.resicoentp.utils.StringUtil;

import java.io.IOException;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * ARouter opens this screen by the path below; callers pass mCompanyId for injection, while the
 * invoice list and the "ticketType" extra are read straight from the Intent in initView.
 */
@Route(path = "/com/lorneria/entp/ticket/add/info")
/***
 * 新增发票信息
 **/
public class AddTicketInfoActivity extends BaseActivity {

    @Bind(R.id.rv_ticket_info_list)
    RecyclerView rvGoods;
    @Bind(R.id.tv_goods_money)
    TextView tvGoodsMoney;
    @Bind(R.id.ll_submit_btn)
    LinearLayout llSaveGoodsList;
    @Bind(R.id.view_shadow)
    LinearLayout viewSaveGoodsList;
    private Dialog deleteDialog;
    private Dialog deleteTicketDialog;
    private BigDecimal contractMoney;
    private ContenGoodsAdapter contenGoodsAdapter;
    private List<ContenGoodsBean> contenGoodsBeanList = new ArrayList<>();
    private ContenGoodsBean contenGoodsBean = new ContenGoodsBean();
    /**
     * Goods index and invoice index chosen for deletion; they stay null until a delete click sets
     * them, and the confirm branch of onClick reads them.
     */
    private Integer deletePosition;
    private Integer deleteFirstPosition;
    /**
     * Running sum of every invoice's money, shown in tvGoodsMoney; each edit subtracts the touched
     * invoice's old money and adds its new money.
     */
    private BigDecimal goodsCountMoney = new BigDecimal("0.00");
    private ContenGoodsListBeanAdapter contenGoodsListBeanAdapter;
    /**
     * Goods index and invoice index recorded by the edit and add callbacks before the goods editor
     * is opened; onActivityResult uses them to place the returned goods.
     */
    private int position = 0;
    private int firstPosition = 0;
    private List<ContenGoodsListBean> contenGoodsListBeans = new ArrayList<>();
    @Autowired
    public String mCompanyId;//公司id
    private Integer ticketTypeCode;//发票类型


    @Override
    public void initView() {
        setLeftBack();
        setCenterTxt("发票信息");
        setRightTxt("添加发票");
        setRightListener(this);
        setColorTitleBar(R.color.white, true);
        // Both dialogs get this activity as their listener, and their confirm button arrives in
        // onClick as the same id, so onClick tells them apart by which one is showing.
        deleteDialog = CentreDialog.createCentreDialogDialog1(this, "你确定删除该商品吗", this);
        deleteTicketDialog = CentreDialog.createCentreDialogDialog1(this, "你确定删除该发票吗", this);
        // The extra is absent when no invoices are passed in; that null is replaced by an empty
        // list just below.
        contenGoodsListBeans = (List<ContenGoodsListBean>) getIntent().getSerializableExtra("mSelectContenGoodsListBeanList");
        // ticketType defaults to 0 when the caller does not pass it, and it is forwarded unchanged
        // to the goods editor.
        ticketTypeCode = getIntent().getIntExtra("ticketType", 0);
        if (contenGoodsListBeans == null) {
            contenGoodsListBeans = new ArrayList<>();
        }
        // The submit bar and its shadow are shown only when at least one invoice exists.
        if (contenGoodsListBeans.size() > 0) {
            llSaveGoodsList.setVisibility(View.VISIBLE);
            viewSaveGoodsList.setVisibility(View.VISIBLE);
        } else {
            viewSaveGoodsList.setVisibility(View.GONE);
            llSaveGoodsList.setVisibility(View.GONE);
        }
        // Initial total is the sum of every invoice's money; for example, invoices of 100.00 and
        // 50.50 give 150.50.
        for (ContenGoodsListBean bean : contenGoodsListBeans) {
            goodsCountMoney = goodsCountMoney.add(bean.getMoney());
        }
        tvGoodsMoney.setText(StringUtil.moneyToString(goodsCountMoney));
        // compareTo is used instead of equals because BigDecimal.equals also compares scale, so 0
        // and 0.00 would not match; any zero total is drawn grey.
        if (BigDecimal.ZERO.compareTo(goodsCountMoney) == 0) {
            tvGoodsMoney.setTextColor(getResources().getColor(R.color.text_999));
        } else {
            tvGoodsMoney.setTextColor(getResources().getColor(R.color.btn_backgroup_down));
        }

        contenGoodsListBeanAdapter = new ContenGoodsListBeanAdapter(this, contenGoodsListBeans);
        if (ticketTypeCode == 2) {
            contenGoodsListBeanAdapter.setShowNode(true);
        } else {
            contenGoodsListBeanAdapter.setShowNode(true);
        }

        //商品数为8时标记为已满
        for (int i = 0; i < contenGoodsListBeans.size(); i++) {
            if (contenGoodsListBeans.get(i).getContentList().size() == 8) {
                contenGoodsListBeans.get(i).setMax(true);
            } else {
                contenGoodsListBeans.get(i).setMax(false);
            }
        }

        // Tapping a goods row finds the tapped object by reference across all invoices, stores its
        // goods index and invoice index, and opens the goods editor with request code 999. If
        // nothing matches, position and firstPosition keep their earlier values.
        contenGoodsListBeanAdapter.setItemClickListener(new BaseRvAdapter.OnItemClickListener<ContenGoodsBean>() {
            @Override
            public void onItemClick(View view, ContenGoodsBean bean) {
                Intent in = new Intent();
                for (int j = 0; j < contenGoodsListBeans.size(); j++) {
                    for (int x = 0; x < contenGoodsListBeans.get(j).getContentList().size(); x++) {
                        if (bean == contenGoodsListBeans.get(j).getContentList().get(x)) {
                            position = x;
                            firstPosition = j;
                        }
                    }
                }
                in.setClass(AddTicketInfoActivity.this, AddGoodsActivity.class);
                in.putExtra("contenGoodsBean", bean);
                in.putExtra("fromType", "list");
                in.putExtra("ticketType", ticketTypeCode);
                in.putExtra("num", firstPosition);
                in.putExtra("mCompanyId", mCompanyId);
                // The whole goods list of the tapped invoice is sent along with the single goods
                // item being edited.
                in.putExtra("contenGoodsBeanNum", (Serializable) contenGoodsListBeans.get(firstPosition).getContentList());
                AddTicketInfoActivity.this.startActivityForResult(in, 999);
            }
        });

        // The dialog is shown first, and the indices are recorded afterwards; the user can only
        // confirm after this handler returns, so the indices are set in time.
        contenGoodsListBeanAdapter.setColseGoodsClickListener(new BaseRvAdapter.OnItemClickListener<ContenGoodsBean>() {
            @Override
            public void onItemClick(View view, ContenGoodsBean bean) {
                deleteDialog.show();
                for (int j = 0; j < contenGoodsListBeans.size(); j++) {
                    for (int x = 0; x < contenGoodsListBeans.get(j).getContentList().size(); x++) {
                        if (bean == contenGoodsListBeans.get(j).getContentList().get(x)) {
                            deletePosition = x;
                            deleteFirstPosition = j;
                        }
                    }
                }
            }
        });

        //添加商品
        contenGoodsListBeanAdapter.setItemAddClickListener(new BaseRvAdapter.OnItemClickListener<ContenGoodsListBean>() {
            @Override
            public void onItemClick(View view, ContenGoodsListBean bean) {
                for (int x = 0; x < contenGoodsListBeans.size(); x++) {
                    if (bean == contenGoodsListBeans.get(x)) {
                        firstPosition = x;
                    }
                }
                Intent in = new Intent();
                in.setClass(AddTicketInfoActivity.this, AddGoodsActivity.class);
                in.putExtra("num", firstPosition);
                in.putExtra("ticketType", ticketTypeCode);
                in.putExtra("mCompanyId", mCompanyId);
                in.putExtra("contenGoodsBeanNum", (Serializable) contenGoodsListBeans.get(firstPosition).getContentList());
                AddTicketInfoActivity.this.startActivityForResult(in, 99);
            }
        });

        //删除发票
        contenGoodsListBeanAdapter.setItemDelClickListener(new BaseRvAdapter.OnItemClickListener<ContenGoodsListBean>() {
            @Override
            public void onItemClick(View view, ContenGoodsListBean bean) {
                deleteTicketDialog.show();
                for (int x = 0; x < contenGoodsListBeans.size(); x++) {
                    if (bean == contenGoodsListBeans.get(x)) {
                        deleteFirstPosition = x;
                    }
                }
            }
        });


        //添加备注
        contenGoodsListBeanAdapter.setRemarkListener(new BaseRvAdapter.OnItemClickListener<ContenGoodsListBean>() {
            @Override
            public void onItemClick(View view, ContenGoodsListBean bean) {
                // The tapped invoice is kept in mbean so that the remark returned with request
                // code 1001 can be written back onto it.
                mbean = bean;
                ARouter.getInstance().build("/com/lorneria/entp/user/edit/info")
                        .withString("title", "新增备注信息")
                        .withString("type", "remark")
                        .withString("context", bean.getRemark())
                        .navigation(AddTicketInfoActivity.this, 1001);
            }
        });

        // Invoices are stacked vertically; each invoice row shows its own goods through the
        // adapter.
        rvGoods.setLayoutManager(new LinearLayoutManager(this));
        rvGoods.setAdapter(contenGoodsListBeanAdapter);
    }


    /**
     * Invoice whose remark is being edited; set only by the remark callback and read only on a
     * 1001 result.
     */
    private ContenGoodsListBean mbean;

    @Override
    public int getContentViewId() {
        return R.layout.activity_add_ticket_info;
    }

    @Override
    public void initOnClickListener() {
        // Only the submit bar is registered here; the title's right-hand button was registered
        // through setRightListener in initView.
        llSaveGoodsList.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A remark result returns early, so it never reaches the goods handling below; data is
        // expected to carry "content".
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            String resultStr = data.getStringExtra("content");
            mbean.setRemark(resultStr);
            contenGoodsListBeanAdapter.notifyDataSetChanged();
            return;
        }
        // Both goods editor requests report success with result code 2; any other result code
        // leaves the list and total unchanged.
        if (resultCode == 2) {
            if (requestCode == 99) {
                // The invoice's old money comes out of the total before its goods change, and its
                // new money is added back afterwards. For example, a total of 300.00 with this
                // invoice at 100.00 drops to 200.00, and if the invoice then reports 150.00 the
                // total becomes 350.00.
                goodsCountMoney = goodsCountMoney.subtract(contenGoodsListBeans.get(firstPosition).getMoney());
                List<ContenGoodsBean> contenGoodsBeanList = (List<ContenGoodsBean>) data.getSerializableExtra("contenGoodsBeanList");
                String resultType = data.getStringExtra("type");
                // On a split, the last returned goods item joins the current invoice, and every
                // earlier one becomes a new single-goods invoice inserted at the front. With A, B
                // and C returned, C is appended, then A and then B are placed at index 0, giving
                // B, A and the original invoices, which all move down by two.
                if (resultType != null && resultType.equals("split")) {
                    contenGoodsListBeans.get(firstPosition).getContentList().add(contenGoodsBeanList.get(contenGoodsBeanList.size() - 1));
                    goodsCountMoney = goodsCountMoney.add(contenGoodsListBeans.get(firstPosition).getMoney());
                    for (int i = 0; i < contenGoodsBeanList.size() - 1; i++) {
                        ContenGoodsListBean contenGoodsListBean = new ContenGoodsListBean();
                        contenGoodsListBean.getContentList().add(contenGoodsBeanList.get(i));
                        contenGoodsListBeans.add(0, contenGoodsListBean);
                        goodsCountMoney = goodsCountMoney.add(contenGoodsBeanList.get(i).getMoney());
                        contenGoodsListBeanAdapter.notifyDataSetChanged();
                    }
                } else {
                    // Without a split, all returned goods are placed at the start of this
                    // invoice's goods list.
                    contenGoodsListBeans.get(firstPosition).getContentList().addAll(0, contenGoodsBeanList);
                    goodsCountMoney = goodsCountMoney.add(contenGoodsListBeans.get(firstPosition).getMoney());
                    //商品数达到8时标记为已满
                    List<ContenGoodsBean> contentList = contenGoodsListBeans.get(firstPosition).getContentList();
                    // Here the full flag is set for 8 or more goods, while initView and the delete
                    // path set it only for exactly 8.
                    if (contentList.size() >= 8) {
                        contenGoodsListBeans.get(firstPosition).setMax(true);
                    } else {
                        contenGoodsListBeans.get(firstPosition).setMax(false);
                    }
                    contenGoodsListBeanAdapter.notifyItemChanged(firstPosition);
                }
                if (BigDecimal.ZERO.compareTo(goodsCountMoney) == 0) {
                    tvGoodsMoney.setTextColor(getResources().getColor(R.color.text_999));
                } else {
                    tvGoodsMoney.setTextColor(getResources().getColor(R.color.btn_backgroup_down));
                }
                // The total is written with BigDecimal's own string form here, not through
                // StringUtil.moneyToString as in initView.
                tvGoodsMoney.setText(goodsCountMoney + "");
                // Any successful add leaves at least one invoice, so the submit bar is shown.
                llSaveGoodsList.setVisibility(View.VISIBLE);
                viewSaveGoodsList.setVisibility(View.VISIBLE);
            }
            if (requestCode == 999) {
                //编辑商品、拆分商品
                goodsCountMoney = goodsCountMoney.subtract(contenGoodsListBeans.get(firstPosition).getMoney());
                List<ContenGoodsBean> contenList = (List<ContenGoodsBean>) data.getSerializableExtra("contenGoodsBeanList");
                String resultType = data.getStringExtra("type");
                // A split edit replaces the tapped goods item with the last returned one; each
                // earlier returned item becomes a new single-goods invoice appended at the end, so
                // indices of existing invoices do not shift.
                if (resultType != null && resultType.equals("split")) {
                    contenGoodsListBeans.get(firstPosition).getContentList().set(position, contenList.get(contenList.size() - 1));
                    goodsCountMoney = goodsCountMoney.add(contenGoodsListBeans.get(firstPosition).getMoney());
                    for (int i = 0; i < contenList.size() - 1; i++) {
                        ContenGoodsListBean contenGoodsListBean = new ContenGoodsListBean();
                        contenGoodsListBean.getContentList().add(contenList.get(i));
                        contenGoodsListBeans.add(contenGoodsListBean);
                        goodsCountMoney = goodsCountMoney.add(contenList.get(i).getMoney());
                        contenGoodsListBeanAdapter.notifyDataSetChanged();
                    }
                } else {
                    // A plain edit replaces the goods item at the recorded position with the first
                    // returned one and refreshes just that goods cell through the adapter.
                    contenGoodsListBeans.get(firstPosition).getContentList().set(position, contenList.get(0));
                    goodsCountMoney = goodsCountMoney.add(contenGoodsListBeans.get(firstPosition).getMoney());
                    contenGoodsListBeanAdapter.myNotifyDataSetChanged(firstPosition, position);

                }
                if (BigDecimal.ZERO.compareTo(goodsCountMoney) == 0) {
                    tvGoodsMoney.setTextColor(getResources().getColor(R.color.text_999));
                } else {
                    tvGoodsMoney.setTextColor(getResources().getColor(R.color.btn_backgroup_down));
                }
                tvGoodsMoney.setText(goodsCountMoney + "");
            }
        }
    }

    void cheackMoney(List<ContenGoodsBean> list) {
        tvGoodsMoney.setText(goodsCountMoney + "");
    }

    @Override
    public void onClick(View v) {
        Intent in = new Intent();
        switch (v.getId()) {
            case R.id.ll_submit_btn://提交商品列表
                // The list is returned, and the screen closed, only when BtnUtils.isFastClick()
                // returns true.
                if (BtnUtils.isFastClick()) {
                    // The whole edited invoice list goes back under the same extra name that
                    // initView reads it from, with result code 1002.
                    in.putExtra("mSelectContenGoodsListBeanList", (Serializable) contenGoodsListBeans);
                    setResult(1002, in);
                    finish();
                }
                break;
            case R.id.title_right:
                // A new invoice is refused while the last invoice has no goods, so at most one
                // empty invoice can sit at the end of the list.
                if (contenGoodsListBeans != null && contenGoodsListBeans.size() != 0 && (contenGoodsListBeans.get(contenGoodsListBeans.size() - 1).getContentList() == null || contenGoodsListBeans.get(contenGoodsListBeans.size() - 1).getContentList().size() == 0)) {
                    ToastUtil.show(this, "请先将添加的发票信息完善", false);
                    return;
                }
                ContenGoodsListBean contenGoodsListBean = null;
                if (contenGoodsListBeanAdapter.getItemCount() > 0) {
                    try {
                        // The new invoice is a deep copy of the adapter's last invoice, goods
                        // included, so editing the copy cannot change the original, and the copy's
                        // money is then added to the total.
                        contenGoodsListBean = ListUtils.deepCopy(contenGoodsListBeanAdapter.getList()).get(contenGoodsListBeanAdapter.getItemCount() - 1).clone();
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                    contenGoodsListBeans.add(contenGoodsListBean);
                    if (contenGoodsListBean.getContentList().size() > 0) {
                        // Scrolls the adapter's inner goods list to the index of the copy's last
                        // goods item.
                        contenGoodsListBeanAdapter.getMyRecyclerView().scrollToPosition(contenGoodsListBean.getContentList().size() - 1);
                    }
                    goodsCountMoney = goodsCountMoney.add(contenGoodsListBean.getMoney());
                    if (BigDecimal.ZERO.compareTo(goodsCountMoney) == 0) {
                        tvGoodsMoney.setTextColor(getResources().getColor(R.color.text_999));
                    } else {
                        tvGoodsMoney.setTextColor(getResources().getColor(R.color.btn_backgroup_down));
                    }
                    tvGoodsMoney.setText(goodsCountMoney + "");
                } else {
                    // With no invoices yet, an empty invoice is added, and the total is left as it
                    // was.
                    ContenGoodsListBean contenGoodsListBean2 = new ContenGoodsListBean();
                    contenGoodsListBeans.add(contenGoodsListBean2);
                }
                // The row inserted at the end is announced and scrolled into view in both
                // branches.
                contenGoodsListBeanAdapter.notifyItemInserted(contenGoodsListBeanAdapter.getItemCount() - 1);
                rvGoods.scrollToPosition(contenGoodsListBeanAdapter.getItemCount() - 1);
                break;
            case R.id.tv_txt_yes://确定删除弹框
                // The shared confirm id is routed by which dialog is showing: the goods-delete
                // dialog is checked first, then the invoice-delete dialog.
                if (deleteDialog != null && deleteDialog.isShowing()) {
                    DefaultItemAnimator animator = new DefaultItemAnimator();
                    // Removal animations run for 2000 ms; this animator stays on the list for
                    // later updates too.
                    animator.setRemoveDuration(2000);
                    rvGoods.setItemAnimator(animator);
                    // Same subtract-then-add pattern as in onActivityResult: the invoice's money
                    // before the goods removal is replaced by its money after it.
                    goodsCountMoney = goodsCountMoney.subtract(contenGoodsListBeans.get(deleteFirstPosition).getMoney());
                    contenGoodsListBeans.get(deleteFirstPosition).remove(deletePosition);
                    goodsCountMoney = goodsCountMoney.add(contenGoodsListBeans.get(deleteFirstPosition).getMoney());
                    if (BigDecimal.ZERO.compareTo(goodsCountMoney) == 0) {
                        tvGoodsMoney.setTextColor(getResources().getColor(R.color.text_999));
                    } else {
                        tvGoodsMoney.setTextColor(getResources().getColor(R.color.btn_backgroup_down));
                    }
                    tvGoodsMoney.setText(goodsCountMoney + "");

                    //商品数为8时标记为已满
                    List<ContenGoodsBean> contentList = contenGoodsListBeans.get(deleteFirstPosition).getContentList();
                    if (contentList.size() == 8) {
                        contenGoodsListBeans.get(deleteFirstPosition).setMax(true);
                    } else {
                        contenGoodsListBeans.get(deleteFirstPosition).setMax(false);
                    }

                    //发票下已无商品时移除该发票
                    if (contenGoodsListBeans.get(deleteFirstPosition).getContentList().size() == 0) {
                        contenGoodsListBeanAdapter.getList().remove(contenGoodsListBeanAdapter.getList().get(deleteFirstPosition));
                        if (contenGoodsListBeans.size() > 0) {
                            llSaveGoodsList.setVisibility(View.VISIBLE);
                            viewSaveGoodsList.setVisibility(View.VISIBLE);
                        } else {
                            viewSaveGoodsList.setVisibility(View.GONE);
                            llSaveGoodsList.setVisibility(View.GONE);
                        }
                        contenGoodsListBeanAdapter.notifyDataSetChanged();
                        // Scroll target is counted from the end; for example, with 5 invoices left
                        // after removing index 1, it scrolls to position 4.
                        rvGoods.scrollToPosition(contenGoodsListBeanAdapter.getItemCount() - deleteFirstPosition);
                    } else {
                        //移除指定货物后刷新rv
                        contenGoodsListBeanAdapter.myNotifyItemRemoved(deleteFirstPosition, deletePosition);
                    }
                    deleteDialog.cancel();
                } else if (deleteTicketDialog != null && deleteTicketDialog.isShowing()) {
                    //移除发票
                    goodsCountMoney = goodsCountMoney.subtract(contenGoodsListBeans.get(deleteFirstPosition).getMoney());
                    if (BigDecimal.ZERO.compareTo(goodsCountMoney) == 0) {
                        tvGoodsMoney.setTextColor(getResources().getColor(R.color.text_999));
                    } else {
                        tvGoodsMoney.setTextColor(getResources().getColor(R.color.btn_backgroup_down));
                    }
                    tvGoodsMoney.setText(goodsCountMoney + "");
                    contenGoodsListBeanAdapter.getList().remove(contenGoodsListBeanAdapter.getList().get(deleteFirstPosition));
                    contenGoodsListBeanAdapter.notifyDataSetChanged();
                    rvGoods.scrollToPosition(contenGoodsListBeanAdapter.getItemCount() - deleteFirstPosition);
                    if (contenGoodsListBeans.size() > 0) {
                        llSaveGoodsList.setVisibility(View.VISIBLE);
                        viewSaveGoodsList.setVisibility(View.VISIBLE);
                    } else {
                        viewSaveGoodsList.setVisibility(View.GONE);
                        llSaveGoodsList.setVisibility(View.GONE);
                    }
                    deleteTicketDialog.cancel();
                }
                break;
        }
    }

}
