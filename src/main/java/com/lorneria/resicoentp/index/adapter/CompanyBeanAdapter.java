/*
 * Lists companies as cards whose icon, colours, action button and tap target depend on the integer
 * status of each CompanyBean. Tapping a card opens a detail or application screen through ARouter.
 * The button hands the bean to an external listener. The delete icon asks for confirmation before
 * calling DeleteCompanyPresenter. Deletion can only run after setRefreshCompanyView has created
 * the presenter, which reports to that same view.
 */
package com.lorneria.resicoentp.index.adapter;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.base.adapter.BaseRvAdapter;
import com.lorneria.resicoentp.company.bean.CompanyBean;
import com.lorneria.resicoentp.dialog.CentreDialog;
import com.lorneria.resicoentp.index.presenter.DeleteCompanyPresenter;
import com.lorneria.resicoentp.index.view.RefreshCompanyView;
import com.lorneria.resicoentp.utils.TextViewFonts;

import java.util.List;

public class CompanyBeanAdapter extends BaseRvAdapter<CompanyBean> {

    /**
     * Null until setRefreshCompanyView is called; while it is null, confirming a delete only
     * closes the dialog.
     */
    private DeleteCompanyPresenter mDeleteCompanyPresenter;
    private RefreshCompanyView refreshCompanyView;
    private String mCooperationId;
    private OnItemClickListener<CompanyBean> mItemClickListener;
    /**
     * Holds the most recently created delete dialog so its confirm button can close it; one field
     * is shared by all rows.
     */
    private Dialog mMsgDialog;

    public CompanyBeanAdapter(Context context, List<CompanyBean> list) {
        super(context, list);
    }

    public void setRefreshCompanyView(RefreshCompanyView refreshCompanyView) {
        this.refreshCompanyView = refreshCompanyView;
        // Each call builds a new presenter bound to the given view.
        mDeleteCompanyPresenter = new DeleteCompanyPresenter(context, refreshCompanyView);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_company_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        final ViewHolder holder = (ViewHolder) viewHolder;
        final CompanyBean companyBean = list.get(i);
        holder.tvCompanyName.setText(companyBean.getCompanyName());
        TextViewFonts.setFonts(holder.tvCompanyName);
        // A null legal person leaves the field blank instead of showing the label prefix followed
        // by "null".
        if (companyBean.getLegelPerson() != null) {
            holder.tvLegalPerson.setText("法人：" + companyBean.getLegelPerson());
        } else {
            holder.tvLegalPerson.setText(companyBean.getLegelPerson());
        }
        holder.tvCompanyStatus.setText(companyBean.getStatusName());
        // 1000 shares its branch with default, so any status other than 1100, 0 or 1, such as
        // 2000, gets the same icon, colour and button text as 1000. The delete icon shows only for
        // 0, the legal person line only for 1100, and status 1 hides the button.
        switch (companyBean.getStatus()) {
            case 1000:
            default:
                holder.ivCompanyStatus.setImageResource(R.mipmap.icon_company_status_ing);
                holder.tvCompanyStatus.setTextColor(context.getResources().getColor(R.color.text_fca));
                holder.ivDeleteCompany.setVisibility(View.GONE);
                holder.tvBtn.setVisibility(View.VISIBLE);
                holder.tvBtn.setText("审批进度");
                holder.tvLegalPerson.setVisibility(View.GONE);
                break;
            case 1100:
                holder.ivCompanyStatus.setImageResource(R.mipmap.icon_company_status_over);
                holder.tvCompanyStatus.setTextColor(context.getResources().getColor(R.color.text_79b));
                holder.ivDeleteCompany.setVisibility(View.GONE);
                holder.tvBtn.setVisibility(View.VISIBLE);
                holder.tvBtn.setText("开票");
                holder.tvLegalPerson.setVisibility(View.VISIBLE);
                break;
            case 0:
                holder.ivCompanyStatus.setImageResource(R.mipmap.icon_company_status_un);
                holder.tvCompanyStatus.setTextColor(context.getResources().getColor(R.color.text_9e9));
                holder.ivDeleteCompany.setVisibility(View.VISIBLE);
                holder.tvBtn.setVisibility(View.VISIBLE);
                holder.tvBtn.setText("申请成立");
                holder.tvLegalPerson.setVisibility(View.GONE);
                break;
            case 1:
                holder.ivCompanyStatus.setImageResource(R.mipmap.icon_company_status_wait);
                holder.tvCompanyStatus.setTextColor(context.getResources().getColor(R.color.text_777));
                holder.ivDeleteCompany.setVisibility(View.GONE);
                holder.tvBtn.setVisibility(View.GONE);
                holder.tvLegalPerson.setVisibility(View.GONE);
                break;
        }
        // The route depends on status again but with a different grouping: 1000, 1100, 2000 and
        // 3000 open the details route; 0 opens the apply route with the ids, name and delete flag;
        // 1 does nothing; any other value opens the pass-details route. For example, status 500
        // looks like 1000 in the list but opens the pass-details route.
        holder.itemView.setOnClickListener(new View.OnClickListener() {//跳转详情
            @Override
            public void onClick(View v) {
                switch (companyBean.getStatus()) {
                    case 3000:
                    case 2000:
                    case 1000:
                    case 1100:
                        ARouter.getInstance().build("/com/lorneria/entp/company/details")
                                .withString("mCompanyId", companyBean.getCompanyId()).navigation();
                        break;
                    case 0:
                        ARouter.getInstance().build("/com/lorneria/entp/company/apply")
                                .withString("mCooperationId", companyBean.getCooperationId())
                                .withString("mCompanyId", companyBean.getCompanyId())
                                .withString("mCompanyName", companyBean.getCompanyName())
                                .withBoolean("mIsDeleteBtn", true).navigation();
                        break;
                    case 1:
                        break;
                    default:
                        ARouter.getInstance().build("/com/lorneria/entp/company/pass/details")
                                .withString("mCompanyId", companyBean.getCompanyId()).navigation();
                }
            }
        });
        // mItemClickListener is read at tap time, so it may be set after binding; with none set
        // the button does nothing.
        holder.tvBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(v, companyBean);
                }
            }
        });
        holder.ivDeleteCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The confirm handler closes the dialog first and deletes only when both the
                // presenter and the refresh view exist.
                mMsgDialog = CentreDialog.createCentreDialogDialog1(
                        context, "您确定删除“" + companyBean.getCompanyName() + "”吗？", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mMsgDialog.cancel();
                                if (mDeleteCompanyPresenter != null && refreshCompanyView != null) {
                                    mDeleteCompanyPresenter.deleteCompany(companyBean.getCompanyId());
                                }
                            }
                        });
                mMsgDialog.show();
            }
        });
    }

    public void setItemClickListener(OnItemClickListener<CompanyBean> listener) {
        this.mItemClickListener = listener;
    }

    /**
     * Looks up each row's views once, when the holder is created, so binding does not search the
     * layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvBtn;
        private ImageView ivCompanyStatus;
        private TextView tvLegalPerson;
        private ImageView ivDeleteCompany;
        private TextView tvCompanyName;
        private TextView tvCompanyStatus;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvBtn = itemView.findViewById(R.id.tv_btn);
            ivCompanyStatus = itemView.findViewById(R.id.iv_company_status);
            tvLegalPerson = itemView.findViewById(R.id.tv_legal_person);
            ivDeleteCompany = itemView.findViewById(R.id.iv_delete_company);
            tvCompanyName = itemView.findViewById(R.id.tv_company_name);
            tvCompanyStatus = itemView.findViewById(R.id.tv_company_status);
        }
    }
}
