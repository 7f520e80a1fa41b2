/*
 * Screen for editing one stored receiving address. It loads the record by mAddressId and lets the
 * user change the recipient, the phone, a province-city-area triple and the detail text. It then
 * saves or deletes the record through EditAddressPresenter. initView and initOnClickListener use
 * mEtName, mEtPhone and mMyAddressSelector, which initData creates, so initData has to run before
 * them. The presenter answers through the EditAddressView methods: initAddressInfo fills the form,
 * the set*List methods refill the picker's adapters, and showPop opens the dimmed picker. The
 * picker callback, initAddressInfo and check share the selected province, city and area beans, and
 * check turns them into the saved addressCode list.
 */
package com.lorneria.resicoentp.address.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.Bind;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.example.zhouwei.library.CustomPopWindow;
import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.address.bean.ReceivingAddressBean;
import com.lorneria.resicoentp.address.presenter.EditAddressPresenter;
import com.lorneria.resicoentp.address.view.EditAddressView;
import com.lorneria.resicoentp.base.activity.BaseActivity;
import com.lorneria.resicoentp.base.bean.ValueLabelBean;
import com.lorneria.resicoentp.dialog.CentreDialog;
import com.lorneria.resicoentp.myview.EntryNewView;
import com.lorneria.resicoentp.myview.address.MyAddressSelector;
import com.lorneria.resicoentp.toastutils.ToastUtil;
import com.lorneria.resicoentp.utils.BtnUtils;
import com.lorneria.resicoentp.utils.ContactUtil;
import com.lorneria.resicoentp.utils.ScreenUtil;
import com.lorneria.resicoentp.utils.VerificationUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import pub.devrel.easypermissions.EasyPermissions;

@Route(path = "/com/lorneria/entp/address/edit")
public class EditAddressActivity extends BaseActivity implements EditAddressView {

    /**
     * Filled from the route extra of the same name. The presenter uses it to load and to delete
     * the address, and it is the save id until the record loads.
     */
    @Autowired
    public String mAddressId;
    /**
     * Route extra copied unchanged into the saved record's cooperationId.
     */
    @Autowired
    public String mCooperationId;
    @Bind(R.id.ev_name)
    EntryNewView mEvName;
    @Bind(R.id.ev_phone)
    EntryNewView mEvPhone;
    @Bind(R.id.ev_city)
    EntryNewView mEvCity;
    @Bind(R.id.et_address)
    EditText mEtAddress;
    @Bind(R.id.ll_submit_btn)
    LinearLayout mLlSaveAddress;
    @Bind(R.id.ll_cancel)
    LinearLayout mLlDeleteAddress;
    /**
     * The inner edit texts of mEvPhone and mEvName, taken in initData through showEditView. check
     * reads them, and initAddressInfo and onActivityResult write them.
     */
    private EditText mEtPhone;
    private EditText mEtName;
    /**
     * mMsgDialog sends the user to app settings for the contacts permission, and mDeleteDialog
     * confirms deletion. This activity is the click listener of both, so onClick tells them apart
     * by which one is showing.
     */
    private Dialog mMsgDialog;
    private Dialog mDeleteDialog;

    private EditAddressPresenter mEditAddressPresenter;
    /**
     * The options the picker shows for each level. The matching set*List callback replaces each
     * list as a whole.
     */
    private List<ValueLabelBean> mValueLabelBeanList = new ArrayList<>();
    private List<ValueLabelBean> mCityBeanList = new ArrayList<>();
    private List<ValueLabelBean> mAreaBeanList = new ArrayList<>();
    private CustomPopWindow mPopCity;
    private MyAddressSelector mMyAddressSelector;

    /**
     * Current province choice. It is set together with mCityBean and mAreaBean, either by the
     * picker callback or from the loaded record, and check refuses to save while any of the three
     * is null.
     */
    private ValueLabelBean mValueLabelBean;

    private ValueLabelBean mCityBean;
    private ValueLabelBean mAreaBean;

    /**
     * Set only in initAddressInfo. check() reads its addressId, falling back to mAddressId while it
     * is null.
     */
    private ReceivingAddressBean mReceivingAddressBean;

    @Override
    public int getContentViewId() {
        return R.layout.activity_edit_address;
    }

