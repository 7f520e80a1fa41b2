/*
 * Compound view showing one contract's name, client name and balance formatted as money. It keeps
 * the bean for getData and routes one modify listener to both the modify text and the title's
 * right label. Its title is a fixed string.
 */
package com.lorneria.ticket.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.utils.StringUtil;
import com.lorneria.R;
import com.lorneria.common.activity.base.IBSTATitleInterface;
import com.lorneria.manage.bean.ContractListBean;
import com.widget.item.MulItemConstraintLayout;

public class DetailContractEditView extends LinearLayout implements IBSTATitleInterface {
    private MulItemConstraintLayout mulContractName;
    private MulItemConstraintLayout mulContrCustName;
    private MulItemConstraintLayout mulTicketMoney;
    private TextView tvModify;
    private MulItemConstraintLayout mMiclTitle;

    private ContractListBean mData;

    public DetailContractEditView(Context context) {
        super(context);
        init();
    }

    public DetailContractEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DetailContractEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // No styled attributes are read here, so the constructors differ only in what they pass to
        // LinearLayout.
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_contract_edit, this, true);
        mulContractName = findViewById(R.id.contract_name);
        mulContrCustName = findViewById(R.id.contract_customer_name);
        mulTicketMoney = findViewById(R.id.contract_ticket_money);
        tvModify = findViewById(R.id.contract_modify);
        mMiclTitle = findViewById(R.id.micl_title);
    }

    public void setData(ContractListBean data) {
        // The bean is stored even when null, so getData reflects the cleared fields.
        mData = data;
        if (data == null) {
            mulContractName.setText("");
            mulContrCustName.setText("");
            mulTicketMoney.setText("");
        } else {
            mulContractName.setText(data.getContractName());
            // Client name comes from the nested client-info object, not from the contract itself.
            mulContrCustName.setText(data.getClientInfo().getClientName());
            // The balance goes through StringUtil.moneyToString, not raw toString.
            mulTicketMoney.setText(StringUtil.moneyToString(data.getBalanceAmt()));
        }
    }

    public void setModifyClickListener(View.OnClickListener onClickListener) {
        tvModify.setOnClickListener(onClickListener);
        // The same listener serves both the modify text and the title's right label.
        mMiclTitle.getTvRight().setOnClickListener(onClickListener);
    }

    public ContractListBean getData() {
        return mData;
    }

    @Override
    public String getTitle() {
        return "合同修改";
    }
}
