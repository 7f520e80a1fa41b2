/*
 * Shows a grid of image thumbnails passed in the intent, lets the user delete entries or add
 * gallery photos, and returns the edited lists as the activity result. Two parallel lists,
 * thumbnails and source URLs, share indices and are edited in step; a third display list copies
 * the thumbnails and appends an empty string that matches no thumbnail. Tapping a known thumbnail
 * opens the Transferee viewer at that index; tapping anything else checks permissions and opens
 * the photo picker, whose result comes back through onActivityResult. The "type" extra selects
 * which extra keys are read at start and written on confirm.
 */
package com.lorneria.resicoentp.base.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.base.adapter.BaseRvAdapter;
import com.lorneria.resicoentp.base.adapter.ImageListDataAdapter;
import com.lorneria.resicoentp.dialog.CentreDialog;
import com.lorneria.resicoentp.tilibrary.style.index.NumberIndexIndicator;
import com.lorneria.resicoentp.tilibrary.style.progress.ProgressPieIndicator;
import com.lorneria.resicoentp.tilibrary.transfer.TransferConfig;
import com.lorneria.resicoentp.tilibrary.transfer.Transferee;
import com.lorneria.resicoentp.utils.BitmapUtil;
import com.lorneria.resicoentp.utils.SelectPhotoUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Description:点击item的图片列表大图类
 *
 */