    @Override
    public void initData() {
        mEditAddressPresenter = new EditAddressPresenter(this, this);
        // The record is requested first. initAddressInfo later writes into mEtName, mEtPhone and
        // the selector, which are created below.
        mEditAddressPresenter.getReceivingAddressInfo(mAddressId);
        mMsgDialog = CentreDialog.createCentreDialogDialog1(this, "通过通讯录添加联系人需要获取手机通讯录权限，请前往设置界面打开通讯录权限", this);
        mDeleteDialog = CentreDialog.createCentreDialogDialog1(this, "您确定删除该地址吗？", this);
        mEtName = mEvName.showEditView();
        mEtPhone = mEvPhone.showEditView();
        mMyAddressSelector = new MyAddressSelector();
        // Builds the picker here while the lists are still empty so that mPopCity exists. showPop
        // builds it again with whatever lists have loaded by then.
        mPopCity = mMyAddressSelector.showPop(this, mValueLabelBeanList, mCityBeanList, mAreaBeanList);

    }

    @Override
    public void initView() {
        setLeftBack();
        setCenterTxt("编辑地址");
        setColorTitleBar(R.color.white, true);
        mEvName.setArrows(R.mipmap.mail_list);
        mEvCity.setArrows(R.mipmap.icon_arrow_right);
        mEvName.setInfo("收件人");
        mEvPhone.setInfo("收件人电话");
        mEvCity.setInfo("所在区域");
        mEvName.isMust(true);
        mEvPhone.isMust(true);
        mEvCity.isMust(true);
        mEtName.setHint("请输入收件人姓名");
        mEtPhone.setHint("手机号/座机号xxx-xxxxxxxx");

        // The hint starts in the text_7e7 color and switches to text_333 once an area is chosen,
        // either in the picker callback or in initAddressInfo.
        mEvCity.setHint("请选择所在区域").setTextColor(getResources().getColor(R.color.text_7e7));

    }

