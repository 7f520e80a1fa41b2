/*
 * Creates, edits or deletes a recipient address in one of three modes chosen by the injected
 * extras. With mData present, it edits that bean locally and hands the result back through
 * EventBus without saving. With only mAddrId, it loads the address through the presenter and
 * allows deletion. With neither, it starts from an empty AddressBean. mReqData is the shared
 * working copy that setData, the region picker and saveData all read and write, and presenter
 * results return through setData and deleteSuccess.
 */
package com.lorneria.manage.activity;

import android.Manifest;
import android.content.Intent;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.base.mvp.activity.MVPBaseActivity;
import com.base.utils.TextStyleUtil;
import com.base.utils.VerificationUtil;
import com.base.utils.toast.ToastUtils;
import com.lorneria.R;
import com.lorneria.common.ContactUtil;
import com.lorneria.common.PermissionUtil;
import com.lorneria.common.bean.CityBean;
import com.lorneria.common.widget.pop.AnimationDialogFragment;
import com.lorneria.common.widget.pop.city.CityChooseViewHelper;
import com.lorneria.manage.bean.AddressBean;
import com.lorneria.manage.contract.AddressNewContract;
import com.lorneria.manage.event.EventAddrListMsg;
import com.lorneria.manage.handle.AddressHandle;
import com.lorneria.manage.presenter.AddressNewPresenter;
import com.lorneria.manage.view.AddressRelationEntpView;
import com.lorneria.ticket.event.EventApplyTicketMsg;
import com.widget.dialog.CommonDialog;
import com.widget.dialog.DialogUtil;
import com.widget.item.MulItemConstraintLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/app/ticket/address/new")
public class AddressNewActivity extends MVPBaseActivity<AddressNewContract.AddressNewView, AddressNewPresenter> implements AddressNewContract.AddressNewView {

    @BindView(R.id.mul_addr_name)
    protected MulItemConstraintLayout mMulName;
    @BindView(R.id.mul_addr_mobile)
    protected MulItemConstraintLayout mMulMobile;
    @BindView(R.id.mul_addr_area)
    protected MulItemConstraintLayout mMulAddrArea;
    @BindView(R.id.mul_addr_detail)
    protected MulItemConstraintLayout mMulAddrDetail;
    @BindView(R.id.et_addr_detail)
    protected EditText mEtAddrDetail;
    @BindView(R.id.arev_view)
    protected AddressRelationEntpView mArevView;
    @Autowired
    protected String mCooperationId;

    @Autowired
    protected String mAddrId;
    /**
     * When true, deleteSuccess also posts a choose-address EventApplyTicketMsg that carries no
     * address bean, in addition to the list refresh.
     */
    @Autowired
    protected boolean mIsSelectItem = false;

    //编辑收件地址
    @Autowired
    protected AddressBean mData;

    /**
     * Holds the fields to be saved; when an existing id is being fetched, it is only assigned once
     * the presenter calls setData.
     */
    private AddressBean mReqData;

    /**
     * Request code that links the contact-picker launch to its result in onActivityResult.
     */
    private final int REQUEST_FLAG_CONTRACT = 301;

    @Override
    public void initView() {
        // The delete icon is shown only when an address id is present, because deletion goes
        // through the presenter by id; a passed-in bean without an id can be edited but not
        // deleted here.
        if (TextUtils.isEmpty(mAddrId)) {
            if (mData == null) {
                setMidTitle("新建收件地址");
            } else {
                setMidTitle("编辑收件地址");
            }
            findViewById(R.id.img_delete).setVisibility(View.GONE);
        } else {
            setMidTitle("编辑收件地址");
            findViewById(R.id.img_delete).setVisibility(View.VISIBLE);
        }
        initStyle();
    }