@Route(path = "/com/lorneria/entp/base/ImageList")
public class ImageListActivity extends BaseActivity {
    @Bind(R.id.rv_image_list)
    RecyclerView rvImageList;
    @Bind(R.id.ll_save_img_list)
    LinearLayout llSaveImgList;
    @Bind(R.id.tv_add_imglist)
    TextView tvAddImglist;
    /**
     * Filled from the "mTitle" extra by the injector; a non-empty value overrides the title that
     * initView picks from the mode.
     */
    @Autowired
    public String mTitle;
    private ImageListDataAdapter imageListDataAdapter;
    /**
     * Used for both the storage and the camera permission requests; onRequestPermissionsResult
     * does not check it.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS = 123;
    /**
     * Key under which onActivityResult reads the list of picked image paths.
     */
    public static final String EXTRA_RESULT = "select_result";
    private List<String> contractThumbUrlList = new ArrayList<>();
    /**
     * Display list: the thumbnails in the same order, then a trailing "" entry; it is cleared and
     * refilled in place, never replaced.
     */
    private List<String> contractThumbUrlListAddNull = new ArrayList<>();
    private List<String> contractUrlList = new ArrayList<>();
    /**
     * Same index in this list and openContractUrlList refers to the same image; entries containing
     * "file:/" are local picks, others are kept from the intent.
     */
    private List<String> openContractThumbUrlList = new ArrayList<>();
    private List<String> openContractUrlList = new ArrayList<>();
    /**
     * Ids aligned by index with the thumbnails; stays null when the intent has no such extra.
     */
    private List<String> fileIdStringList = new ArrayList<>();
    /**
     * Local paths of the currently picked photos, passed to the picker as its preselection.
     */
    private ArrayList<String> defaultDataArray = new ArrayList();
    /**
     * Built by setConfig at the end of initView; the item click handler reads it, so clicks depend
     * on initView having finished.
     */
    protected TransferConfig config;
    protected Transferee transferee;
    /**
     * Its tv_txt_no and tv_txt_yes buttons are handled in onClick.
     */
    private Dialog mMsgDialog;//选择手机相册权限提示
    /**
     * The value "noticeUrlList" selects notice mode; any other value, or null, uses the contract
     * keys.
     */
    private String type;
    private List<String> noticeThumbUrlList = new ArrayList<>();
    private List<String> noticeUrlList = new ArrayList<>();
    /**
     * Reads the intent, fills the lists, wires the adapter and click handlers, and builds the
     * viewer config last, after both lists have been made non-null.
     */
    @Override
    public void initView() {
        transferee = Transferee.getDefault(this);
        fileIdStringList = getIntent().getStringArrayListExtra("fileIdStringList");
        type = getIntent().getStringExtra("type");
        // Mode decides the title, the permission dialog text, and which pair of extras fills the
        // two lists.
        if (type != null && type.equals("noticeUrlList")) {
            setCenterTxt("结算清单附件图片");
            mMsgDialog = CentreDialog.createCentreDialogDialog1(this, "选择结算清单图片需要获取手机储存和相机权限，请前往设置界面打开储存和相机权限", this);
            openContractThumbUrlList = getIntent().getStringArrayListExtra("noticeThumbUrlList");
            openContractUrlList = getIntent().getStringArrayListExtra("noticeUrlList");
        } else {
            setCenterTxt("图片列表");
            mMsgDialog = CentreDialog.createCentreDialogDialog1(this, "选择图片需要获取手机储存和相机权限，请前往设置界面打开储存和相机权限", this);
            openContractThumbUrlList = getIntent().getStringArrayListExtra("contractThumbUrlList");
            openContractUrlList = getIntent().getStringArrayListExtra("contractUrlList");
        }

        if (openContractThumbUrlList != null) {
            for (int i = 0; i < openContractThumbUrlList.size(); i++) {
                if (openContractThumbUrlList.get(i).indexOf("file:/") != -1) {
                    //判断相册图片
                    defaultDataArray.add(openContractThumbUrlList.get(i).replace("compress.", ".").replace("file:/", ""));
                }
            }
        }
        // Runs after the mode branch so a non-empty mTitle wins over the mode's title.
        if (mTitle != null && !"".equals(mTitle)) {
            setCenterTxt(mTitle);
        }

        setLeftBack();
        setColorTitleBar(R.color.white, true);
        if (openContractThumbUrlList == null || openContractThumbUrlList.size() == 0) {
            llSaveImgList.setVisibility(View.GONE);
        } else {
            llSaveImgList.setVisibility(View.VISIBLE);
        }
        // Null lists become empty here so the later size, add and remove calls work; the
        // visibility check above already handles null.
        if (openContractThumbUrlList == null) {
            openContractThumbUrlList = new ArrayList<>();
        }
        if (openContractUrlList == null) {
            openContractUrlList = new ArrayList<>();
        }
        // The trailing "" equals no thumbnail, so a click on it falls to the picker branch below.
        contractThumbUrlListAddNull.addAll(openContractThumbUrlList);
        contractThumbUrlListAddNull.add("");
        imageListDataAdapter = new ImageListDataAdapter(this, contractThumbUrlListAddNull);
        rvImageList.setLayoutManager(new GridLayoutManager(this, 3));
        rvImageList.setAdapter(imageListDataAdapter);

        imageListDataAdapter.setItemClickListener(new BaseRvAdapter.OnItemClickListener<String>() {
            @Override
            public void onItemClick(View view, String data) {
                Integer index = null;
                // The loop does not stop at a match, so with duplicate thumbnails the last
                // matching index is used.
                for (int i = 0; i < openContractThumbUrlList.size(); i++) {
                    if (data.equals(openContractThumbUrlList.get(i))) {
                        index = i;
                    }
                }
                if (index != null) {
                    config.setNowThumbnailIndex(index);
                    transferee.apply(config).show();
                } else {
                    // Storage permission is requested first and camera only once storage is
                    // granted; each request ends in onRequestPermissionsResult, and the user taps
                    // again to reach the picker. Below API 23 permissions are granted at install,
                    // so the picker opens directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_ASK_PERMISSIONS);
                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CODE_ASK_PERMISSIONS);
                            } else {
                                //打开相册
                                SelectPhotoUtils.showSelectPhoto(ImageListActivity.this, 499, defaultDataArray);
                            }
                        } else {
                            //打开相册
                            SelectPhotoUtils.showSelectPhoto(ImageListActivity.this, 499, defaultDataArray);
                        }
                    } else {
                        //打开相册
                        SelectPhotoUtils.showSelectPhoto(ImageListActivity.this, 499, defaultDataArray);
                    }
                }
            }
        });

        // Deleting removes the entry at the matched index from both parallel lists, the adapter
        // and, when in range, fileIdStringList.
        imageListDataAdapter.setDelItemClickListener(new BaseRvAdapter.OnItemClickListener<String>() {
            @Override
            public void onItemClick(View view, String data) {
                for (int i = 0; i < openContractThumbUrlList.size(); i++) {
                    if (data.equals(openContractThumbUrlList.get(i))) {
                        openContractThumbUrlList.remove(i);
                        openContractUrlList.remove(i);
                        // Relies on the adapter's list starting with the thumbnails in the same
                        // order, so index i names the same image there.
                        imageListDataAdapter.delete(i);
                        imageListDataAdapter.notifyDataSetChanged();
                        if (fileIdStringList!=null && i < fileIdStringList.size()){
                            fileIdStringList.remove(i);
                        }
                    }
                }
                // The deleted path gets the same two replacements used for the preselection, so a
                // deleted local photo is no longer preselected in the picker.
                for (int i = 0; i < defaultDataArray.size(); i++) {
                    if (data.replace("compress.", ".").replace("file:/", "").equals(defaultDataArray.get(i))) {
                        defaultDataArray.remove(i);
                    }
                }
                if (openContractThumbUrlList == null || openContractThumbUrlList.size() == 0) {
                    llSaveImgList.setVisibility(View.GONE);
                } else {
                    llSaveImgList.setVisibility(View.VISIBLE);
                }
            }
        });
        // setConfig binds to rvImageList, so it has to run after the adapter and layout manager
        // are set.
        setConfig();
        tvAddImglist.setOnClickListener(this);
    }

    /**
     * Shows the settings dialog for the first denied permission only; both branches show the same
     * dialog and the loop stops there.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (int i = 0, len = grantResults.length; i < len; i++) {
            int grantResult = grantResults[i];
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                String permission = permissions[i];
                // 检测是否有权限被拒绝且选择了不再提示（注意：权限被拒绝状态包括第一次被拒绝和选择不再提示的拒绝）
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                    mMsgDialog.show();
                } else {
                    mMsgDialog.show();
                }
                break;
            }
        }
    }

    /**
     * Handles request code 0x6e only: local entries are dropped from both lists while remote ones
     * are kept, the picked paths replace the preselection, and each is compressed and appended as
     * "file:/" plus the compressed path. For example, thumbnails [remote A, file:/old] with picks
     * [p] become [remote A, file:/ plus the compressed p], and the display list gets "" appended
     * again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 相册
        if (requestCode == 0x6e) {
            if (data == null) {
                return;
            }
            ArrayList<String> images = data.getStringArrayListExtra(EXTRA_RESULT);

            if (images == null || images.size() < 1) {
                return;
            }
            // Iterator.remove is used so removing during the walk does not skip elements.
            if (openContractThumbUrlList != null) {
                Iterator<String> iter = openContractThumbUrlList.iterator();
                while (iter.hasNext()) {
                    String str = iter.next();
                    if (str.indexOf("file:/") != -1) {
                        iter.remove();
                    }
                }

                Iterator<String> iter1 = openContractUrlList.iterator();
                while (iter1.hasNext()) {
                    String str1 = iter1.next();
                    if (str1.indexOf("file:/") != -1) {
                        iter1.remove();
                    }
                }
            }
            defaultDataArray.clear();
            contractThumbUrlListAddNull.clear();
            defaultDataArray.addAll(images);
            // The display list is rebuilt from the remote entries first, matching the order of
            // openContractThumbUrlList after the loop below.
            contractThumbUrlListAddNull.addAll(openContractThumbUrlList);
            for (int i = 0; i < defaultDataArray.size(); i++) {
                openContractThumbUrlList.add("file:/" + BitmapUtil.compressImage(defaultDataArray.get(i)));
                openContractUrlList.add("file:/" + BitmapUtil.compressImage(defaultDataArray.get(i)));
                contractThumbUrlListAddNull.add("file:/" + BitmapUtil.compressImage(defaultDataArray.get(i)));
            }
            contractThumbUrlListAddNull.add("");
            // Keeps the first occurrence of each display entry.
            removeDuplicate(contractThumbUrlListAddNull);
            removeDuplicate(contractThumbUrlList);
            removeDuplicate(contractUrlList);
            if (openContractThumbUrlList != null && openContractThumbUrlList.size() != 0) {
                llSaveImgList.setVisibility(View.VISIBLE);
            } else {
                llSaveImgList.setVisibility(View.GONE);
            }
            // Enough on its own because the display list was refilled in place rather than
            // replaced.
            imageListDataAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 创建大图浏览配置
     */
    void setConfig() {
        // Passes the current list objects to the viewer config; this config is built once, in
        // initView.
        config = TransferConfig.build()
                .setThumbnailImageList(openContractThumbUrlList)
                .setSourceImageList(openContractUrlList)
                .setMissPlaceHolder(R.mipmap.icon_img_empty)
                .setErrorPlaceHolder(R.mipmap.icon_img_empty)
                .setProgressIndicator(new ProgressPieIndicator())
                .setIndexIndicator(new NumberIndexIndicator())
                .setJustLoadHitImage(true)
                .bindRecyclerView(rvImageList, R.id.iv_other);
    }

    /**
     * 移除重复的数据
     */
    @SuppressWarnings("unchecked")
    public List removeDuplicate(List list) {
        // Walks j down from the end so removing at j never shifts an index still to be visited,
        // keeping the first occurrence. Example: [a,b,a,c,b] loses index 2 at i=0, giving
        // [a,b,c,b], then index 3 at i=1, giving [a,b,c].
        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = list.size() - 1; j > i; j--) {
                if (list.get(j).equals(list.get(i))) {
                    list.remove(j);
                }
            }
        }
        return list;
    }


    /**
     * Confirm writes both lists under the mode's keys plus fileIdStringList, which is null if none
     * came in; the casts hold because every list assigned here is an ArrayList.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add_imglist://确认按钮
                Intent intent = new Intent();
                if (type != null && type.equals("noticeUrlList")) {
                    intent.putStringArrayListExtra("noticeThumbUrlList", (ArrayList<String>) openContractThumbUrlList);
                    intent.putStringArrayListExtra("noticeUrlList", (ArrayList<String>) openContractUrlList);
                } else {
                    intent.putStringArrayListExtra("openContractThumbUrlList", (ArrayList<String>) openContractThumbUrlList);
                    intent.putStringArrayListExtra("openContractUrlList", (ArrayList<String>) openContractUrlList);
                }
                intent.putStringArrayListExtra("fileIdStringList", (ArrayList<String>) fileIdStringList);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.tv_txt_no://取消
                mMsgDialog.cancel();
                break;
            case R.id.tv_txt_yes://确定
                //跳转到系统设置权限页面
                Intent intent1 = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // Opens this app's system details page so the user can grant the denied
                // permissions there.
                intent1.setData(Uri.fromParts("package", getApplicationContext().getPackageName(), null));
                startActivity(intent1);
                mMsgDialog.cancel();
                break;
            default:
                break;
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_image_list;
    }
}