    @Override
    public void initOnClickListener() {
        mEvName.setOnClickListener(this);
        mEvCity.setOnClickListener(this);
        mLlSaveAddress.setOnClickListener(this);
        mLlDeleteAddress.setOnClickListener(this);
        // The selector calls back with a position when it needs the area or city list. The
        // presenter's results come back through setAreaList and setCityList.
        mMyAddressSelector.setmGetArea(new MyAddressSelector.GetArea() {
            @Override
            public void getAreaList(int position) {
                mEditAddressPresenter.getAreaList(position);
            }
        });
        mMyAddressSelector.setmGetCity(new MyAddressSelector.GetCity() {
            @Override
            public void getCityList(int position) {
                mEditAddressPresenter.getCityList(position);
            }
        });

        // Final pick: the triple is stored both in the activity, where check reads it, and in the
        // selector. The field then shows the joined labels; for example, labels A, B and C display
        // as ABC.
        mMyAddressSelector.setmGetProvinceCityArea(new MyAddressSelector.GetProvinceCityArea() {
            @Override
            public void getProvinceList(ValueLabelBean provinceBean, ValueLabelBean cityBean, ValueLabelBean areaBean) {
                mValueLabelBean = provinceBean;
                mCityBean = cityBean;
                mAreaBean = areaBean;
                mMyAddressSelector.setmValueLabelBean(provinceBean);
                mMyAddressSelector.setmCityBean(cityBean);
                mMyAddressSelector.setmAreaBean(areaBean);

                mEvCity.setHint(provinceBean.getLabel() + cityBean.getLabel() + areaBean.getLabel()).setTextColor(getResources().getColor(R.color.text_333));

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Contacts path. On API 23 and up, when READ_CONTACTS is missing, the system request
            // runs and the click ends, and the answer arrives in onRequestPermissionsResult.
            // Otherwise EasyPermissions checks both read and write, and the contact picker starts
            // with request code 0 only when both are granted.
            case R.id.ev_name:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if ((this.checkSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED)) {
                        requestPermissions(new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS}, 123);
                        return;
                    }
                }
                String[] contacts = {Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_CONTACTS};
                if (!EasyPermissions.hasPermissions(this, contacts)) {
                    EasyPermissions.requestPermissions(this, "优税猫需要访问手机通讯录权限！", 10086, contacts);
                } else
                    startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), 0);
                break;
            case R.id.ev_city:
                // Here and in the submit and cancel cases, the action runs only when
                // BtnUtils.isFastClick returns true. The presenter is given false for the province
                // request as it stands.
                if (BtnUtils.isFastClick()) {
                    mEditAddressPresenter.getProvinceCode(false);
                }
                break;
            case R.id.ll_submit_btn:
                if (BtnUtils.isFastClick())
                    check();
                break;
            case R.id.ll_cancel:
                if (BtnUtils.isFastClick()) {
                    mDeleteDialog.show();
                }
                break;
            // The tv_txt_yes confirm id is handled for whichever dialog is showing. For the
            // permission dialog it opens this app's details page in Settings, and for the delete
            // dialog it asks the presenter to delete mAddressId. Each dialog is cancelled after
            // its action.
            case R.id.tv_txt_yes:
                if (mMsgDialog.isShowing()) {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", getApplicationContext().getPackageName(), null));
                    startActivity(intent);
                    mMsgDialog.cancel();
                }
                if (mDeleteDialog.isShowing()) {
                    mEditAddressPresenter.deleteReceivingAddress(mAddressId);
                    mDeleteDialog.cancel();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Validates the fields in this order: name, phone presence, phone format, region, then detail.
     * At the first failure it shows a toast and stops. On success it serializes a
     * ReceivingAddressBean with fastjson and passes it to the presenter as an application/json
     * body.
     */
    private void check() {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.hideSoftInputFromWindow(mEvCity.getWindowToken(), 2); //隐藏键盘
        String name = mEtName.getText().toString();
        String address = mEtAddress.getText().toString();
        String phone = mEtPhone.getText().toString();
        if (name == null || name.equals("")) {
            ToastUtil.show(this, "请输入收件人", false);
            return;
        }
        if (phone != null && !phone.equals("")) {
            // The phone passes if either VerificationUtil check accepts it, and it is rejected
            // only when both checks fail.
            if (!VerificationUtil.matcherPhoneNum(phone) && !VerificationUtil.isTel(phone)) {
                ToastUtil.show(this, "收件人电话格式不正确", false);
                return;
            }
            // The codes go in the order province, city, area. This is the same order in which
            // initAddressInfo reads them back, at indexes 0, 1 and 2.
            List<Integer> addressCode = new ArrayList<>();
            if (mValueLabelBean == null || mCityBean == null || mAreaBean == null) {
                ToastUtil.show(this, "请选择所属区域", false);
                return;
            }
            addressCode.add(mValueLabelBean.getValue());
            addressCode.add(mCityBean.getValue());
            addressCode.add(mAreaBean.getValue());

            if (address != null && !address.equals("")) {
                ReceivingAddressBean rab = new ReceivingAddressBean();
                // The id comes from the loaded record, or from the route extra if it has not loaded.
                rab.setAddressId(mReceivingAddressBean != null ? mReceivingAddressBean.getAddressId() : mAddressId);
                rab.setRecipient(name);
                rab.setMobile(phone);
                rab.setAddressCode(addressCode);
                rab.setAddressDetail(address);
                rab.setMobile(phone);
                rab.setCooperationId(mCooperationId);
                String json = JSON.toJSONString(rab);
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);
                mEditAddressPresenter.updataReceivingAddress(requestBody);

            } else {
                ToastUtil.show(this, "请输入详细地址", false);
            }
        } else {
            ToastUtil.show(this, "请输入收件人电话", false);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Stops at the first entry equal to -1, which is PackageManager.PERMISSION_DENIED, and
        // shows the settings dialog. Both rationale branches show the same dialog, so it appears
        // whether or not the system would prompt again.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == -1) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                    mMsgDialog.show();
                } else {
                    mMsgDialog.show();
                }
                break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result is handled whatever the requestCode, once ContactUtil.getPermission
        // passes. Only keys present in the map are written, so a contact with a name but no
        // "mobile" leaves the phone field as it was. A null map shows a failure toast.
        if (resultCode == RESULT_OK && ContactUtil.getPermission(getApplicationContext(), data)) {
            HashMap<String, String> contact = ContactUtil.getContactInfo(getApplicationContext(), data);
            if (contact != null) {
                if (contact.containsKey("name"))
                    mEtName.setText(contact.get("name"));
                if (contact.containsKey("mobile"))
                    mEtPhone.setText(contact.get("mobile"));
            } else {
                ToastUtil.show(this, "获取联系人信息失败", false);
            }
        }
    }

