/*
 * Builds pieces of the company screens: a filter popup list, status colors, and the detail section
 * views for one company. getTitleSelectView inflates the popup and fills it from getTitleDatas,
 * which reads the static IndexHandle.mEntpCoopDatas list, so that list must be filled before the
 * popup is built or the popup is empty. getStatusColor and getStatusColorId share one
 * status-to-color mapping. getDtlViews picks which section views to create from the company's
 * status code and adds them in a fixed order per status, using isCancelFile to decide on the
 * cancellation proof section.
 */
package com.lorneria.company.handle;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.base.adapter.BaseRecyclerAdapter;
import com.base.adapter.ListSpacingItemDecoration;
import com.base.utils.ResourcesUtil;
import com.base.utils.StringUtil;
import com.lorneria.R;
import com.lorneria.common.widget.pop.SelectPopAdapter;
import com.lorneria.company.bean.CancelFile;
import com.lorneria.company.bean.CompanyDetailBean;
import com.lorneria.company.enums.CompanyStatusEnum;
import com.lorneria.company.view.DetailBankOpenView;
import com.lorneria.company.view.DetailBaseInfoView;
import com.lorneria.company.view.DetailBizLicenseView;
import com.lorneria.company.view.DetailCancelProveView;
import com.lorneria.company.view.DetailCheckProgressView;
import com.lorneria.company.view.DetailTaxTypeView;
import com.lorneria.company.view.DetailTopInfoView;
import com.lorneria.home.bean.EntpCoopBean;
import com.lorneria.home.handle.IndexHandle;

import java.util.ArrayList;
import java.util.List;

/**
 * 公司信息 逻辑处理类
 */
public class CompHandle {
    /**
     * 标题选择 view
     */
    public static View getTitleSelectView(Context activity, BaseRecyclerAdapter.OnItemClickListener itemClickListener) {
        // Inflated without a parent; the caller attaches the returned view.
        View view = LayoutInflater.from(activity)
                .inflate(R.layout.layout_pop_list, null);
        RecyclerView listView = view.findViewById(R.id.recyclerview);
        List<EntpCoopBean> list = getTitleDatas();
        SelectPopAdapter adapter = new SelectPopAdapter(listView, list);
        listView.setAdapter(adapter);
        // Row spacing comes from dimension resources (10dp, 1dp, 10dp, 0). The click listener
        // below also receives position 0, which is the prepended '全部' row whenever the shared list
        // is non-empty.
        listView.addItemDecoration(new ListSpacingItemDecoration(ResourcesUtil.getDimensionPixelOffset(R.dimen.x_10dp),
                ResourcesUtil.getDimensionPixelOffset(R.dimen.x_1dp),
                ResourcesUtil.getDimensionPixelOffset(R.dimen.x_10dp), 0));
        adapter.setOnItemClickListener(itemClickListener);
        return view;
    }

    /**
     * Copies the shared entries into a fresh list, so the insert below leaves
     * IndexHandle.mEntpCoopDatas unchanged. A null or empty source gives an empty list with no
     * '全部' row. Otherwise a bean with only its customer name set to '全部' goes in at index 0, so 3
     * shared entries give 4 rows.
     */
    public static List<EntpCoopBean> getTitleDatas() {
        List<EntpCoopBean> list = new ArrayList<>();
        if (IndexHandle.mEntpCoopDatas == null || IndexHandle.mEntpCoopDatas.size() == 0) {

        } else {
            list.addAll(IndexHandle.mEntpCoopDatas);
            if (list.size() > 0) {
                EntpCoopBean bean = new EntpCoopBean();
                bean.setCustomerName("全部");
                list.add(0, bean);
            }
        }
        return list;
    }

    /**
     * 设置状态颜色
     */
    public static int getStatusColor(int status) {
        // The int argument is compared with the unboxed enum codes: 2 gives orange, 3 green, 7
        // pink and 5 blue_water. Codes 0, 1, 4 and 6 and any unknown code fall through to
        // gray_light.
        if (status == CompanyStatusEnum.ESTABLISHING.getStatus()) {
            return ResourcesUtil.getColor(R.color.orange);
        }
        if (status == CompanyStatusEnum.ESTABLISHED.getStatus()) {
            return ResourcesUtil.getColor(R.color.green);
        }
        if (status == CompanyStatusEnum.NOT_PASS.getStatus()) {
            return ResourcesUtil.getColor(R.color.pink);
        }
        if (status == CompanyStatusEnum.CANCELING.getStatus()) {
            return ResourcesUtil.getColor(R.color.blue_water);
        }
        return ResourcesUtil.getColor(R.color.gray_light);
    }

    /**
     * 设置状态颜色
     */
    public static int getStatusColorId(int status) {
        // Same mapping as getStatusColor, but returns the color resource id instead of the
        // resolved color; edit both methods together so they stay consistent.
        if (status == CompanyStatusEnum.ESTABLISHING.getStatus()) {
            return R.color.orange;
        }
        if (status == CompanyStatusEnum.ESTABLISHED.getStatus()) {
            return R.color.green;
        }
        if (status == CompanyStatusEnum.NOT_PASS.getStatus()) {
            return R.color.pink;
        }
        if (status == CompanyStatusEnum.CANCELING.getStatus()) {
            return R.color.blue_water;
        }
        return R.color.gray_light;
    }

