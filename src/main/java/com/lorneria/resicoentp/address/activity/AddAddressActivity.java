/*
 * Screen for creating a receiving address: it collects a recipient name and phone, either typed or
 * picked from contacts, plus a province/city/area choice and a detail line, then validates them
 * and hands a JSON body to the presenter. Region selection runs through a MyAddressSelector popup.
 * Its GetCity and GetArea callbacks forward codes to the presenter, the view callbacks
 * setProvinceList, setCityList and setAreaList refill its adapters, and its GetProvinceCityArea
 * callback stores the chosen triple that check() later reads. initView and initOnClickListener use
 * mEtName, mEtPhone and mMyAddressSelector, so initData must run before them.
 */
package com.lorneria.resicoentp.address.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.example.zhouwei.library.CustomPopWindow;
import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.address.bean.ReceivingAddressBean;
import com.lorneria.resicoentp.address.presenter.AddAddressPresenter;
import com.lorneria.resicoentp.address.view.AddAddressView;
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

/**
 * Route path under which ARouter opens this screen; the generated injector fills mCooperationId
 * from the intent.
 */
@Route(path = "/com/lorneria/entp/address/add")
public class AddAddressActivity extends BaseActivity implements AddAddressView {
    private AddAddressPresenter mAddAddressPresenter;

    @Bind(R.id.ev_name)
    EntryNewView mEvName;
    @Bind(R.id.ev_phone)
    EntryNewView mEvPhone;
    @Bind(R.id.ev_city)
    EntryNewView mEvCity;
    @Bind(R.id.et_address)
    EditText mEtAddress;
    @Bind(R.id.tv_submit)
    TextView mTvSaveAddress;
    /**
     * Inner edit fields returned by showEditView in initData; they stay null until then and are
     * read by check() and onActivityResult.
     */
    private EditText mEtName;
    private EditText mEtPhone;

    private MyAddressSelector mMyAddressSelector;
    private CustomPopWindow mPopCity;

    /**
     * Shown from onRequestPermissionsResult on any denial; its tv_txt_yes button is handled in
     * onClick.
     */
    private Dialog mMsgDialog; // 权限不足的弹窗

    /**
     * Copied into the saved bean as is, so it is null when the launching intent carried no such
     * extra.
     */
    @Autowired
    public String mCooperationId;

    @Override
    public int getContentViewId() {
        return R.layout.activity_add_address;
    }

    /**
     * Region lists given to the selector; the set*List callbacks replace these references rather
     * than filling them, so showPop passes whatever lists are current.
     */
    private List<ValueLabelBean> mValueLabelBeanList = new ArrayList<>();
    private List<ValueLabelBean> mCityBeanList = new ArrayList<>();
    private List<ValueLabelBean> mAreaBeanList = new ArrayList<>();

    /**
     * Selected province, city and area, all null until the selector reports a choice; check()
     * refuses to save unless all three are set.
     */
    private ValueLabelBean mValueLabelBean;
    private ValueLabelBean mCityBean;
    private ValueLabelBean mAreaBean;


    @Override
    public void initData() {
        mAddAddressPresenter = new AddAddressPresenter(this, this);

        String msg = "通过通讯录添加联系人需要获取手机通讯录权限，请前往设置界面打开通讯录权限";
        mMsgDialog = CentreDialog.createCentreDialogDialog1(this, msg, this);

        mEtName = mEvName.showEditView();
        mEtPhone = mEvPhone.showEditView();

        mMyAddressSelector = new MyAddressSelector();
        // Builds the popup once with the still-empty lists; showPop rebuilds it each time it is
        // displayed.
        mPopCity = mMyAddressSelector.showPop(this, mValueLabelBeanList, mCityBeanList, mAreaBeanList);
    }

    @Override
    public void initView() {
        setLeftBack();
        setCenterTxt("新建地址");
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

        // Grey placeholder text; after a region is chosen it is replaced with the joined labels in
        // a darker colour.
        mEvCity.setHint("请选择所在区域").setTextColor(getResources().getColor(R.color.text_7e7));
    }

