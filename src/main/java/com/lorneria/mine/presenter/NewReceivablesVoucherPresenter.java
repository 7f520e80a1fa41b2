/*
 * Loads, saves and deletes two kinds of record behind one screen, vouchers and bills, with
 * saveData choosing between them by a category number. Saving first splits the bean's file list
 * into already uploaded entries and local images. Local images are compressed with CompressImgUtil
 * and uploaded with HttpUtil.postUploadFiles, and the returned ids are merged in before the add or
 * edit request is sent. Add versus edit depends on whether the bean has an id. After a save or
 * delete the screen either calls mView.setData(null) or posts EventVoucherManageMsg and closes
 * itself. Every dialog call casts mView.getContext() to BaseActivity, so the view's context must
 * be one.
 */
package com.lorneria.mine.presenter;

import android.text.TextUtils;

import com.base.base.BaseActivity;
import com.base.bean.FileBean;
import com.base.mvp.base.BasePresenterImpl;
import com.base.utils.ActivityUtils;
import com.base.utils.toast.ToastUtils;
import com.net.http.ApiStrategy;
import com.net.observer.HttpObserver;
import com.net.observer.ResponseListener;
import com.net.util.HttpEncryptionResult;
import com.net.util.HttpUtil;
import com.net.util.RequestParamsFactory;
import com.lorneria.manage.bean.VoucherBean;
import com.lorneria.mine.contract.NewReceivablesVoucherContract;
import com.lorneria.mine.event.EventVoucherManageMsg;
import com.widget.Image.util.CompressImgUtil;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class NewReceivablesVoucherPresenter extends BasePresenterImpl<NewReceivablesVoucherContract.NewReceivablesVoucherView>
        implements NewReceivablesVoucherContract.NewReceivablesVoucherPresenterImp {

    @Override
    public void getVoucherData(String id) {
        Map<String, Object> reqMap = RequestParamsFactory.getMap();
        reqMap.put("id", id);
        Observable<HttpEncryptionResult> observable = ApiStrategy.getApiService().voucherItem(
                RequestParamsFactory.getSYCEncryptionBody(reqMap));
        HttpObserver<VoucherBean> baseObserver = new HttpObserver<>(mView.getContext(),
                new ResponseListener<VoucherBean>() {
                    @Override
                    public void onSuccess(int code, VoucherBean data, String msg) {
                        mView.setData(data);
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        showError(message);
                    }
                }, true);
        HttpUtil.postRequest(observable, baseObserver);
    }

    @Override
    public void getVoucherBillData(String id) {
        Map<String, Object> reqMap = RequestParamsFactory.getMap();
        reqMap.put("id", id);
        // Voucher and bill loads differ only in the endpoint; both deliver a VoucherBean to the
        // same setData.
        Observable<HttpEncryptionResult> observable = ApiStrategy.getApiService().voucherBillItem(
                RequestParamsFactory.getSYCEncryptionBody(reqMap));
        HttpObserver<VoucherBean> baseObserver = new HttpObserver<>(mView.getContext(),
                new ResponseListener<VoucherBean>() {
                    @Override
                    public void onSuccess(int code, VoucherBean data, String msg) {
                        mView.setData(data);
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        showError(message);
                    }
                }, true);
        HttpUtil.postRequest(observable, baseObserver);
    }

    /**
     * Every entry of getFileIds() is compressed and uploaded here, with no check for already
     * uploaded ones. The bean's ids and files are then replaced by the upload result and handed to
     * the view with false; nothing is saved to the server by this method.
     */
    @Override
    public void saveContractVoucherData(VoucherBean voucherBean) {
        ((BaseActivity) mView.getContext()).showDialog();
        // The dialog opened above is closed on each way out: upload success, upload failure and
        // compression failure.
        CompressImgUtil.compressMore(mView.getContext(), voucherBean.getFileIds(), new CompressImgUtil.DoneCallback() {
            @Override
            public void successDone(ArrayList<String> fileIds) {
                HttpUtil.postUploadFiles(fileIds, new HttpObserver<>(mView.getContext(), new ResponseListener<ArrayList<FileBean>>() {
                    @Override
                    public void onSuccess(int showNumber, ArrayList<FileBean> mapData, String msg) {
                        ((BaseActivity) mView.getContext()).hideDialog();
                        // The loop keeps the order of the upload result, so each id lines up with
                        // the FileBean at the same index set as files below.
                        List<String> fileIds = new ArrayList<>();
                        for (int i = 0; i < mapData.size(); i++) {
                            fileIds.add(mapData.get(i).getId());
                        }
                        voucherBean.setFileIds(fileIds);
                        voucherBean.setFiles(mapData);
                        mView.handleContractVoucher(voucherBean, false);
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        ((BaseActivity) mView.getContext()).hideDialog();
                        ToastUtils.show(message);
                    }
                }));
            }

            @Override
            public void failDone(String msg) {
                ((BaseActivity) mView.getContext()).hideDialog();
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * Splits the bean's file list, then saves through saveVoucherData when category is 102 and
     * saveVoucherBillData for any other value. An entry starting with "http" counts as already
     * uploaded, and its id is read from getFiles() at the same index, so getFiles() must match
     * getFileIds() at those positions. Example: ids [remote A, local B, remote C] give oldImgs
     * [files[0].id, files[2].id] and compressImgId [B]. After B uploads as id X, the saved list is
     * [files[0].id, files[2].id, X], with kept entries first.
     */
    @Override
    public void saveData(VoucherBean voucherBean, int category, boolean handleNext) {
        List<String> oldImgs = new ArrayList<>();
        List<String> compressImgId = new ArrayList<>();
        // A null or empty list skips the loop, leaving both lists empty, so the bean is saved with
        // an empty id list.
        if (voucherBean.getFileIds() != null && voucherBean.getFileIds().size() > 0) {
            for (int i = 0; i < voucherBean.getFileIds().size(); i++) {
                String id = voucherBean.getFileIds().get(i);
                if (id.startsWith("http")) {
                    oldImgs.add(voucherBean.getFiles().get(i).getId());
                } else {
                    compressImgId.add(voucherBean.getFileIds().get(i));
                }
            }
        }
        // With nothing to upload, the save is sent directly with showDialog true; this branch
        // opens no dialog of its own.
        if (compressImgId.size() == 0) {
            voucherBean.setFileIds(oldImgs);
            // 保存
            if (category == 102) {
                saveVoucherData(voucherBean, handleNext, true);
            } else {
                saveVoucherBillData(voucherBean, handleNext, true);
            }
        } else {
            // 压缩新增的图片并上传获取id，合并保存
            ((BaseActivity) mView.getContext()).showDialog();
            CompressImgUtil.compressMore(mView.getContext(), compressImgId, new CompressImgUtil.DoneCallback() {
                @Override
                public void successDone(ArrayList<String> fileIds) {
                    HttpUtil.postUploadFiles(fileIds, new HttpObserver<>(mView.getContext(), new ResponseListener<ArrayList<FileBean>>() {
                        @Override
                        public void onSuccess(int showNumber, ArrayList<FileBean> mapData, String msg) {
                            // Upload success leaves the dialog open: the save is called with
                            // showDialog false, and both save methods close the dialog in their
                            // callbacks for that value.
                            List<String> fileIds = new ArrayList<>();
                            for (int i = 0; i < mapData.size(); i++) {
                                fileIds.add(mapData.get(i).getId());
                            }
                            oldImgs.addAll(fileIds);
                            voucherBean.setFileIds(oldImgs);
                            // 保存
                            if (category == 102) {
                                saveVoucherData(voucherBean, handleNext, false);
                            } else {
                                saveVoucherBillData(voucherBean, handleNext, false);
                            }
                        }

                        // A failed upload closes the dialog and toasts; the bean keeps its old
                        // file ids and nothing is saved.
                        @Override
                        public void onFailed(int code, String message) {
                            ((BaseActivity) mView.getContext()).hideDialog();
                            ToastUtils.show(message);
                        }
                    }));
                }

                // Compression failure also ends the save before any request is made.
                @Override
                public void failDone(String msg) {
                    ((BaseActivity) mView.getContext()).hideDialog();
                    ToastUtils.show(msg);
                }
            });
        }
    }

    /**
     * An empty or null id sends voucherAdd and labels the toast as an add; otherwise voucherEdit
     * is sent and labelled as an edit. hideDialog runs on success and on failure whatever
     * showDialog is. The flag only selects the observer's last argument: Boolean.FALSE when true,
     * null when false.
     */
    @Override
    public void saveVoucherData(VoucherBean voucherBean, boolean handleNext, boolean showDialog) {
        Observable<HttpEncryptionResult> observable;
        String title;
        if (TextUtils.isEmpty(voucherBean.getId())) {
            observable = ApiStrategy.getApiService().voucherAdd(RequestParamsFactory.getSYCEncryptionBody(voucherBean));
            title = "新增";
        } else {
            observable = ApiStrategy.getApiService().voucherEdit(RequestParamsFactory.getSYCEncryptionBody(voucherBean));
            title = "编辑";
        }
        HttpUtil.postRequest(observable, new HttpObserver<>(mView.getContext(), new ResponseListener<Object>() {
            @Override
            public void onSuccess(int showNumber, Object data, String msg) {
                ((BaseActivity) mView.getContext()).hideDialog();
                ToastUtils.show(title + "收款凭证成功");
                // handleNext true keeps the screen open and calls setData(null), so the view must
                // accept null. False posts EventVoucherManageMsg and then finishes the screen.
                if (handleNext) {
                    mView.setData(null);
                } else {
                    EventBus.getDefault().post(new EventVoucherManageMsg());
                    ActivityUtils.finish(mView.getContext());
                }
            }

            @Override
            public void onFailed(int code, String message) {
                ((BaseActivity) mView.getContext()).hideDialog();
                ToastUtils.show(message);
            }
        }, showDialog ? Boolean.FALSE : null));
    }

    /**
     * Mirrors saveVoucherData with the bill endpoints. Here the dialog is closed only when
     * showDialog is false, which is the upload path of saveData, where the presenter opened the
     * dialog.
     */
    @Override
    public void saveVoucherBillData(VoucherBean voucherBean, boolean handleNext, boolean showDialog) {
        // 保存
        Observable<HttpEncryptionResult> observable;
        String title;
        if (TextUtils.isEmpty(voucherBean.getId())) {
            observable = ApiStrategy.getApiService().voucherBillAdd(RequestParamsFactory.getSYCEncryptionBody(voucherBean));
            title = "新增";
        } else {
            observable = ApiStrategy.getApiService().voucherBillEdit(RequestParamsFactory.getSYCEncryptionBody(voucherBean));
            title = "编辑";
        }
        HttpUtil.postRequest(observable, new HttpObserver<>(mView.getContext(), new ResponseListener<Object>() {
            @Override
            public void onSuccess(int showNumber, Object data, String msg) {
                if (!showDialog) {
                    ((BaseActivity) mView.getContext()).hideDialog();
                }
                ToastUtils.show(title + "结算清单成功");
                if (handleNext) {
                    mView.setData(null);
                } else {
                    EventBus.getDefault().post(new EventVoucherManageMsg());
                    ActivityUtils.finish(mView.getContext());
                }
            }

            @Override
            public void onFailed(int code, String message) {
                if (!showDialog) {
                    ((BaseActivity) mView.getContext()).hideDialog();
                }
                ToastUtils.show(message);
            }
        }, showDialog ? Boolean.FALSE : null));
    }

    /**
     * Deletes by id. On success it posts EventVoucherManageMsg and finishes the screen; on failure
     * it only toasts and the screen stays open.
     */
    @Override
    public void delVoucher(String id) {
        Map<String, Object> reqMap = RequestParamsFactory.getMap();
        reqMap.put("id", id);
        Observable<HttpEncryptionResult> observable = ApiStrategy.getApiService().voucherDel(
                RequestParamsFactory.getSYCEncryptionBody(reqMap));
        HttpObserver<Object> baseObserver = new HttpObserver<>(mView.getContext(),
                new ResponseListener<Object>() {
                    @Override
                    public void onSuccess(int code, Object data, String msg) {
                        ToastUtils.show("删除收款凭证成功");
                        EventBus.getDefault().post(new EventVoucherManageMsg());
                        ActivityUtils.finish(mView.getContext());
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        ToastUtils.show(message);
                    }
                }, false);
        HttpUtil.postRequest(observable, baseObserver);
    }

    /**
     * Same flow as delVoucher, but against the bill endpoint and with its own toast text.
     */
    @Override
    public void delVoucherBill(String id) {
        Map<String, Object> reqMap = RequestParamsFactory.getMap();
        reqMap.put("id", id);
        Observable<HttpEncryptionResult> observable = ApiStrategy.getApiService().voucherBillDel(
                RequestParamsFactory.getSYCEncryptionBody(reqMap));
        HttpObserver<Object> baseObserver = new HttpObserver<>(mView.getContext(),
                new ResponseListener<Object>() {
                    @Override
                    public void onSuccess(int code, Object data, String msg) {
                        ToastUtils.show("删除结算清单成功");
                        EventBus.getDefault().post(new EventVoucherManageMsg());
                        ActivityUtils.finish(mView.getContext());
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        ToastUtils.show(message);
                    }
                }, false);
        HttpUtil.postRequest(observable, baseObserver);
    }
}
