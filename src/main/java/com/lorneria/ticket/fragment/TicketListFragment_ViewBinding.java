/*
 * Connects the fragment to its layout by looking up the banner, list and tab views in the root
 * view, assigning them to the fragment's fields, and sending clicks on all four tabs to the
 * fragment's onClick through debouncing listeners. The fourth tab is only wired for clicks and has
 * no field. unbind reverses this by clearing the fragment's fields and the tabs' listeners, and it
 * can run only once.
 */
package com.lorneria.ticket.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorneria.R;
import com.lorneria.common.widget.ArrowItemLayout;
import com.widget.layout.RefreshRecyclerView;

public class TicketListFragment_ViewBinding implements Unbinder {
    private TicketListFragment target;

    /**
     * The clicked views are kept so unbind can remove their listeners after the fragment's fields
     * are cleared.
     */
    private View popupTab1ClickView;
    private View popupTab2ClickView;
    private View popupTab3ClickView;
    private View popupTab4ClickView;

    public TicketListFragment_ViewBinding(TicketListFragment target, View source) {
        this.target = target;
        target.mTvTopTip = Utils.findRequiredViewAsType(source, R.id.view_top_tip, "field 'mTvTopTip'", TextView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", RefreshRecyclerView.class);
        // Fails with a message naming the field and method if the layout lacks this id, and the
        // cast below fails the same way for a view of another type.
        View popupTab1View = Utils.findRequiredView(source, R.id.popup_tab1, "field 'mPopupTab1' and method 'onClick'");

        target.mPopupTab1 = Utils.castView(popupTab1View, R.id.popup_tab1, "field 'mPopupTab1'", ArrowItemLayout.class);
        popupTab1ClickView = popupTab1View;
        // The debouncing listener ignores a click that arrives too soon after another one, before
        // onClick runs.
        popupTab1View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View popupTab2View = Utils.findRequiredView(source, R.id.popup_tab2, "field 'mPopupTab2' and method 'onClick'");
        target.mPopupTab2 = Utils.castView(popupTab2View, R.id.popup_tab2, "field 'mPopupTab2'", ArrowItemLayout.class);
        popupTab2ClickView = popupTab2View;
        popupTab2View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View popupTab3View = Utils.findRequiredView(source, R.id.popup_tab3, "field 'mPopupTab3' and method 'onClick'");
        target.mPopupTab3 = Utils.castView(popupTab3View, R.id.popup_tab3, "field 'mPopupTab3'", ArrowItemLayout.class);
        popupTab3ClickView = popupTab3View;
        popupTab3View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        popupTab4ClickView = Utils.findRequiredView(source, R.id.popup_tab4, "method 'onClick'");
        popupTab4ClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

    }

    @Override
    public void unbind() {
        TicketListFragment target = this.target;
        // A second unbind throws, because target is set to null the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fragment's view fields are null, which is why its banner animation checks
        // mTvTopTip before using it.
        target.mTvTopTip = null;
        target.mRefresh = null;
        target.mPopupTab1 = null;
        target.mPopupTab2 = null;
        target.mPopupTab3 = null;

        popupTab1ClickView.setOnClickListener(null);
        popupTab1ClickView = null;
        popupTab2ClickView.setOnClickListener(null);
        popupTab2ClickView = null;
        popupTab3ClickView.setOnClickListener(null);
        popupTab3ClickView = null;
        popupTab4ClickView.setOnClickListener(null);
        popupTab4ClickView = null;

    }
}
