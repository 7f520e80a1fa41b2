/*
 * Declares the voucher editing presenter and view: a voucher and its bill entries each have load,
 * save and delete calls keyed by id or VoucherBean, saves carry isAdd and modifyStatus flags, and
 * contract vouchers have their own save.
 */
package com.lorneria.mine.contract;

import com.base.mvp.base.BasePresenter;
import com.base.mvp.base.BaseView;
import com.lorneria.manage.bean.VoucherBean;

public interface NewReceivablesVoucherContract {
    interface NewReceivablesVoucherPresenterImp extends BasePresenter<NewReceivablesVoucherView> {
        void getVoucherData(String id);//凭证
        void saveData(VoucherBean voucherBean, int type, boolean isCommit);//凭证

        void saveVoucherData(VoucherBean body, boolean isAdd, boolean modifyStatus);

        void saveContractVoucherData(VoucherBean body);//合同凭证

        void getVoucherBillData(String id);

        void delVoucher(String id);

        void saveVoucherBillData(VoucherBean body, boolean isAdd,boolean modifyStatus);//凭证明细

        void delVoucherBill(String id);
    }

    interface NewReceivablesVoucherView extends BaseView {
        void setData(VoucherBean voucherBean);

        /**
         * Shares its modifyStatus flag name with the two save calls above, taking it next to the
         * VoucherBean.
         */
        void handleContractVoucher(VoucherBean aBoolean, boolean modifyStatus);
    }
}
