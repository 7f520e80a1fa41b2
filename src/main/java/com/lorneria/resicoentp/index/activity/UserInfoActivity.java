/*
 * Shows and edits the signed-in user's profile. The presenter fetches a UserBean, and its values
 * are written into the entry rows; each row then either opens another screen by route or acts in
 * place. The profile is fetched again on every onResume and after each successful update, so
 * changes made on other screens appear when the user returns. The avatar path runs from the
 * permission checks through a photo picker and the system crop screen, which writes a fixed PNG
 * file, to an upload through the presenter. The address row drives a province, city and area
 * selector whose final choice is saved under the key area.
 */
package com.lorneria.resicoentp.index.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.zhouwei.library.CustomPopWindow;
import com.lorneria.resicoentp.App;
import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.base.activity.ActivityManager;
import com.lorneria.resicoentp.base.activity.BaseActivity;
import com.lorneria.resicoentp.base.bean.ValueLabelBean;
import com.lorneria.resicoentp.base.presenter.PostImagePresenter;
import com.lorneria.resicoentp.dialog.CentreDialog;
import com.lorneria.resicoentp.index.bean.IndustrysBean;
import com.lorneria.resicoentp.index.bean.UserBean;
import com.lorneria.resicoentp.index.presenter.UserInfoPresenter;
import com.lorneria.resicoentp.index.view.UserInfoView;
import com.lorneria.resicoentp.login.activity.CodeLoginActivity;
import com.lorneria.resicoentp.myview.EntryNewView;
import com.lorneria.resicoentp.myview.RoundedImageView;
import com.lorneria.resicoentp.myview.address.MyAddressSelector;
import com.lorneria.resicoentp.tilibrary.transfer.Transferee;
import com.lorneria.resicoentp.utils.BitmapUtil;
import com.lorneria.resicoentp.utils.BtnUtils;
import com.lorneria.resicoentp.utils.ImageLoaders;
import com.lorneria.resicoentp.utils.ScreenUtil;
import com.lorneria.resicoentp.utils.SelectPhotoUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 用户信息
 * 初始化－－－mUserInfoPresenter
 * mUserInfoPresenter.getUserInfo();
 */
@Route(path = "/com/lorneria/entp/user/info")
public class UserInfoActivity extends BaseActivity implements UserInfoView {

    /**
     * These fields are assigned by the generated view binder and must be bound before initView and
     * initOnClickListener use them. Their ids must match the layout returned by getContentViewId.
     */
    @Bind(R.id.iv_user_icon)
    RoundedImageView mIvUserIcon;
    @Bind(R.id.ev_user_address_details)
    EntryNewView mEvAddressDetails;
    @Bind(R.id.ev_update_pass)
    EntryNewView mEvUpdatePass;
    @Bind(R.id.ev_user_name)
    EntryNewView mEvUserName;
    @Bind(R.id.ev_user_email)
    EntryNewView mEvUserEmail;
    @Bind(R.id.ev_user_wx_code)
    EntryNewView mEvUserWxCode;
    @Bind(R.id.ev_user_trade)
    EntryNewView mEvUserTrade;
    @Bind(R.id.ev_user_address)
    EntryNewView mEvUserAddress;
    @Bind(R.id.ev_user_phone)
    EntryNewView mEvUserPhone;
    @Bind(R.id.tv_out_login)
    TextView mTvOutLogin;
    // 拍照权限
    private final int REQUEST_CODE_ASK_PERMISSIONS = 123;
    // 请求编码 更新用户信息
    private final int EDITUSER = 999;
    // 裁剪请求
    private static final int CROP_REQUEST_CODE = 4;
    // 图片类型
    private static final String IMAGE_UNSPECIFIED = "image/*";
    // 权限无法使用的提示
    private Dialog mMsgDialog;
    // 退出登录
    private Dialog mOutLoginDialog;
    // 上传图片
    private PostImagePresenter mPostImagePresenter;
    // 获取用户的信息
    private UserInfoPresenter mUserInfoPresenter;
    /**
     * Industry currently saved for the user, built in setUserInfo from the last id in getBelongs()
     * and the belongs name. It is passed as the context extra to the trade selection screen and is
     * null until a profile with belongs has loaded.
     */
    private IndustrysBean mIndustryBean;
    /**
     * Address pop-up; initData builds one from the still empty lists, and showPop replaces it with
     * a fresh one each time it opens.
     */
    private CustomPopWindow mPopCity;
    private MyAddressSelector mMyAddressSelector;
    /**
     * Province, city and area the user last confirmed, stored by the selector callback and handed
     * back to the selector so a reopened pop-up starts from them.
     */
    private ValueLabelBean mValueLabelBean, mCityBean, mAreaBean;
    /**
     * Option lists for the three address levels. Each set*List callback swaps in a new list
     * object, so these fields, not the lists given to the first pop-up, hold the latest data.
     */
    private List<ValueLabelBean> mValueLabelBeanList = new ArrayList<>();
    private List<ValueLabelBean> mCityBeanList = new ArrayList<>();
    private List<ValueLabelBean> mAreaBeanList = new ArrayList<>();
    protected Transferee transferee;