    /**
     * 获取详情数据
     */
    public static List<View> getDtlViews(int from, CompanyDetailBean bean, Context context) {
        // The result is never null: a null bean, or a status outside the four branches below such
        // as 0 or 1, yields an empty list.
        List<View> viewList = new ArrayList<>();
        if (bean == null) {
            return viewList;
        }
        // Establishing: base info always comes first. License and bank follow only when present,
        // and tax only when the list is non-null and non-empty. Then comes the cancellation proof
        // when files exist, and last the review progress chart built from the diagram's children.
        if (bean.getCompanyStatus().getValue().equals(CompanyStatusEnum.ESTABLISHING.getStatus())) {//成立中
            viewList.add(new DetailBaseInfoView(context).setData(bean));
            if (bean.getLicence() != null) {
                viewList.add(new DetailBizLicenseView(context).setData(bean.getLicence()));
            }
            if (bean.getBank() != null) {
                viewList.add(new DetailBankOpenView(context).setData(bean.getBank()));
            }
            if (bean.getTaxation() != null && bean.getTaxation().size() > 0) {
                viewList.add(new DetailTaxTypeView(context).setData(bean.getTaxation()));
            }
            if (isCancelFile(bean.getCancelCertificate())) {
                viewList.add(new DetailCancelProveView(context).setData(bean.getCancelCertificate()));
            }
            viewList.add(new DetailCheckProgressView(context).setFlowChartData(bean.getDiagram().getChildren()));
        } else if (bean.getCompanyStatus().getValue()
                .equals(CompanyStatusEnum.CANCELED.getStatus())
                || bean.getCompanyStatus().getValue()
                .equals(CompanyStatusEnum.ESTABLISHED.getStatus())) {//已注销/已成立
            // Established or canceled: the four core sections are added with no null checks, so
            // setData receives whatever the bean holds. No progress chart is added.
            viewList.add(new DetailBaseInfoView(context).setData(bean));
            viewList.add(new DetailBizLicenseView(context).setData(bean.getLicence()));
            viewList.add(new DetailBankOpenView(context).setData(bean.getBank()));
            viewList.add(new DetailTaxTypeView(context).setData(bean.getTaxation()));
            if (isCancelFile(bean.getCancelCertificate())) {
                viewList.add(new DetailCancelProveView(context).setData(bean.getCancelCertificate()));
            }
        } else if (bean.getCompanyStatus().getValue()
                .equals(CompanyStatusEnum.NOT_PASS.getStatus())) {//不通过
            // Not passed and no id: only the top summary is shown, titled with the base names
            // joined by commas, so names A and B become "A,B".
            if (TextUtils.isEmpty(bean.getId())) {
                viewList.add(new DetailTopInfoView(context)
                        .setCompanyData(bean)
                        .setCompanyName(StringUtil.nullToDefaultStr(StringUtil.list2Str(bean.getBase().getNames(), ","))));
            } else {
                // Not passed with an id: the top summary comes first, then the same sections as
                // the establishing branch. Here tax is added whenever the list is non-null, even
                // if it is empty.
                viewList.add(new DetailTopInfoView(context).setCompanyData(bean));
                viewList.add(new DetailBaseInfoView(context).setData(bean));
                if (bean.getLicence() != null) {
                    viewList.add(new DetailBizLicenseView(context).setData(bean.getLicence()));
                }
                if (bean.getBank() != null) {
                    viewList.add(new DetailBankOpenView(context).setData(bean.getBank()));
                }
                if (bean.getTaxation() != null) {
                    viewList.add(new DetailTaxTypeView(context).setData(bean.getTaxation()));
                }
                if (isCancelFile(bean.getCancelCertificate())) {
                    viewList.add(new DetailCancelProveView(context).setData(bean.getCancelCertificate()));
                }
                viewList.add(new DetailCheckProgressView(context).setFlowChartData(bean.getDiagram().getChildren()));
            }
        } else if (bean.getCompanyStatus().getValue()
                .equals(CompanyStatusEnum.CANCELING.getStatus())
                || bean.getCompanyStatus().getValue()
                .equals(CompanyStatusEnum.WAIT_CANCEL.getStatus())) {//注销中/待注销
            // Waiting for or in cancellation: like the established branch plus the progress chart.
            // For example, status 4 with a non-empty certificate list gives six views: base,
            // license, bank, tax, cancel proof and progress.
            viewList.add(new DetailBaseInfoView(context).setData(bean));
            viewList.add(new DetailBizLicenseView(context).setData(bean.getLicence()));
            viewList.add(new DetailBankOpenView(context).setData(bean.getBank()));
            viewList.add(new DetailTaxTypeView(context).setData(bean.getTaxation()));
            if (isCancelFile(bean.getCancelCertificate())) {
                viewList.add(new DetailCancelProveView(context).setData(bean.getCancelCertificate()));
            }
            viewList.add(new DetailCheckProgressView(context).setFlowChartData(bean.getDiagram().getChildren()));
        }
        return viewList;
    }

    /**
     * True only for a non-null list with at least one file; null and empty both leave out the
     * cancellation proof section.
     */
    private static boolean isCancelFile(List<CancelFile> cancelFiles) {
        return cancelFiles != null && cancelFiles.size() > 0;
    }
}
