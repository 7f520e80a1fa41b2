/*
 * Wires an ApplyTicketActivity to its layout. The constructor looks up each required view by id in
 * the source view and assigns ten of them to the activity's fields. It attaches debouncing click
 * listeners to five more views, and all five forward to the activity's onClick. Those click views
 * are kept in fields so that unbind can detach their listeners later. unbind may run only once
 * after construction, because the first call clears the target and a second call throws.
 */
package com.lorneria.ticket.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorneria.R;
import com.lorneria.ticket.view.ApplyAddressInfoView;
import com.lorneria.ticket.view.DetailContractEditView;
import com.lorneria.ticket.view.DetailTicketInfosEditView;
import com.lorneria.ticket.view.ProvementInfoView;
import com.lorneria.ticket.view.TicketInfoView;

public class ApplyTicketActivity_ViewBinding implements Unbinder {

    /**
     * The bound activity. unbind sets it to null, and that null is how a repeated unbind is
     * detected.
     */
    private ApplyTicketActivity target;

    /**
     * Each of these five fields is kept only so that unbind can remove the click listener attached
     * in the constructor.
     */
    private View tvNewTicketView;
    private View tvNewContractView;
    private View tvNewProvementView;
    private View applyTicketView;
    private View tvCompLicenseView;

    /**
     * Binds against the window's decor view, so every id is searched in the whole activity
     * content. The activity's layout must therefore already be set, or the required lookups fail.
     */
    public ApplyTicketActivity_ViewBinding(ApplyTicketActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws if the id is missing, and the typed lookups also throw if the
     * view has another type. The quoted text names the field or method in that error.
     */
    public ApplyTicketActivity_ViewBinding(ApplyTicketActivity target, View source) {
        this.target = target;

        target.mTvCompName = Utils.findRequiredViewAsType(source, R.id.apply_comp_name, "field 'mTvCompName'", TextView.class);
        target.mTvCompTaxpayer = Utils.findRequiredViewAsType(source, R.id.tv_comp_taxpayer_type, "field 'mTvCompTaxpayer'", TextView.class);
        target.mTvTicketTip = Utils.findRequiredViewAsType(source, R.id.tv_ticket, "field 'mTvTicketTip'", TextView.class);
        target.mTvContractTip = Utils.findRequiredViewAsType(source, R.id.tv_contract, "field 'mTvContractTip'", TextView.class);
        target.mTvProvementTip = Utils.findRequiredViewAsType(source, R.id.tv_provement, "field 'mTvProvementTip'", TextView.class);
        target.mTiecktInfoView = Utils.findRequiredViewAsType(source, R.id.ticket_info, "field 'mTiecktInfoView'", TicketInfoView.class);
        target.mTicketsView = Utils.findRequiredViewAsType(source, R.id.ticket_infos_data, "field 'mTicketsView'", DetailTicketInfosEditView.class);
        target.mContractView = Utils.findRequiredViewAsType(source, R.id.contract_img_infos_data, "field 'mContractView'", DetailContractEditView.class);
        target.mProvementView = Utils.findRequiredViewAsType(source, R.id.provement_infos_data, "field 'mProvementView'", ProvementInfoView.class);
        target.mAaivAddress = Utils.findRequiredViewAsType(source, R.id.aaiv_address, "field 'mAaivAddress'", ApplyAddressInfoView.class);
        // One local is reused for every clickable view, so each view is saved to its own field
        // before the next lookup overwrites it.
        View view;
        view = Utils.findRequiredView(source, R.id.tv_new_ticket, "method 'onClick'");
        tvNewTicketView = view;
        // DebouncingOnClickListener ignores a repeat click that arrives before the previous one
        // has been handed off, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_new_contract, "method 'onClick'");
        tvNewContractView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_new_provement, "method 'onClick'");
        tvNewProvementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.apply_ticket, "method 'onClick'");
        applyTicketView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_comp_license, "method 'onClick'");
        tvCompLicenseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies the target locally so the field can be cleared first. A later call then sees null
        // and throws.
        ApplyTicketActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the activity's view fields drops its references to the layout's views.
        target.mTvCompName = null;
        target.mTvCompTaxpayer = null;
        target.mTvTicketTip = null;
        target.mTvContractTip = null;
        target.mTvProvementTip = null;
        target.mTiecktInfoView = null;
        target.mTicketsView = null;
        target.mContractView = null;
        target.mProvementView = null;
        target.mAaivAddress = null;

        // Each listener is removed before its field is nulled, because the field is the only
        // handle this object keeps to that view.
        tvNewTicketView.setOnClickListener(null);
        tvNewTicketView = null;
        tvNewContractView.setOnClickListener(null);
        tvNewContractView = null;
        tvNewProvementView.setOnClickListener(null);
        tvNewProvementView = null;
        applyTicketView.setOnClickListener(null);
        applyTicketView = null;
        tvCompLicenseView.setOnClickListener(null);
        tvCompLicenseView = null;
    }
}