    @Override
    public void initOnClickListener() {
        mEvName.setOnClickListener(this);
        mEvCity.setOnClickListener(this);
        mTvSaveAddress.setOnClickListener(this);

        // The selector reports codes here, and the presenter fetches the matching lists, which
        // reach this view through setCityList and setAreaList.
        mMyAddressSelector.setmGetArea(new MyAddressSelector.GetArea() {
            @Override
            public void getAreaList(int code) {
                mAddAddressPresenter.getAreaList(code);
            }
        });

        mMyAddressSelector.setmGetCity(new MyAddressSelector.GetCity() {
            @Override
            public void getCityList(int code) {
                mAddAddressPresenter.getCityList(code);

            }
        });

        mMyAddressSelector.setmGetProvinceCityArea(new MyAddressSelector.GetProvinceCityArea() {
            @Override
            public void getProvinceList(ValueLabelBean provinceBean, ValueLabelBean cityBean, ValueLabelBean areaBean) {
                // Kept here for check() and also pushed back into the selector so it keeps the
                // current selection.
                mValueLabelBean = provinceBean;
                mCityBean = cityBean;
                mAreaBean = areaBean;

                mMyAddressSelector.setmValueLabelBean(provinceBean);
                mMyAddressSelector.setmCityBean(cityBean);
                mMyAddressSelector.setmAreaBean(areaBean);

                // Labels are joined with no separator, so labels "P", "C" and "D" show as "PCD".
                mEvCity.setHint(provinceBean.getLabel() + cityBean.getLabel() + areaBean.getLabel())
                        .setTextColor(getResources().getColor(R.color.text_333));
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ev_name:
                // On API 23 and up, a missing READ_CONTACTS triggers a request with code 123 and
                // returns, so the picker opens only on a later tap once permission is granted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS}, 123);
                        return;
                    }
                }


                // Second check: if either contacts permission is missing, it requests both with a
                // rationale under code 10086; otherwise it opens the contact picker.
                String[] perms = {Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_CONTACTS};
                if (!EasyPermissions.hasPermissions(this, perms)) {
                    EasyPermissions.requestPermissions(this, "优税猫需要访问手机通讯录权限！", 10086, perms);
                } else {
                    // Request code 0; onActivityResult does not check the code, so any OK result
                    // is read as a contact pick.
                    Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                    startActivityForResult(intent, 0);
                }

                break;
            case R.id.ev_city:
                // The action runs only when BtnUtils.isFastClick() returns true.
                if (BtnUtils.isFastClick()) {
                    // Starts the region flow; the popup is not opened here but by showPop.
                    mAddAddressPresenter.getProvinceCode(false);
                }
                break;
            case R.id.tv_submit:
                if (BtnUtils.isFastClick()) {
                    check();
                }
                break;

            case R.id.tv_txt_yes:
                // Opens this app's system settings page so the user can grant the contacts
                // permission by hand, then closes the dialog.
                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getApplicationContext().getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
                mMsgDialog.cancel();

                break;
        }

    }

    /**
     * Validates in a fixed order (name, phone, phone format, region, detail), toasts the first
     * failure and returns, and builds the request only once every check passes. It hides the
     * keyboard first so the toast is not covered.
     */
    private void check() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(mEvCity.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

        String recipient = mEtName.getText().toString();
        String addressDetail = mEtAddress.getText().toString();
        String mobile = mEtPhone.getText().toString();

        // Only an exactly empty string is rejected; a name made only of spaces passes.
        if (recipient == null || recipient.equals("")) {
            ToastUtil.show(this, "请输入收件人", false);
            return;
        }

        if (mobile == null || mobile.equals("")) {
            ToastUtil.show(this, "请输入收件人电话", false);
            return;
        }

        // The number is accepted if it matches either the mobile or the landline format.
        if (!VerificationUtil.matcherPhoneNum(mobile) && !VerificationUtil.isTel(mobile)) {
            ToastUtil.show(this, "收件人电话格式不正确", false);
            return;
        }

        // Codes go in the order province, city, area, so values 1, 12 and 123 give [1, 12, 123].
        List<Integer> addressCode = new ArrayList<>();

        if (mValueLabelBean != null && mCityBean != null && mAreaBean != null) {
            addressCode.add(mValueLabelBean.getValue());
            addressCode.add(mCityBean.getValue());
            addressCode.add(mAreaBean.getValue());
        } else {
            ToastUtil.show(this, "请选择所在区域", false);
            return;
        }

        if (addressDetail == null || addressDetail.equals("")) {
            ToastUtil.show(this, "请输入详细地址", false);
            return;
        }

        ReceivingAddressBean receivingAddressBean = new ReceivingAddressBean();
        receivingAddressBean.setRecipient(recipient);
        receivingAddressBean.setMobile(mobile);
        receivingAddressBean.setAddressCode(addressCode);
        receivingAddressBean.setAddressDetail(addressDetail);
        receivingAddressBean.setMobile(mobile);

        receivingAddressBean.setCooperationId(mCooperationId);

        // Serialized with fastjson and sent as an application/json request body.
        String jsonStr = JSON.toJSONString(receivingAddressBean);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonStr);

