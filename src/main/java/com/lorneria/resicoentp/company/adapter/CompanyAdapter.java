/*
 * Binds CompanyBean entries into RecyclerView rows inflated from item_my_company_list. Each row
 * shows the company name, plus a hint text and a right arrow chosen by the entry's status code.
 * The list and inflater are inherited from BaseRvAdapter. A row tap reaches the one listener set
 * through setItemClickListener, and only when BtnUtils.isFastClick() returns true. Rows are
 * recycled, so each bind rewrites the arrow image and the per-status views.
 */
package com.lorneria.resicoentp.company.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.base.adapter.BaseRvAdapter;
import com.lorneria.resicoentp.company.bean.CompanyBean;
import com.lorneria.resicoentp.utils.BtnUtils;

import java.util.List;

public class CompanyAdapter extends BaseRvAdapter<CompanyBean> {

    /**
     * Null until setItemClickListener is called, and row taps do nothing while it is null.
     */
    private OnItemClickListener<CompanyBean> mItemClickListener;

    public CompanyAdapter(@NonNull Context context, @NonNull List<CompanyBean> list) {
        super(context, list);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so the row's layout parameters are resolved against it.
        View view = mInflater.inflate(R.layout.item_my_company_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        final CompanyBean companyBean = list.get(position);
        viewHolder.infoTv.setText(companyBean.getCompanyName());
        // Reset on every bind because status 1 clears this drawable, so a recycled holder that
        // last showed status 1 would otherwise keep an empty arrow.
        viewHolder.arrowsIv.setImageResource(R.mipmap.icon_arrow_right);
        int status = companyBean.getStatus();
        // Statuses 0, 4, 5, 1100, 2000 and 3000 clear the hint and show the arrow, 1 shows fixed
        // text and uses GONE so the arrow takes no space, and 1000 shows the node name. Any other
        // value matches no case, so hint and visibility stay as the recycled holder last had them.
        switch (status) {
            case 0:
                viewHolder.tvEntryHint.setText("");
                viewHolder.arrowsIv.setVisibility(View.VISIBLE);
                break;
            case 1://待成立
                viewHolder.tvEntryHint.setText("待成立");
                viewHolder.arrowsIv.setImageDrawable(null);
                viewHolder.arrowsIv.setVisibility(View.GONE);
                break;
            case 4:
                viewHolder.tvEntryHint.setText("");
                viewHolder.arrowsIv.setVisibility(View.VISIBLE);
                break;
            case 5:
                viewHolder.tvEntryHint.setText("");
                viewHolder.arrowsIv.setVisibility(View.VISIBLE);
                break;
            case 1000:
                viewHolder.tvEntryHint.setText(companyBean.getNodeName());
                viewHolder.arrowsIv.setVisibility(View.VISIBLE);
                break;
            case 1100:
                viewHolder.tvEntryHint.setText("");
                viewHolder.arrowsIv.setVisibility(View.VISIBLE);
                break;
            case 2000:
                viewHolder.tvEntryHint.setText("");
                viewHolder.arrowsIv.setVisibility(View.VISIBLE);
                break;
            case 3000:
                viewHolder.tvEntryHint.setText("");
                viewHolder.arrowsIv.setVisibility(View.VISIBLE);
                break;
        }
        // A fresh listener per bind captures this position's companyBean, and that object is what
        // the click passes on.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null && BtnUtils.isFastClick()) {
                    mItemClickListener.onItemClick(v, companyBean);
                }
            }
        });
    }

    /**
     * Replaces any earlier listener, and because it is read at click time, rows bound before this
     * call use the new one.
     */
    public void setItemClickListener(OnItemClickListener<CompanyBean> itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView infoTv;
        private ImageView arrowsIv;
        private TextView tvEntryHint;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            arrowsIv = itemView.findViewById(R.id.iv_entry_arrows);
            infoTv = itemView.findViewById(R.id.tv_entry_info);
            tvEntryHint = itemView.findViewById(R.id.tv_entry_hint);
        }
    }


}
