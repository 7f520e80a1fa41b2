/*
 * Static helpers for the home screen. They build and show the top menu popup, build an error or
 * empty view with a reload button, open the enterprise list, and ask for camera permission before
 * opening the scanner. goChooseEntp reads static state held by HomeFragment and IndexHandle.
 */
package com.lorneria.home.handle;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.adapter.BaseRecyclerAdapter;
import com.base.adapter.ListSpacingItemDecoration;
import com.base.base.BaseActivity;
import com.base.utils.ActivityUtils;
import com.base.utils.BtnUtils;
import com.base.utils.ResourcesUtil;
import com.base.utils.toast.ToastUtils;
import com.lorneria.R;
import com.lorneria.common.PermissionUtil;
import com.lorneria.home.adapter.HomePopAdapter;
import com.lorneria.home.fragment.HomeFragment;
import com.lorneria.home.widget.HomeMenuPop;

public class HomeHandle {
    public static View getTopPopView(Context context, BaseRecyclerAdapter.OnItemClickListener listener){
        // Inflated without a parent, and the adapter is attached before the item click listener is
        // set on it.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_home_pop, null);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerview);
        ListSpacingItemDecoration divider = new ListSpacingItemDecoration(0, ResourcesUtil.getDimensionPixelOffset(R.dimen.x_1dp), 0, 0);
        divider.setDividerPadding(ResourcesUtil.getDimensionPixelOffset(R.dimen.x_40dp),0);
        recyclerView.addItemDecoration(divider);
        HomePopAdapter adapter = new HomePopAdapter(recyclerView);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(listener);
        return view;
    }

    public static HomeMenuPop showTopPop(View anchor,View view){
        HomeMenuPop pop = new HomeMenuPop(anchor.getContext(), view);
        // The negative y offset draws the popup 5dp higher than directly below the anchor.
        pop.showAsDropDown(anchor, 0, -ResourcesUtil.getDimensionPixelOffset(R.dimen.x_5dp));
        return pop;
    }

    public static View getCompanyEmptyView(Context context, String errmsg, String btnStr, View.OnClickListener listener){
        View errorView = LayoutInflater.from(context).inflate(R.layout.layout_error, null);
        TextView tvMsg = errorView.findViewById(R.id.error_msg);
        // Null or empty text falls back to the default message; the button text below uses the
        // same rule.
        tvMsg.setText(TextUtils.isEmpty(errmsg)?"加载数据失败":errmsg);
        tvMsg.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                ResourcesUtil.getDrawable(R.mipmap.icon_ticket_info_empty),
                null,
                null);
        // Full width with a fixed 400dp height, using LinearLayout params that suit a LinearLayout
        // parent.
        errorView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResourcesUtil.getDimensionPixelOffset(R.dimen.x_400dp)));
        TextView btn = errorView.findViewById(R.id.btn_reload);
        btn.setWidth(ResourcesUtil.getDimensionPixelOffset(R.dimen.x_140dp));
        btn.setText(TextUtils.isEmpty(btnStr)?"重新加载":btnStr);
        btn.setBackground(ResourcesUtil.getDrawable(R.drawable.shp_bg_orange_cor_5));
        // View.setForeground needs API 23 (M), so older devices get only the background.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            btn.setForeground(ResourcesUtil.getDrawable(R.drawable.rip_fg_white_cor_5));
        }
        btn.setOnClickListener(listener);
        return errorView;
    }

    public static void goChooseEntp(){
        // Navigates only on a non-debounced click with an enterprise selected and more than one
        // choice: two or more cooperation entries, or a single entry whose enterprise list is
        // non-null and not of size 1. For example, one entry with 3 enterprises navigates, while
        // one entry with 1 does not.
        if (BtnUtils.isEffectiveClick() && HomeFragment.mEntpBean != null &&
                IndexHandle.mEntpCoopDatas != null && IndexHandle.mEntpCoopDatas.size() != 0 &&
                !(IndexHandle.mEntpCoopDatas.size() == 1 &&
                        (IndexHandle.mEntpCoopDatas.get(0).getEnterprises() == null || IndexHandle.mEntpCoopDatas.get(0).getEnterprises().size() == 1))){
            // Passes the current enterprise id as mSelectId so the list can mark it.
            ActivityUtils.jumpActivityWith("/app/entp/list").withString("mSelectId", HomeFragment.mEntpBean.getEntpId())
                    .navigation();
        }
    }

    public static void goScan(BaseActivity activity){
        // Granting opens the scanner; cancel and reject only show a toast.
        PermissionUtil.applyPermission(activity, new PermissionUtil.ApplyPermissionCallBack() {
            @Override
            public void onSuccess() {
                ActivityUtils.jumpActivity("/app/scan");
            }

            @Override
            public void onCancel() {
                ToastUtils.show("不授予相机权限会影响APP正常使用");
            }

            @Override
            public void onReject() {
                ToastUtils.show("权限申请失败，请手动设置");
            }
        }, Manifest.permission.CAMERA);
    }
}
