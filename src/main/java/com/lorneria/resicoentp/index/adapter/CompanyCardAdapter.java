/*
 * Supplies a ViewPager with one card per company bean, keeping mData and mViews as parallel lists
 * where each slot holds that card's CardView while the pager has it instantiated and null
 * otherwise. instantiateItem inflates and binds a card and records its CardView; destroyItem
 * clears the slot, so getCardViewAt returns null for cards that are off-screen. bind draws one of
 * two cards. A bean with no company name gets a placeholder card. Any other bean gets a
 * status-driven card whose buttons open creation, application, ticketing or detail screens, or ask
 * to delete the company. Screens started through the fragment use request code 1001, so the
 * fragment's result handling sees them.
 */
package com.lorneria.resicoentp.index.adapter;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.company.bean.CompanyBean;
import com.lorneria.resicoentp.dialog.CentreDialog;
import com.lorneria.resicoentp.index.activity.AddNewCompanyActivity;
import com.lorneria.resicoentp.index.activity.ApplyCompanyActivity;
import com.lorneria.resicoentp.index.fragment.TestFragment1;
import com.lorneria.resicoentp.index.presenter.DeleteCompanyPresenter;
import com.lorneria.resicoentp.index.test.CardAdapter;
import com.lorneria.resicoentp.utils.TextViewFonts;

import java.util.ArrayList;
import java.util.List;

public class CompanyCardAdapter extends PagerAdapter implements CardAdapter {

    /**
     * Stays 0 until the first card is instantiated, then holds that card's layout elevation, which
     * is reused for every later card.
     */
    private float mBaseElevation;

    private List<CompanyBean> mData;
    private List<CardView> mViews;
    /**
     * Kept in a field so the confirm listener, created inside the dialog factory call, can cancel
     * the dialog it belongs to.
     */
    private Dialog mMsgDialog;
    /**
     * Only the two-argument constructor creates this; otherwise it is built on the first delete
     * confirmation.
     */
    private DeleteCompanyPresenter mDeleteCompanyPresenter;
    private TestFragment1 mTestFragment1;
    /**
     * Read when the placeholder's create button is clicked, not when the card is bound, so
     * setmCooperationId also affects cards already on screen.
     */
    private String mCooperationId;

    /**
     * Starts with empty lists and no presenter; cards are then added through addCardItem.
     */
    public CompanyCardAdapter(TestFragment1 mTestFragment1) {
        this.mTestFragment1 =mTestFragment1;



        mData =new ArrayList<>();
        mViews =new ArrayList<>();
    }



    public CompanyCardAdapter(TestFragment1 mTestFragment1, List<CompanyBean> data) {

        mDeleteCompanyPresenter=new DeleteCompanyPresenter(mTestFragment1.getContext(),mTestFragment1);
        this. mTestFragment1 =mTestFragment1;

        // The caller's list is kept rather than copied, so later changes to it change getCount;
        // mViews gets one null per bean so both lists start at the same length.
        mData = data;
        mViews = new ArrayList<>();

        for (CompanyBean companyBean : data) {
            mViews.add(null);
        }
    }
    public CompanyBean getCompany(int position){
        return mData.get(position);
    }
    /**
     * Both lists grow together so each index keeps pointing at the same company; as with any
     * PagerAdapter, the pager only counts the new card after notifyDataSetChanged.
     */
    public void addCardItem(CompanyBean company) {
        mViews.add(null);
        mData.add(company);
    }
    /**
     * Linear search by equals that returns the first match or -1; the CompanyBean parameter makes
     * this an overload, so the pager's own getItemPosition(Object) never calls it.
     */
    public int getItemPosition(CompanyBean  company) {
        for(int i=0;i<mData.size();i++){
            if(mData.get(i).equals(company)){
                return i;
            }
        }
        return -1;
    }

    @Override
    public float getBaseElevation() {
        return mBaseElevation;
    }

    @Override
    public CardView getCardViewAt(int position) {
        // A position at or past the end of mViews falls back to slot 0; a slot whose card is not
        // instantiated holds null.
        if(position<mViews.size()){
            return mViews.get(position);
        }
        return mViews.get(0);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the inflated view itself as the key, so an identity comparison
        // is enough.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.item_company_card, container, false);
        container.addView(view);
        bind(mData.get(position), view);
        CardView cardView = (CardView) view.findViewById(R.id.cardView);

        // Only the first card sets the base, so the multiplier is not compounded; e.g. a layout
        // elevation of 2 gives a max elevation of 16 on every card.
        if (mBaseElevation == 0) {
            mBaseElevation = cardView.getCardElevation();
        }

        cardView.setMaxCardElevation(mBaseElevation * 8);
        // Pads with nulls so set() cannot throw when the pager asks for a position beyond mViews,
        // e.g. after mData grew without addCardItem.
        while (mViews.size() <= position) {
            mViews.add(null);
        }
        mViews.set(position, cardView);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // Nulls the slot instead of removing it, so mViews keeps its length and its indexes stay
        // aligned with mData.
        mViews.set(position, null);
    }