    /**
     * Keeps the new list and refills the selector's area adapter in place: clear, add, then notify
     * so that the list redraws.
     */
    @Override
    public void setAreaList(List<ValueLabelBean> areaBeanList) {
        mAreaBeanList = areaBeanList;
        mMyAddressSelector.getmDistinguishSelectAdapter().clearList();
        mMyAddressSelector.getmDistinguishSelectAdapter().addList(mAreaBeanList);
        mMyAddressSelector.getmDistinguishSelectAdapter().notifyDataSetChanged();
    }

    /**
     * Same refill as setAreaList, applied to the city adapter.
     */
    @Override
    public void setCityList(List<ValueLabelBean> cityBeanList) {
        mCityBeanList = cityBeanList;
        mMyAddressSelector.getmCitySelectAdapter().clearList();
        mMyAddressSelector.getmCitySelectAdapter().addList(mCityBeanList);
        mMyAddressSelector.getmCitySelectAdapter().notifyDataSetChanged();
    }

    /**
     * Same refill, applied to the province adapter.
     */
    @Override
    public void setProvinceList(List<ValueLabelBean> provinceList) {
        mValueLabelBeanList = provinceList;
        mMyAddressSelector.getmProvinceSelectAdapter().clearList();
        mMyAddressSelector.getmProvinceSelectAdapter().addList(mValueLabelBeanList);
        mMyAddressSelector.getmProvinceSelectAdapter().notifyDataSetChanged();

    }

    /**
     * Dims the window to alpha 0.6 with FLAG_DIM_BEHIND, rebuilds the picker from the current
     * lists, shows it anchored to mEvCity and hides the keyboard.
     */
    @Override
    public void showPop() {
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        wl.alpha = 0.6f;//这句就是设置窗口里背景的透明度的?0.0-1.0.
        getWindow().setAttributes(wl);
        mPopCity = mMyAddressSelector.showPop(this, mValueLabelBeanList, mCityBeanList, mAreaBeanList);
        mPopCity.showAsDropDown(mEvCity, ScreenUtil.getScreenWidth(this), 0, Gravity.BOTTOM);
        // The dismiss listener is attached again on every call because the popup is rebuilt each
        // time. It restores alpha 1.0 and clears the dim flag.
        mPopCity.getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams wl = getWindow().getAttributes();
                wl.alpha = 1.0f;//这句就是设置窗口里背景的透明度的?0.0-1.0.
                getWindow().setAttributes(wl);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        });
        InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.hideSoftInputFromWindow(mEvCity.getWindowToken(), 2); //隐藏键盘
    }

    @Override
    public void initAddressInfo(ReceivingAddressBean receivingAddressBean) {
        mReceivingAddressBean = receivingAddressBean;
        // Region data is used only when the code list and the name list both have at least three
        // entries, read as province, city and area. If either list has only two entries, the
        // previous selection stays and a failure toast appears.
        if (mReceivingAddressBean.getAddressCode() != null && mReceivingAddressBean.getAddressName() != null && mReceivingAddressBean.getAddressCode().size() >= 3 && mReceivingAddressBean.getAddressName().size() >= 3) {

            mValueLabelBean = new ValueLabelBean(mReceivingAddressBean.getAddressCode().get(0), mReceivingAddressBean.getAddressName().get(0));
            mCityBean = new ValueLabelBean(mReceivingAddressBean.getAddressCode().get(1), mReceivingAddressBean.getAddressName().get(1));
            mAreaBean = new ValueLabelBean(mReceivingAddressBean.getAddressCode().get(2), mReceivingAddressBean.getAddressName().get(2));
            mMyAddressSelector.setmValueLabelBean(mValueLabelBean);
            mMyAddressSelector.setmCityBean(mCityBean);
            mMyAddressSelector.setmAreaBean(mAreaBean);
            mEvCity.setHint(mValueLabelBean.getLabel() + mCityBean.getLabel() + mAreaBean.getLabel()).setTextColor(getResources().getColor(R.color.text_333));
            // Asks for the area list of the saved city and the city list of the saved province.
            // The selector's adapters then receive the lists that belong to the saved region.
            mEditAddressPresenter.getAreaList(mCityBean.getValue());
            mEditAddressPresenter.getCityList(mValueLabelBean.getValue());
        }else{
            ToastUtil.show(this,"地址初始化失败",false);
        }
        // Recipient, phone and detail are filled even when the region data was rejected.
        mEtName.setText(mReceivingAddressBean.getRecipient());
        mEtPhone.setText(mReceivingAddressBean.getMobile());
        mEtAddress.setText(mReceivingAddressBean.getAddressDetail());
    }
}
