/*
 * Connects the thirteen view fields of AddReceivableVouchersActivity to the views in its layout,
 * and later disconnects them. bind looks up each id in source through the Finder, casts the view
 * to the field's declared type and stores it on the target. unbind sets those same thirteen fields
 * back to null, so the target stops holding the views. The activity may only touch these fields
 * after bind has run, and after unbind every one of them is null again.
 */
package com.lorneria.resicoentp.receivables.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.myview.EntryNewView;
import com.lorneria.resicoentp.myview.ImageShowView;

/**
 * The type parameter lets the same binder serve the activity or any subclass of it, since only
 * fields declared on AddReceivableVouchersActivity are written.
 */
public class AddReceivableVouchersActivity$$ViewBinder<T extends AddReceivableVouchersActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView is given the field description so that a missing id raises an error
        // naming the field, and castView checks the view against the declared type, reusing that
        // description for its error text.
        target.mEvVouchersFile = (EntryNewView) finder.castView(((View) finder.findRequiredView(source, R.id.ev_vouchers_file, "field 'mEvVouchersFile'")), R.id.ev_vouchers_file, "field 'mEvVouchersFile'");
        target.mEvVouchersCooperation = (EntryNewView) finder.castView(((View) finder.findRequiredView(source, R.id.ev_vouchers_cooperation, "field 'mEvVouchersCooperation'")), R.id.ev_vouchers_cooperation, "field 'mEvVouchersCooperation'");
        target.mEvVouchersEntp = (EntryNewView) finder.castView(((View) finder.findRequiredView(source, R.id.ev_vouchers_entp, "field 'mEvVouchersEntp'")), R.id.ev_vouchers_entp, "field 'mEvVouchersEntp'");
        target.mEvVouchersContract = (EntryNewView) finder.castView(((View) finder.findRequiredView(source, R.id.ev_vouchers_contract, "field 'mEvVouchersContract'")), R.id.ev_vouchers_contract, "field 'mEvVouchersContract'");
        target.mEvCustomerEntp = (EntryNewView) finder.castView(((View) finder.findRequiredView(source, R.id.ev_customer_entp, "field 'mEvCustomerEntp'")), R.id.ev_customer_entp, "field 'mEvCustomerEntp'");
        target.mEvVouchersMoney = (EntryNewView) finder.castView(((View) finder.findRequiredView(source, R.id.ev_vouchers_money, "field 'mEvVouchersMoney'")), R.id.ev_vouchers_money, "field 'mEvVouchersMoney'");
        target.mEvVouchersTime = (EntryNewView) finder.castView(((View) finder.findRequiredView(source, R.id.ev_vouchers_time, "field 'mEvVouchersTime'")), R.id.ev_vouchers_time, "field 'mEvVouchersTime'");
        // The image view is bound the same way as the entry rows, so the activity can read the
        // chosen attachment file from it when validating.
        target.mImageShowView = (ImageShowView) finder.castView(((View) finder.findRequiredView(source, R.id.image_show_view, "field 'mImageShowView'")), R.id.image_show_view, "field 'mImageShowView'");
        target.mTvMoneyCapitalization = (TextView) finder.castView(((View) finder.findRequiredView(source, R.id.tv_money_capitalization, "field 'mTvMoneyCapitalization'")), R.id.tv_money_capitalization, "field 'mTvMoneyCapitalization'");
        target.mLlMoneyCapitalization = (LinearLayout) finder.castView(((View) finder.findRequiredView(source, R.id.ll_money_capitalization, "field 'mLlMoneyCapitalization'")), R.id.ll_money_capitalization, "field 'mLlMoneyCapitalization'");
        target.mLlSubmitBtn = (LinearLayout) finder.castView(((View) finder.findRequiredView(source, R.id.ll_submit_btn, "field 'mLlSubmitBtn'")), R.id.ll_submit_btn, "field 'mLlSubmitBtn'");
        // Here the field name and the id differ: mLlCancelBtn is bound to R.id.ll_cancel, which is
        // the id the activity's onClick switch matches for cancel.
        target.mLlCancelBtn = (LinearLayout) finder.castView(((View) finder.findRequiredView(source, R.id.ll_cancel, "field 'mLlCancelBtn'")), R.id.ll_cancel, "field 'mLlCancelBtn'");
        target.mLlBottom = (LinearLayout) finder.castView(((View) finder.findRequiredView(source, R.id.ll_bottom, "field 'mLlBottom'")), R.id.ll_bottom, "field 'mLlBottom'");
    }

    @Override
    public void unbind(T target) {
        // These lines clear exactly the fields assigned in bind, so a field added to or removed
        // from one method needs the matching change in the other.
        target.mEvVouchersFile = null;
        target.mEvVouchersCooperation = null;
        target.mEvVouchersEntp = null;
        target.mEvVouchersContract = null;
        target.mEvCustomerEntp = null;
        target.mEvVouchersMoney = null;
        target.mEvVouchersTime = null;
        target.mImageShowView = null;
        target.mTvMoneyCapitalization = null;
        target.mLlMoneyCapitalization = null;
        target.mLlSubmitBtn = null;
        target.mLlCancelBtn = null;
        target.mLlBottom = null;
    }
}
