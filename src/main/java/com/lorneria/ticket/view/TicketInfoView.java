/*
 * Collects the basic invoice-application fields: a picked invoice type, payee, reviewer and drawer
 * names, receiving email and mobile, and a remark. setBaseData supplies the type list and caches
 * it under "InvoiceTypeEnum" so a picker can later be built from the cache. Every selection goes
 * through controlViewByType, which stores the value in the type row's tag and notifies both change
 * listeners. setCacheData and setTicketDtlData prefill rows. verifyData validates the rows and
 * copies them into a ReqApplyTicketBean, and setEnabled locks or unlocks all rows together.
 */
package com.lorneria.ticket.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.base.utils.ResourcesUtil;
import com.base.utils.SPUtils;
import com.base.utils.TextStyleUtil;
import com.base.utils.toast.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.lorneria.R;
import com.lorneria.common.activity.base.IBSTATitleInterface;
import com.lorneria.common.bean.ValueLabelBean;
import com.lorneria.ticket.bean.InvoiceDtlBean;
import com.lorneria.ticket.bean.ReqApplyTicketBean;
import com.widget.item.MulItemConstraintLayout;
import com.widget.picker.PickerUtils;
import com.widget.picker.picker.SinglePicker;

import java.util.ArrayList;
import java.util.List;

public class TicketInfoView extends LinearLayout implements View.OnClickListener, IBSTATitleInterface {


    private MulItemConstraintLayout mTicketType;
    private MulItemConstraintLayout mTicketReceive;
    private MulItemConstraintLayout mTicketCheck;
    private MulItemConstraintLayout mTicketOpen;
    private MulItemConstraintLayout mReceiveEmail;
    private MulItemConstraintLayout mReceiveMobile;

    private EditText mEtSpecial;

    /**
     * Built on first need by initPicker and then reused. It stays null while no type list has been
     * given or cached, and then tapping the type row shows nothing.
     */
    private SinglePicker mPicker;
    private DataChangeListener mListener;
    private DataChangeListener2 mListener2;

    public TicketInfoView(Context context) {
        super(context);
        init();
    }