    @Override
    public int getContentViewId() {
        return R.layout.activity_user_info;
    }

    @Override
    public void initData() {
        // The presenter is created here and onResume checks for it. Both dialogs get this activity
        // as their third argument, and onClick handles their confirm button under tv_txt_yes.
        mUserInfoPresenter = new UserInfoPresenter(this, this);
        mMsgDialog = CentreDialog.createCentreDialogDialog1(this, "选择头像需要获取手机储存和相机权限，请前往设置界面打开储存和相机权限", this);
        mOutLoginDialog = CentreDialog.createCentreDialogDialog1(this, "您确定退出登录吗？", this);
        mMyAddressSelector = new MyAddressSelector();
        mPopCity = mMyAddressSelector.showPop(this, mValueLabelBeanList, mCityBeanList, mAreaBeanList);
    }

    @Override
    public void initView() {
        setLeftBack();
        setCenterTxt("个人资料");
        setColorTitleBar(R.color.white, true);
        // Rows that open another screen get a right arrow. The phone row gets no arrow and no
        // click listener, so it only displays the login name.
        mEvUserTrade.setArrows(R.mipmap.icon_arrow_right);
        mEvUserAddress.setArrows(R.mipmap.icon_arrow_right);
        mEvUpdatePass.setArrows(R.mipmap.icon_arrow_right);

        mEvUserName.getHintTV().setHint("请输入真实姓名");
        mEvUserEmail.getHintTV().setHint("请输入电子邮箱");
        mEvUserWxCode.getHintTV().setHint("请输入微信号");
        mEvAddressDetails.getHintTV().setHint("请输入详细地址");

        mEvUserName.setArrows(R.mipmap.icon_arrow_right);
        mEvUserEmail.setArrows(R.mipmap.icon_arrow_right);
        mEvUserWxCode.setArrows(R.mipmap.icon_arrow_right);
        mEvAddressDetails.setArrows(R.mipmap.icon_arrow_right);
        mEvUpdatePass.getHintTV().setHint("");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the profile every time the screen comes back to the front, which is how values
        // changed on the screens opened with EDITUSER show up here. The null check skips the call
        // until initData has created the presenter.
        if (null != mUserInfoPresenter) {
            mUserInfoPresenter.getUserInfo();
        }
    }