        mAddAddressPresenter.saveReceivingAddress(requestBody);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // For every request code, the first denied entry shows the settings dialog and stops the
        // loop; both branches show the same dialog. If everything was granted, nothing further
        // happens, and the user must tap again.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                    mMsgDialog.show();
                    // 用户选择了拒绝，并且不再提示

                } else {
                    //用户拒绝，但没选择不再提示

                    mMsgDialog.show();
                }
                return;
            }

        }
    }

    // 复写后的onActivityResult()用于获取联系人

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Contact data is read only for an OK result and when ContactUtil.getPermission returns
        // true.
        if (resultCode == Activity.RESULT_OK) {
            if (ContactUtil.getPermission(getApplicationContext(), data)) {
                HashMap<String, String> contactInfo = ContactUtil.getContactInfo(getApplicationContext(), data);
                if (contactInfo != null) {
                    // Each key is optional; a missing key leaves that field's current text
                    // unchanged.
                    if (contactInfo.containsKey("name"))
                        mEtName.setText(contactInfo.get("name"));
                    if (contactInfo.containsKey("mobile"))
                        mEtPhone.setText(contactInfo.get("mobile"));
                } else {
                    // A null map means the contact could not be read, so the user gets a failure
                    // toast.
                    ToastUtil.show(this, "获取联系人信息失败", false);
                }
            }
        }
    }

    @Override
    public void setAreaList(List<ValueLabelBean> list) {
        // Keeps the new list for the next showPop, then clears, refills and notifies the area
        // adapter so old entries do not remain on screen.
        mAreaBeanList = list;

        mMyAddressSelector.getmDistinguishSelectAdapter().clearList();
        mMyAddressSelector.getmDistinguishSelectAdapter().addList(mAreaBeanList);
        mMyAddressSelector.getmDistinguishSelectAdapter().notifyDataSetChanged();
    }

    @Override
    public void setCityList(List<ValueLabelBean> list) {
        // Same refresh as for areas, applied to the city adapter.
        mCityBeanList = list;

        mMyAddressSelector.getmCitySelectAdapter().clearList();
        mMyAddressSelector.getmCitySelectAdapter().addList(mCityBeanList);
        mMyAddressSelector.getmCitySelectAdapter().notifyDataSetChanged();
    }

    @Override
    public void setProvinceList(List<ValueLabelBean> list) {
        // Same refresh applied to the province adapter; these lists feed the popup the next time
        // showPop builds it.
        mValueLabelBeanList = list;

        mMyAddressSelector.getmProvinceSelectAdapter().clearList();
        mMyAddressSelector.getmProvinceSelectAdapter().addList(mValueLabelBeanList);
        mMyAddressSelector.getmProvinceSelectAdapter().notifyDataSetChanged();
    }

    @Override
    public void showPop() {
        // Dims the activity to alpha 0.6 while the popup is open; the dismiss listener below
        // restores alpha 1 and clears the dim flag.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        lp.alpha = 0.6f;
        getWindow().setAttributes(lp);

        // Rebuilds the popup from the current lists, so any lists that arrived since initData are
        // shown.
        mPopCity = mMyAddressSelector
                .showPop(this, mValueLabelBeanList, mCityBeanList, mAreaBeanList);

        mPopCity.showAsDropDown(mEvCity, ScreenUtil.getScreenWidth(this), 0, Gravity.BOTTOM);

        // The listener is attached to each newly built popup, so every dismissal undoes the
        // dimming.
        mPopCity.getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        });

        // 收起键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(mEvCity.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