    @Override
    public void initData() {
        // mData takes precedence over mAddrId: when a bean was passed, no fetch is made and the
        // enterprise-link view is hidden, which also skips the link check in saveData.
        if (mData == null) {
            if (TextUtils.isEmpty(mAddrId)) {
                mReqData = new AddressBean();
            } else {
                mPresenter.getData(mAddrId);
            }
            // Loads the enterprise options for this cooperation in both the create case and the
            // fetch case.
            mArevView.initDataWithCoopId(mCooperationId);
        } else {
            setData(mData);
            mArevView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void errorReload() {
        // Reruns the same mode selection as the first load before the base class's reload
        // handling.
        initData();
        super.errorReload();
    }

    @Override
    public void initOnClickListener() {
        // Tapping the right-hand text of the name row asks for READ_CONTACTS and, once it is
        // granted, opens the system contact picker; the pick is handled in onActivityResult.
        mMulName.getTvRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionUtil.applyPermission(AddressNewActivity.this, new PermissionUtil.ApplyPermissionCallBack() {
                    @Override
                    public void onSuccess() {
                        //申请到权限跳系统通讯录
                        startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), REQUEST_FLAG_CONTRACT);
                    }

                    @Override
                    public void onCancel() {
                        ToastUtils.show("权限申请失败");
                    }

                    @Override
                    public void onReject() {
                        ToastUtils.show("权限申请失败，请手动设置");
                    }
                }, Manifest.permission.READ_CONTACTS);
            }
        });
    }

    private void initStyle() {
        // Colours the asterisk in each required row's label.
        TextStyleUtil.setTextColor(mMulName.getTvLeft(), "*", R.color.color_asterisk);
        TextStyleUtil.setTextColor(mMulMobile.getTvLeft(), "*", R.color.color_asterisk);
        TextStyleUtil.setTextColor(mMulAddrArea.getTvLeft(), "*", R.color.color_asterisk);
        TextStyleUtil.setTextColor(mMulAddrDetail.getTvLeft(), "*", R.color.color_asterisk);
    }

    @Override
    public void setData(AddressBean addressBean) {
        // Adopts the given bean itself as the working copy, so later edits from saveData and the
        // region picker change that same object; in mData mode this is the injected bean.
        mReqData = addressBean;
        mMulName.setText(mReqData.getReceiver());
        mMulMobile.setText(mReqData.getPhone());
        // The region row shows the province, city and area names joined with no separator, so
        // names A, B and C show as ABC.
        mMulAddrArea.setText(mReqData.getProvinceName() + mReqData.getCityName() + mReqData.getAreaName());
        mEtAddrDetail.setText(mReqData.getAddress());
        mArevView.initSelectState(mReqData.getEntpIds());
    }

    @Override
    public void deleteSuccess() {
        // The list screen reloads when it receives this message, and this activity then closes.
        EventBus.getDefault().post(new EventAddrListMsg());
        if (mIsSelectItem) {
            EventApplyTicketMsg msg = new EventApplyTicketMsg();
            msg.setType(EventApplyTicketMsg.TYPE_CHOOSE_ADDR);
            EventBus.getDefault().post(msg);
        }
        ToastUtils.show("删除成功");
        finish();
    }

    @OnClick(value = {R.id.mul_addr_area, R.id.btn_save, R.id.img_delete})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.mul_addr_area:
                chooseArea();
                break;
            case R.id.img_delete:
                deteleAddr();
                break;
            case R.id.btn_save:
                saveData();
                break;
        }
    }

    private void deteleAddr() {
        // deleteData needs an address id, so without one the tap does nothing; the icon is also
        // hidden in that case.
        if (TextUtils.isEmpty(mAddrId)) {
            return;
        }
        DialogUtil.show(this, "确定删除该地址吗？", new CommonDialog.DialogActionCallback() {
            @Override
            public boolean doPositiveAction() {
                // The result of the delete arrives later through deleteSuccess.
                mPresenter.deleteData(mAddrId);
                return true;
            }

            @Override
            public boolean doNegativeAction() {
                return true;
            }
        });
    }

    private AnimationDialogFragment mAreaDialog;
    private CityChooseViewHelper mCityHelper;

    private void chooseArea() {
        // The dialog and helper are built once and then reused, so the picker keeps its state
        // between openings; a region already on mReqData seeds the helper only on that first
        // build.
        if (mAreaDialog == null) {
            if (mCityHelper == null) {
                mCityHelper = new CityChooseViewHelper();
                if (!TextUtils.isEmpty(mReqData.getArea())) {
                    mCityHelper.setChooseData(AddressHandle.getChooseMap(mReqData));
                }
            }
            mAreaDialog = new AnimationDialogFragment(mCityHelper.getCityView(this), "所属区域");
            mAreaDialog.setAnInterface(new AnimationDialogFragment.initWidgetInterface() {
                @Override
                public void initWidget(View view, AnimationDialogFragment dialogFragment) {
                    mCityHelper.initWidget(view, dialogFragment, new CityChooseViewHelper.CityChooseListener() {
                        @Override
                        public void onChoose(Map<Integer, CityBean> map) {
                            mAreaDialog.dismiss();
                            // The map is keyed by level, with 0 for province, 1 for city and 2 for
                            // area; each level's label feeds the displayed text and the name
                            // fields, and its value feeds the code fields.
                            String addr = map.get(0).getLabel() + map.get(1).getLabel() + map.get(2).getLabel();
                            mMulAddrArea.setText(addr);
                            mReqData.setProvince(map.get(0).getValue());
                            mReqData.setProvinceName(map.get(0).getLabel());
                            mReqData.setCity(map.get(1).getValue());
                            mReqData.setCityName(map.get(1).getLabel());
                            mReqData.setArea(map.get(2).getValue());
                            mReqData.setAreaName(map.get(2).getLabel());

                        }
                    });
                }
            });
        }
        mAreaDialog.show(getSupportFragmentManager(), "");
    }


    private void saveData() {

        String mobile = mMulMobile.getMainWidgetText();
        // The receiver, the phone, the region, the detail address and, when shown, the enterprise
        // links are checked before saving.
        if (TextUtils.isEmpty(mMulName.getMainWidgetText())) {
            ToastUtils.show("请输入收件人姓名");
            return;
        }
        if (!VerificationUtil.matchPhoneOrTel(mobile)) {
            ToastUtils.show("请输入正确的电话号码");
            return;
        }
        // These fields are written to mReqData before the region and detail checks, so the working
        // copy keeps them even when a later check returns early.
        mReqData.setReceiver(mMulName.getMainWidgetText());
        mReqData.setPhone(mobile);
        // The detail text is trimmed, so input made only of spaces counts as empty in the detail
        // check below.
        mReqData.setAddress(mEtAddrDetail.getText().toString().trim());

        if (TextUtils.isEmpty(mReqData.getArea())) {
            ToastUtils.show("请选择所属区域");
            return;
        }
        if (TextUtils.isEmpty(mReqData.getAddress())) {
            ToastUtils.show("请输入详细地址");
            return;
        }

        mReqData.setCustomerId(mCooperationId);
        // mAddrId is copied even when it is empty, so a new address carries a null or empty id.
        mReqData.setId(mAddrId);
        // The link check applies only while the enterprise view is visible; in mData mode that
        // view is hidden, and the bean's existing entpIds are left unchanged.
        if (mArevView.getVisibility() == View.VISIBLE) {
            List<String> entpIds = mArevView.getSelectIds();
            if (entpIds.size() == 0) {
                ToastUtils.show("请关联企业");
                return;
            }
            mReqData.setEntpIds(entpIds);
        }
        // Without mData, the address goes to the presenter. With mData, it is not saved here; it
        // is returned to EventApplyTicketMsg subscribers with a full address built from province,
        // city, area and detail, and then the screen closes.
        if (mData == null) {
            mPresenter.saveData(mReqData);
        } else {
            mReqData.setFullAddress(mReqData.getProvinceName() + mReqData.getCityName() + mReqData.getAreaName() + mReqData.getAddress());
            EventApplyTicketMsg msg = new EventApplyTicketMsg();
            msg.setType(EventApplyTicketMsg.TYPE_CHOOSE_ADDR);
            msg.setAddrBean(mReqData);
            EventBus.getDefault().post(msg);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled picks are ignored.
        if (requestCode == REQUEST_FLAG_CONTRACT && RESULT_OK == resultCode) {
            // Name and mobile are filled independently, so a contact that has only one of them
            // updates just that row; a null map and a failed permission check both show the same
            // failure toast.
            if (ContactUtil.getPermission(getApplicationContext(), data)) {
                HashMap<String, String> hashMap = ContactUtil.getContactInfo(getApplicationContext(), data);
                if (hashMap != null) {
                    if (hashMap.containsKey("name")) {
                        mMulName.setText(hashMap.get("name"));
                    }
                    if (hashMap.containsKey("mobile")) {
                        mMulMobile.setText(hashMap.get("mobile"));
                    }
                } else {
                    ToastUtils.show("获取联系人信息失败");
                }
            } else {
                ToastUtils.show("获取联系人信息失败");
            }
        }
    }

    @Override
    public int initLayoutView() {
        return R.layout.activity_address_new;
    }
}
