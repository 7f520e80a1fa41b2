/*
 * Downloads the document named by the "url" extra into a fixed folder on external storage, unless
 * a file with that name is already there, and shows it in a TbsReaderView filling R.id.tbsView.
 * initView checks the URL and creates the loading dialog and reader view before initDoc runs,
 * because initDoc and the download callbacks use both. A finished or cached file goes through
 * displayFile, which picks the reader type from the file extension. The loading dialog's text
 * reports download progress, and onDestroy stops the reader.
 */
package com.lorneria.resicoentp.base.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.dialog.CentreDialog;
import com.lorneria.resicoentp.toastutils.ToastUtil;
import com.tencent.smtt.sdk.TbsReaderView;

import java.io.File;
import java.text.NumberFormat;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Description: 加载第三方浏览器Tbs展示文档
 */
public class TbsActivity extends BaseActivity implements TbsReaderView.ReaderCallback {

    /**
     * Replaced in initView by the "url" extra; if that extra is missing the value becomes null and
     * the activity closes.
     */
    private String docUrl = "https://files.example/docs/20181211/1719/2013/1544519946109.docx";
    //下载地址
    private String download = Environment.getExternalStorageDirectory() + "/download/test/document/";
    //TbsReaderTemp的地址
    private String tbsReaderTemp = Environment.getExternalStorageDirectory() + "/TbsReaderTemp";
    /**
     * When present it replaces the default title.
     */
    private String formType;

    @Override
    public int getContentViewId() {
        return R.layout.activity_tbs;
    }

    private TbsReaderView mTbsReaderView;

    private Dialog dialogLoading;


    RelativeLayout mRelativeLayout;


    @Override
    public void initView() {
        setCenterTxt("合同详情");
        setColorTitleBar(R.color.white, true);
        setLeftBack();
        Intent intent = getIntent();
        if (intent != null) {
            docUrl = intent.getStringExtra("url");
            formType = intent.getStringExtra("formType");
            if (formType != null ){
                setCenterTxt(formType);
            }
        }
        // A null or empty URL shows an error toast and closes; the return keeps initDoc from
        // running.
        if (docUrl == null || docUrl.equals("")) {
            ToastUtil.show(this, "地址错误", false);
            finish();
            return;
        }

        // Must exist before initDoc shows it; touches outside do not cancel it.
        dialogLoading = CentreDialog.createDialog(TbsActivity.this, "");
        dialogLoading.setCanceledOnTouchOutside(false);
        mTbsReaderView = new TbsReaderView(this, this);
        mRelativeLayout = (RelativeLayout) findViewById(R.id.tbsView);
        mRelativeLayout.addView(mTbsReaderView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        initDoc();
    }

    /**
     * 下载文档（本地已存在则直接使用）并展示
     */

    private void initDoc() {
        // Local cache lookup and download target both use the file name alone, so a URL whose last
        // segment matches an earlier download reuses that file.
        dialogLoading.show();
        String fileName;
        //截取文件名（含开头的“/”）
        int loc = docUrl.lastIndexOf("/");
        // Keeps the leading "/", e.g. ".../x/b.docx" gives "/b.docx"; java.io.File still places it
        // under the download folder.
        fileName = docUrl.substring(loc, docUrl.length());
        Log.d("print", "---substring---" + fileName);
        String[] split = docUrl.split("\\/");
        if (split != null && split.length >= 4) {
            String timestamp = split[split.length - 4] + split[split.length - 3] + split[split.length - 2] + split[split.length - 1];
            Log.d("print", "截取带时间---" + timestamp);
            //判断本地是否存在
            File file = new File(download, fileName);
            // An existing file skips the network and opens at once.
            if (file.exists()) {
                Log.d("print", "本地存在");
                dialogLoading.dismiss();
                displayFile(file.toString(), fileName);
            } else {
                // The request is tagged with this activity.
                OkGo.<File>get(docUrl)
                        .tag(this)
                        .execute(new FileCallback(download, fileName) {
                            @Override
                            public void onSuccess(File file, Call call, Response response) {
                                Log.d("print", "下载文件成功");
                                // Opens the file by the download folder plus the saved file's
                                // name.
                                displayFile(download + file.getName(), file.getName());
                                Log.d("print", file.getName()+"");
                                dialogLoading.dismiss();
                            }

                            //progress 百分比 ； networkSpeed：网络速度；
                            @Override
                            public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                                // Percent format with no decimals and at most two integer digits;
                                // a progress of 0.42 shows as "42%".
                                NumberFormat numberFormat = NumberFormat.getPercentInstance();
                                numberFormat.setMaximumIntegerDigits(2);
                                numberFormat.setMinimumFractionDigits(0);
                                String s = numberFormat.format(progress);
                                TextView progress_content = (TextView) dialogLoading.findViewById(R.id.progress_content);
                                progress_content.setText("文件下载中" + s + ",请稍后");

                                Log.d("print", "总大小---" + totalSize + "---文件下载进度---" + progress );
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                // On failure only the dialog closes and a toast is shown; the
                                // activity stays open.
                                dialogLoading.dismiss();
                                ToastUtil.show(TbsActivity.this, "文件下载失败", false);
                            }

                        });
            }
        } else {
            ToastUtil.show(this, "文件不存在", false);
        }
    }

    /**
     * Creates the temp folder if absent (mkdir makes only the last level, and a failure is just
     * logged), then opens the file only when preOpen accepts the type taken from the name, e.g.
     * "/b.docx" gives "docx".
     */
    private void displayFile(String filePath, String fileName) {
        String TbsReaderTemp = tbsReaderTemp;
        File bsReaderTemp = new File(TbsReaderTemp);
        if (!bsReaderTemp.exists()) {
            Log.d("print", "准备创建/TbsReaderTemp！！");
            boolean mkdir = bsReaderTemp.mkdir();
            if (!mkdir) {
                Log.d("print", "创建/TbsReaderTemp失败！！！！！");
            }
        }
        // filePath：本地文件路径；tempPath：TBS 加载文档时的临时目录
        Bundle bundle = new Bundle();
        Log.d("print", "filePath" + filePath);
        Log.d("print", "tempPath" + tbsReaderTemp);
        bundle.putString("filePath", filePath);
        bundle.putString("tempPath", tbsReaderTemp);
        boolean result = mTbsReaderView.preOpen(getFileType(fileName), false);
        Log.d("print", "查看文档---" + result);
        if (result) {
            mTbsReaderView.openFile(bundle);
        }
    }

    /**
     * Returns the text after the last '.', e.g. "/report.v2.docx" gives "docx"; an empty name or
     * one without a dot gives "".
     */
    private String getFileType(String paramString) {
        String str = "";

        if (TextUtils.isEmpty(paramString)) {
            Log.d("print", "paramString---->null");
            return str;
        }
        Log.d("print", "paramString:" + paramString);
        int i = paramString.lastIndexOf('.');
        if (i <= -1) {
            Log.d("print", "i <= -1");
            return str;
        }
        str = paramString.substring(i + 1);
        Log.d("print", "paramString.substring(i + 1)------>" + str);
        return str;
    }

    /**
     * 释放资源
     */
    @Override
    protected void onDestroy() {
        // Stops the reader view if initView got far enough to create it.
        super.onDestroy();
        if (mTbsReaderView != null) {
            mTbsReaderView.onStop();
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Reader callbacks are received but ignored.
     */
    @Override
    public void onCallBackAction(Integer integer, Object o, Object o1) {

    }
}