    @Override
    public void initOnClickListener() {
        mEvUserAddress.setOnClickListener(this);
        mIvUserIcon.setOnClickListener(this);
        mEvUserTrade.setOnClickListener(this);
        mEvUserName.setOnClickListener(this);
        mEvUserEmail.setOnClickListener(this);
        mEvUserWxCode.setOnClickListener(this);
        mEvAddressDetails.setOnClickListener(this);
        mEvUpdatePass.setOnClickListener(this);
        mTvOutLogin.setOnClickListener(this);

        // The selector reports a list position through these hooks and the presenter loads the
        // next level for it. The loaded lists are applied in setCityList and setAreaList.
        mMyAddressSelector.setmGetArea(new MyAddressSelector.GetArea() {
            @Override
            public void getAreaList(int position) {
                mUserInfoPresenter.getAreaList(position);
            }
        });
        mMyAddressSelector.setmGetCity(new MyAddressSelector.GetCity() {
            @Override
            public void getCityList(int position) {
                mUserInfoPresenter.getCityList(position);
            }
        });
        mMyAddressSelector.setmGetProvinceCityArea(new MyAddressSelector.GetProvinceCityArea() {
            @Override
            public void getProvinceList(ValueLabelBean mValueLabelBean, ValueLabelBean mCityBean, ValueLabelBean mAreaBean) {
                UserInfoActivity.this.mValueLabelBean = mValueLabelBean;
                UserInfoActivity.this.mCityBean = mCityBean;
                UserInfoActivity.this.mAreaBean = mAreaBean;
                mMyAddressSelector.setmValueLabelBean(mValueLabelBean);
                mMyAddressSelector.setmCityBean(mCityBean);
                mMyAddressSelector.setmAreaBean(mAreaBean);
                // The row shows the three labels joined with no separator (labels A, B and C give
                // ABC) in the text_333 colour. Only the area value is then sent to the presenter,
                // under the key area.
                mEvUserAddress.setHint(mValueLabelBean.getLabel() + mCityBean.getLabel() + mAreaBean.getLabel()).setTextColor(getResources().getColor(R.color.text_333));
                // 修改地址
                mUserInfoPresenter.updateUserDate("area", mAreaBean.getValue());
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ev_user_address:
                //地址信息
                if (BtnUtils.isFastClick()) {
                    // Asks the presenter for province codes, only when BtnUtils.isFastClick()
                    // returns true; the pop-up itself is opened through showPop, not here.
                    mUserInfoPresenter.getProvinceCode(false);
                }
                break;
            case R.id.iv_user_icon:
                //头像
                if (Build.VERSION.SDK_INT >= 23 && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    // Storage is checked before camera, and each request returns at once, so after
                    // granting one the user taps the avatar again to reach the next check. Below
                    // API 23 both checks are skipped and the picker opens directly.
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_ASK_PERMISSIONS);
                    return;
                }
                if (Build.VERSION.SDK_INT >= 23 && checkSelfPermission(Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CODE_ASK_PERMISSIONS);
                    return;
                }
                // Opens the photo picker, whose result comes back in onActivityResult under
                // SelectPhotoUtils.REQUEST_CODE.
                SelectPhotoUtils.showSelectPhoto(this, 1);
                break;
            case R.id.ev_user_trade:
                // Passes the current industry to the trade selection screen; it may still be null
                // if no profile with belongs has loaded.
                ARouter.getInstance().build("/com/lorneria/entp/user/select/trade").withString("type", "industry").withSerializable("context", mIndustryBean).navigation(this, EDITUSER);
                break;
            case R.id.ev_user_name:
                // The four edit rows share one route. The type extra names the field (userName,
                // mail, weixin or address), and context carries the value the row now shows.
                // Results under EDITUSER are not read in onActivityResult; the row refreshes
                // through onResume instead.
                ARouter.getInstance().build("/com/lorneria/entp/user/edit/info").withString("title", "真实姓名").withString("type", "userName").withString("context", mEvUserName.getHint()).navigation(this, EDITUSER);
                break;
            case R.id.ev_user_email:
                ARouter.getInstance().build("/com/lorneria/entp/user/edit/info").withString("title", "电子邮箱").withString("type", "mail").withString("context", mEvUserEmail.getHint()).navigation(this, EDITUSER);
                break;
            case R.id.ev_user_wx_code:
                ARouter.getInstance().build("/com/lorneria/entp/user/edit/info").withString("title", "微信号").withString("type", "weixin").withString("context", mEvUserWxCode.getHint()).navigation(this, EDITUSER);
                break;
            case R.id.ev_user_address_details:
                ARouter.getInstance().build("/com/lorneria/entp/user/edit/info").withString("title", "详细地址").withString("type", "address").withString("context", mEvAddressDetails.getHint()).navigation(this, EDITUSER);
                break;
            case R.id.ev_update_pass:
                //修改密码
                if (BtnUtils.isFastClick()) {
                    // Opens the password screen with mType 4 and no request code, so no result
                    // comes back here.
                    ARouter.getInstance().build("/com/lorneria/entp/forget/pwd").withInt("mType", 4).withString("mTitle", "修改密码").navigation();
                }
                break;
            // tv_txt_yes is the confirm button shared by both centre dialogs, so whichever dialog
            // is showing decides the action. The permission dialog opens this app's system
            // settings page, and the logout dialog ends the session.
            case R.id.tv_txt_yes:
                if (mMsgDialog.isShowing()) {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", this.getApplicationContext().getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                    mMsgDialog.cancel();
                }
                if (mOutLoginDialog.isShowing()) {
                    // Closes the activities kept by ActivityManager, starts the code login screen
                    // and then clears the login through App.outLogin.
                    ActivityManager.finishAllActivity();
                    Intent intent = new Intent();
                    intent.setClass(this, CodeLoginActivity.class);
                    startActivity(intent);
                    App.outLogin();
                    mOutLoginDialog.cancel();
                }
                break;
            case R.id.tv_out_login:
                //退出登录
                if (BtnUtils.isFastClick()) {
                    mOutLoginDialog.show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles two results, the picker's chosen paths and the crop output; any other request
        // code, EDITUSER included, falls to default.
        switch (requestCode) {
            case SelectPhotoUtils.REQUEST_CODE:
                //选择相册
                if (data == null) {
                    return;
                }
                // Only the first chosen path is used. A pick that returns no data or an empty list
                // leaves the avatar unchanged.
                final ArrayList<String> pathList = data.getStringArrayListExtra("select_result");
                if (pathList == null || pathList.size() < 1) {
                    return;
                }
                File file = new File(pathList.get(0));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Uri contentUri = FileProvider.getUriForFile(this, this.getApplicationContext().getPackageName() + ".provider", file);
                    startCrop(contentUri);
                } else {
                    startCrop(Uri.fromFile(file));
                }
                break;
            case CROP_REQUEST_CODE:
                //裁减之后
                if (data == null) {
                    return;
                } else {
                    // The crop screen writes its output to lorneriaImage.png in the external
                    // storage root, the path set in startCrop, so the image is read back from that
                    // file rather than from data. If the read fails, a retry toast is shown and
                    // nothing is uploaded.
                    if (resultCode == RESULT_OK) {
                        try {
                            Bitmap bitm = MediaStore.Images.Media.getBitmap(getContentResolver(), Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "/lorneriaImage.png")));
                            mIvUserIcon.setImageBitmap(bitm);
                            Log.e("bitmap.size()", BitmapUtil.getBitmapSize(bitm) / 1024 + "---------------");
                            File cropFile = new File(Environment.getExternalStorageDirectory(), "/lorneriaImage.png");
                            mUserInfoPresenter.upImage(cropFile);
                        } catch (IOException e) {
                            e.printStackTrace();
                            Toast.makeText(this, "头像读取失败，请重试", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * Sends the image to the system crop action for a square 1:1 crop scaled to 300 by 300 pixels
     * and saved as PNG to the fixed external file. The read and write grant flags let the crop app
     * open a FileProvider Uri. The result returns under CROP_REQUEST_CODE.
     */
    private void startCrop(Uri contentUri) {
        // 启动裁剪
        Intent cropIntent = new Intent("com.android.camera.action.CROP");
        cropIntent.setDataAndType(contentUri, "image/*");
        cropIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        cropIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        cropIntent.putExtra("crop", true);
        cropIntent.putExtra("aspectX", 1);
        cropIntent.putExtra("aspectY", 1);
        cropIntent.putExtra("outputX", 300);
        cropIntent.putExtra("outputY", 300);
        Uri uri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "/lorneriaImage.png"));
        try {
            Bitmap bitmap302 = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
            Log.e("bitmap.size()", BitmapUtil.getBitmapSize(bitmap302) / 1024 + "+++++++++++++++++++++++");
        } catch (IOException e) {
            e.printStackTrace();
        }
        // EXTRA_OUTPUT is the same file that onActivityResult reads back after RESULT_OK.
        cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        cropIntent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
        cropIntent.putExtra("noFaceDetection", true);
        cropIntent.putExtra("return-data", true);
        startActivityForResult(cropIntent, CROP_REQUEST_CODE);
    }

    /**
     * 设置个人信息的view
     */
    @Override
    public void setUserInfo(UserBean mUserBean) {
        // A null bean leaves every row as it was. The head image URL is also written to the object
        // returned by App.getmIndexUserHome(), so code reading it there sees the new avatar.
        if (null != mUserBean) {
            App.getmIndexUserHome().setHeadImg(mUserBean.getHeadImg());
            ImageLoaders.display(this, mIvUserIcon, mUserBean.getHeadImg(), R.mipmap.icon_heard_img);
            mEvUserPhone.setHint(mUserBean.getLoginName());
            mEvUserName.setHint(mUserBean.getUserName());
            mEvUserTrade.setHint(mUserBean.getBelongsName());
            mEvUserEmail.setHint(mUserBean.getMail());
            mEvUserWxCode.setHint(mUserBean.getWeixin());
            mEvUserAddress.setHint(mUserBean.getAreaName());
            mEvAddressDetails.setHint(mUserBean.getAddressDeatil());
            //行业信息
            if (null == mUserBean.getBelongs()) {
                // Without belongs the trade row is cleared, even though belongsName was written
                // above, and mIndustryBean keeps its earlier value.
                mEvUserTrade.setHint(null);
            } else {
                try {
                    // The last id in belongs becomes the industry id, paired with the belongs
                    // name; for example, belongs [3, 17] gives "17". An empty list makes get(-1)
                    // throw, which the catch logs, and the previous bean stays.
                    mIndustryBean = new IndustrysBean(String.valueOf(mUserBean.getBelongs().get(mUserBean.getBelongs().size() - 1)), mUserBean.getBelongsName());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * requestPermissions的回调方法
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Stops at the first denied permission and shows the settings dialog once. Granted results
        // do nothing, so the user taps the avatar again to continue.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                // 已经禁止提示
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                    mMsgDialog.show();
                } else {
                    // 拒绝授权
                    mMsgDialog.show();
                }
                break;
            }
        }
    }

    /**
     * 获取地区信息
     */
    @Override
    public void setAreaList(List<ValueLabelBean> mAreaBeanList) {
        // Replaces the area list and reloads the selector's district adapter from it. setCityList
        // and setProvinceList below do the same for their levels.
        this.mAreaBeanList = mAreaBeanList;
        mMyAddressSelector.getmDistinguishSelectAdapter().clearList();
        mMyAddressSelector.getmDistinguishSelectAdapter().addList(this.mAreaBeanList);
        mMyAddressSelector.getmDistinguishSelectAdapter().notifyDataSetChanged();
    }

    /**
     * 获取城市信息
     */
    @Override
    public void setCityList(List<ValueLabelBean> mCityBeanList) {
        this.mCityBeanList = mCityBeanList;
        mMyAddressSelector.getmCitySelectAdapter().clearList();
        mMyAddressSelector.getmCitySelectAdapter().addList(this.mCityBeanList);
        mMyAddressSelector.getmCitySelectAdapter().notifyDataSetChanged();
    }

    /**
     * 获取 省 信息
     */
    @Override
    public void setProvinceList(List<ValueLabelBean> mValueLabelBeanList) {
        this.mValueLabelBeanList = mValueLabelBeanList;
        mMyAddressSelector.getmProvinceSelectAdapter().clearList();
        mMyAddressSelector.getmProvinceSelectAdapter().addList(this.mValueLabelBeanList);
        mMyAddressSelector.getmProvinceSelectAdapter().notifyDataSetChanged();
    }

    @Override
    public void showPop() {
        // Dims the activity to alpha 0.6 while the pop-up is open. The dismiss listener set below
        // restores alpha 1 and clears FLAG_DIM_BEHIND on that new pop-up instance, so closing it
        // by any route undims the window.
        final WindowManager.LayoutParams params = getWindow().getAttributes();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        params.alpha = 0.6f;
        getWindow().setAttributes(params);
        mPopCity = mMyAddressSelector.showPop(this, mValueLabelBeanList, mCityBeanList, mAreaBeanList);
        mPopCity.showAsDropDown(mEvUserAddress, ScreenUtil.getScreenWidth(this), 0, 80);
        mPopCity.getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        });
    }

    /**
     * Called after a successful update, for example once the area is saved from the selector. It
     * reloads the profile so the rows show the stored values.
     */
    @Override
    public void updateUserDate() {
        //修改用户信息成功之后的回调方法
        mUserInfoPresenter.getUserInfo();
    }
}