    public TicketInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TicketInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_ticket_info, this, true);
        mTicketType = findViewById(R.id.ticket_type);
        mTicketReceive = findViewById(R.id.ticket_receive_person);
        // The question-mark icon marks each person label as tappable; a tap shows a sample picture
        // for that field in a dialog.
        mTicketReceive.getTvLeft().setCompoundDrawablesRelativeWithIntrinsicBounds(null,null, ResourcesUtil.getDrawable(R.mipmap.icon_mark_question),null);
        mTicketReceive.getTvLeft().setOnClickListener(v -> showPopPic(R.mipmap.bg_pic_receive));
        mTicketCheck = findViewById(R.id.ticket_check_person);
        mTicketCheck.getTvLeft().setCompoundDrawablesRelativeWithIntrinsicBounds(null,null, ResourcesUtil.getDrawable(R.mipmap.icon_mark_question),null);
        mTicketCheck.getTvLeft().setOnClickListener(v -> showPopPic(R.mipmap.bg_pic_check));

        mTicketOpen = findViewById(R.id.ticket_open_person);
        mTicketOpen.getTvLeft().setCompoundDrawablesRelativeWithIntrinsicBounds(null,null, ResourcesUtil.getDrawable(R.mipmap.icon_mark_question),null);
        mTicketOpen.getTvLeft().setOnClickListener(v -> showPopPic(R.mipmap.bg_pic_open));
        mReceiveEmail = findViewById(R.id.ticket_receive_email);
        mReceiveMobile = findViewById(R.id.ticket_receive_mobile);
        mEtSpecial = findViewById(R.id.remark);
        mTicketType.setOnClickListener(this);
        initStyle();
    }

    /**
     * Each call builds and shows a new Dialog whose only content is the image.
     */
    private void showPopPic(int id) {
        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(id);
        Dialog dialog = new Dialog(getContext());
        dialog.setContentView(imageView);
        dialog.show();
    }

    /**
     * The asterisk is only coloured here, but verifyData treats a label starting with "*" as
     * required, so the asterisk in the layout text also acts as the required flag.
     */
    private void initStyle() {
        TextStyleUtil.setTextColor(mTicketType.getTvLeft(), "*", R.color.color_asterisk);
        TextStyleUtil.setTextColor(mTicketReceive.getTvLeft(), "*", R.color.color_asterisk);
        TextStyleUtil.setTextColor(mTicketCheck.getTvLeft(), "*", R.color.color_asterisk);
        TextStyleUtil.setTextColor(mTicketOpen.getTvLeft(), "*", R.color.color_asterisk);
        TextStyleUtil.setTextColor(mReceiveEmail.getTvLeft(), "*", R.color.color_asterisk);
        TextStyleUtil.setTextColor(mReceiveMobile.getTvLeft(), "*", R.color.color_asterisk);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ticket_type:
                // Building with null reads the cached list. If nothing is cached, mPicker stays
                // null and the tap is ignored, and the next tap tries again.
                if (mPicker == null) {
                    initPicker(null);
                }
                if (mPicker != null) {
                    mPicker.show();
                }
                break;
        }
    }

    /**
     * Writes each value into bean as it passes, so on failure the fields checked earlier are
     * already set. Email and mobile are read after the person fields.
     */
    public boolean verifyData(ReqApplyTicketBean bean) {
        // Only controlViewByType sets this tag, to the picked item's Integer value, so a null tag
        // means no type has been chosen.
        if (mTicketType.getTag() == null) {
            ToastUtils.show("请选择发票类型");
            return false;
        } else {
            bean.setInvoiceType((Integer) mTicketType.getTag());
        }

        // A row is required only while its label starts with "*"; without the asterisk an empty
        // value passes and is stored.
        if (mTicketReceive.getTvLeft().getText().toString().startsWith("*") &&
                TextUtils.isEmpty(mTicketReceive.getMainWidgetText())) {
            ToastUtils.show("请输入收款人");
            return false;
        } else {
            bean.setPayee(mTicketReceive.getMainWidgetText());
        }

        if (mTicketCheck.getTvLeft().getText().toString().startsWith("*") &&
                TextUtils.isEmpty(mTicketCheck.getMainWidgetText())) {
            ToastUtils.show("请输入复核人");
            return false;
        } else {
            bean.setReviewer(mTicketCheck.getMainWidgetText());
        }

        if (mTicketOpen.getTvLeft().getText().toString().startsWith("*") &&
                TextUtils.isEmpty(mTicketOpen.getMainWidgetText())) {
            ToastUtils.show("请输入开票人");
            return false;
        } else {
            bean.setDrawer(mTicketOpen.getMainWidgetText());
        }

        if (mReceiveEmail.getTvLeft().getText().toString().startsWith("*") &&
                TextUtils.isEmpty(mReceiveEmail.getMainWidgetText())) {
            ToastUtils.show("请输入接收邮箱");
            return false;
        } else {
            bean.setEmail(mReceiveEmail.getMainWidgetText());
        }

        if (mReceiveMobile.getTvLeft().getText().toString().startsWith("*") &&
                TextUtils.isEmpty(mReceiveMobile.getMainWidgetText())) {
            ToastUtils.show("请输入接收手机号");
            return false;
        } else {
            bean.setTel(mReceiveMobile.getMainWidgetText());
        }

        // This check runs after all rows are stored, so bean already holds them even if it fails.
        // TextUtils.equals also treats two empty or two null names as equal, so blank reviewer and
        // drawer end here too.
        if (TextUtils.equals(bean.getReviewer(), bean.getDrawer())) {
            ToastUtils.show("开票人和复核人不能相同");
            return false;
        }

        bean.setSpecialNeeds(mEtSpecial.getText().toString().trim());

        return true;
    }

    /**
     * A null or empty list falls back to the list cached under "InvoiceTypeEnum"; a non-empty list
     * replaces the cache first. The picker is created once, with its pick callback bound to
     * controlViewByType, and later calls only swap its items. The view's context must be an
     * Activity for the cast.
     */
    private void initPicker(List<ValueLabelBean<Integer>> datas) {
        List<ValueLabelBean<Integer>> list = new ArrayList<>();

        if (datas == null || datas.size() == 0) {
            list = (List<ValueLabelBean<Integer>>) SPUtils.getObject("InvoiceTypeEnum", new TypeToken<ArrayList<ValueLabelBean<Integer>>>() {}.getType());
        } else {
            SPUtils.putObject("InvoiceTypeEnum", datas);
            list = datas;
        }

        if (list!= null && list.size() > 0) {
            if (mPicker == null) {
                mPicker = PickerUtils.initSinglePicker((Activity) getContext(), "请选择发票类型", list);
                mPicker.setOnItemPickListener(new SinglePicker.OnItemPickListener<ValueLabelBean<Integer>>() {
                    @Override
                    public void onItemPicked(int index, ValueLabelBean<Integer> item) {
                        controlViewByType(item);
                    }
                });
            } else {
                mPicker.setItems(list);
            }
        }
    }

    /**
     * User picks, setBaseData and setTicketDtlData all come through here, so listeners also fire
     * for selections made in code. A null item changes nothing.
     */
    private void controlViewByType(ValueLabelBean<Integer> item) {

        if (item == null) {
            return;
        }

        mTicketType.setTag(item.getValue());
        mTicketType.setText(item.getLabel());
        if (mListener != null) {
            mListener.onTicketTypeChange(item);
        }
        if (mListener2 != null) {
            mListener2.onTicketTypeChange2(item);
        }
    }

    /**
     * Preselects the last item; for example, with three types the third becomes current and both
     * listeners are told. A null or empty list only refreshes the picker from the cache.
     */
    public void setBaseData(List<ValueLabelBean<Integer>> datas) {
        initPicker(datas);
        if (datas != null && datas.size() > 0) {
            controlViewByType(datas.get(datas.size() - 1));
        }
    }

    /**
     * Fills only the person and contact rows; the type and remark stay as they are.
     */
    public void setCacheData(ReqApplyTicketBean reqApplyTicketBean) {
        if (reqApplyTicketBean != null) {
            mTicketReceive.setText(reqApplyTicketBean.getPayee());
            mTicketCheck.setText(reqApplyTicketBean.getReviewer());
            mTicketOpen.setText(reqApplyTicketBean.getDrawer());
            mReceiveEmail.setText(reqApplyTicketBean.getEmail());
            mReceiveMobile.setText(reqApplyTicketBean.getTel());
        }
    }

    /**
     * Requires the type row's layout params to be LinearLayout.LayoutParams. The margin is changed
     * in place and shows on the next layout pass.
     */
    public void hideTopDivider() {
        ((LayoutParams) mTicketType.getLayoutParams()).topMargin = 0;
    }

    public void setDataChangeListener(DataChangeListener listener) {
        this.mListener = listener;
    }

    public void setDataChangeListener2(DataChangeListener2 listener) {
        this.mListener2 = listener;
    }

    @Override
    public String getTitle() {
        return "基本信息";
    }

    /**
     * The type is set first, so listeners are notified before the other rows and the remark are
     * overwritten from the application info.
     */
    public void setTicketDtlData(InvoiceDtlBean invoiceDtlBean) {
        if (invoiceDtlBean == null) {
            return;
        }
        controlViewByType(invoiceDtlBean.getInvoiceApplyInfo().getInvoiceType());
        mReceiveEmail.setText(invoiceDtlBean.getInvoiceApplyInfo().getEmail());
        mReceiveMobile.setText(invoiceDtlBean.getInvoiceApplyInfo().getTel());
        mTicketReceive.setText(invoiceDtlBean.getInvoiceApplyInfo().getPayee());
        mTicketCheck.setText(invoiceDtlBean.getInvoiceApplyInfo().getReviewer());
        mTicketOpen.setText(invoiceDtlBean.getInvoiceApplyInfo().getDrawer());
        mEtSpecial.setText(invoiceDtlBean.getInvoiceApplyInfo().getSpecialNeeds());
    }

    /**
     * ViewGroup.setEnabled does not pass the state on to children, so each row and the remark
     * field are set one by one.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        mTicketType.setEnabled(enabled);
        mReceiveEmail.setEnabled(enabled);
        mReceiveMobile.setEnabled(enabled);
        mTicketReceive.setEnabled(enabled);
        mTicketCheck.setEnabled(enabled);
        mTicketOpen.setEnabled(enabled);
        mEtSpecial.setEnabled(enabled);
    }

    public interface DataChangeListener {
        void onTicketTypeChange(ValueLabelBean<Integer> bean);
    }

    public interface DataChangeListener2 {
        void onTicketTypeChange2(ValueLabelBean<Integer> bean);
    }
}