    private void bind(CompanyBean item, View view) {
        TextView tv_company_name = (TextView) view.findViewById(R.id.tv_company_name);
        TextView tv_company_status = (TextView) view.findViewById(R.id.tv_company_status);
        TextView tv_corporation_name = (TextView) view.findViewById(R.id.tv_corporation_name);
        TextView tv_company_type = (TextView) view.findViewById(R.id.tv_company_type);
        TextView tv_company_taxtype = (TextView) view.findViewById(R.id.tv_company_taxtype);
        ImageView iv_company_status = (ImageView) view.findViewById(R.id.iv_company_status);
        LinearLayout ll_company_info = (LinearLayout) view.findViewById(R.id.ll_company_info);
        LinearLayout ll_company_un_info = (LinearLayout) view.findViewById(R.id.ll_company_un_info);
        LinearLayout ll_bottom = (LinearLayout) view.findViewById(R.id.ll_bottom);
        LinearLayout ll_cancel = (LinearLayout) view.findViewById(R.id.ll_cancel);
        LinearLayout ll_submit_btn = (LinearLayout) view.findViewById(R.id.ll_submit_btn);
        TextView tv_submit_btn = (TextView) view.findViewById(R.id.tv_submit_btn);
        TextView tv_cancel_btn = (TextView) view.findViewById(R.id.tv_cancel_btn);

        LinearLayout ll_has_company = (LinearLayout) view.findViewById(R.id.ll_has_company);
        LinearLayout ll_not_has_company = (LinearLayout) view.findViewById(R.id.ll_not_has_company);

        // A bean without a company name is drawn as the placeholder card, whose two buttons start
        // company creation or open the service procedure route.
        if (item.getCompanyName()==null){
            //没有公司

            ll_has_company.setVisibility(View.GONE);
            ll_not_has_company.setVisibility(View.VISIBLE);



            tv_cancel_btn.setText("服务流程");
            tv_submit_btn.setText("新建公司");
            ll_submit_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //新建公司
                    Intent intent = new Intent(mTestFragment1.getContext(), AddNewCompanyActivity.class);
                    intent.putExtra("mCooperationId",mCooperationId);
                    // Started from the fragment rather than its context, so the fragment receives
                    // the result for request code 1001.
                    mTestFragment1.startActivityForResult(intent,1001);
                }
            });
            ll_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ARouter.getInstance().build("/com/lorneria/entp/procedure").navigation();
                }
            });
        }else {

            ll_has_company.setVisibility(View.VISIBLE);
            ll_not_has_company.setVisibility(View.GONE);

            tv_corporation_name.setText(item.getLegelPerson());
            tv_company_type.setText(item.getCompanyTypeName());
            tv_company_taxtype.setText(item.getTaxpayerTypeName());
            TextViewFonts.setFonts(tv_company_name);
            tv_company_name.setText(item.getCompanyName());
            tv_company_status.setText(item.getStatusName());
            // Each card is freshly inflated in instantiateItem, so statuses not listed here leave
            // the bottom bar, info blocks and icon as the layout defines them. For 0 and 1000,
            // INVISIBLE hides the info block but keeps its space, unlike GONE.
            switch (item.getStatus()) {
                case 0:
                    ll_bottom.setVisibility(View.VISIBLE);
                    ll_cancel.setVisibility(View.VISIBLE);
                    tv_submit_btn.setText("申请成立");
                    ll_company_info.setVisibility(View.INVISIBLE);
                    ll_company_un_info.setVisibility(View.GONE);
                    iv_company_status.setImageResource(R.mipmap.icon_big_company_status_un);
                    break;
                case 1:
                    ll_company_info.setVisibility(View.GONE);
                    ll_company_un_info.setVisibility(View.VISIBLE);
                    ll_bottom.setVisibility(View.GONE);
                    iv_company_status.setImageResource(R.mipmap.icon_big_company_status_wait);
                    break;
                case 1100:
                    ll_bottom.setVisibility(View.VISIBLE);
                    tv_submit_btn.setText("开票");
                    ll_cancel.setVisibility(View.GONE);
                    ll_company_info.setVisibility(View.VISIBLE);
                    ll_company_un_info.setVisibility(View.GONE);
                    iv_company_status.setImageResource(R.mipmap.icon_big_company_status_over);
                    break;

                case 1000:
                    ll_bottom.setVisibility(View.VISIBLE);
                    ll_cancel.setVisibility(View.GONE);
                    tv_submit_btn.setText("查看审批进度");
                    ll_company_un_info.setVisibility(View.GONE);
                    ll_company_info.setVisibility(View.INVISIBLE);
                    iv_company_status.setImageResource(R.mipmap.icon_big_company_status_ing);
                    break;
            }
            // Deletion is offered only for statuses 0, 1 and 1000. The status is read when the
            // view is clicked, so the bean's value at that moment decides.
            ll_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    switch (item.getStatus()) {
                        case 0:
                        case 1:
                        case 1000:
                            //删除
                            mMsgDialog = CentreDialog.createCentreDialogDialog1(mTestFragment1.getContext(), "您确定删除“" + item.getCompanyName() + "”吗？", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The dialog is closed before deleteCompany is called.
                                    mMsgDialog.cancel();
                                    // Covers adapters built with the one-argument constructor,
                                    // which never create the presenter.
                                    if (mDeleteCompanyPresenter == null) {
                                        mDeleteCompanyPresenter = new DeleteCompanyPresenter(mTestFragment1.getContext(), mTestFragment1);
                                    }
                                    mDeleteCompanyPresenter.deleteCompany(item.getCompanyId());
                                }
                            });
                            mMsgDialog.show();
                            break;
                        default:
                            break;
                    }
                }
            });

                // A tap anywhere on the card routes by status. 0 opens the application screen with
                // mIsDeleteBtn true and 1 does nothing. 1000, 2000, 3000 and 1100 open the details
                // screen, and any other value opens the pass-details screen.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {


                        switch (item.getStatus()) {
                            case 0:
                                ARouter.getInstance().build("/com/lorneria/entp/company/apply")
                                        .withString("mCooperationId",item.getCooperationId())
                                        .withString("mCompanyId",item.getCompanyId())
                                        .withString("mCompanyName",item.getCompanyName())
                                        .withBoolean("mIsDeleteBtn",true).navigation();

                                break;
                            case 1:
                                break;
                            case 1000:
                            case 2000:
                            case 3000:
                            case 1100:
                                ARouter.getInstance().build("/com/lorneria/entp/company/details")
                                        .withString("mCompanyId",item.getCompanyId()).navigation();
                                break;
                            default:

                                ARouter.getInstance().build("/com/lorneria/entp/company/pass/details")
                                        .withString("mCompanyId",item.getCompanyId()).navigation();
                                break;
                        }


                    }
                });
            // The primary button acts by status. 0 opens ApplyCompanyActivity for result 1001 with
            // mIsDeleteBtn false, unlike the card tap, which passes true. 1100 opens ticket
            // application with the taxpayer type name, and 1000 opens details. Other statuses do
            // nothing.
            ll_submit_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    switch (item.getStatus()) {
                        case 0:
                            //申请公司成立
                            Intent intent = new Intent(mTestFragment1.getContext(), ApplyCompanyActivity.class);
                            intent.putExtra("mCooperationId",item.getCooperationId());
                            intent.putExtra("mCompanyId",item.getCompanyId());
                            intent.putExtra("mCompanyName",item.getCompanyName());
                            intent.putExtra("mIsDeleteBtn",false);
                            mTestFragment1.startActivityForResult(intent,1001);
                            break;
                        case 1100:
                            //开始开票
                            ARouter.getInstance().build("/com/lorneria/entp/ticket/apply")
                                    .withString("mCooperationId",item.getCooperationId())
                                    .withString("mCompanyId",item.getCompanyId())
                                    .withString("mCompanyName",item.getCompanyName())
                                    .withString("mCompanyTaxType",item.getTaxpayerTypeName())
                                    .navigation(mTestFragment1.getContext());
                            break;
                        case 1000:
                            //进度详情
                            ARouter.getInstance().build("/com/lorneria/entp/company/details")
                                    .withString("mCompanyId",item.getCompanyId()).navigation(mTestFragment1.getContext());
                            break;
                    }
                }
            });
        }
    }

    /**
     * Must be set before a placeholder card's create button is clicked for the id to reach
     * AddNewCompanyActivity, since it is read at click time.
     */
    public void setmCooperationId(String mCooperationId) {
        this.mCooperationId = mCooperationId;
    }
}
