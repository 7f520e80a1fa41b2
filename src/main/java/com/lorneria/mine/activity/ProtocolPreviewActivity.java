/*
 * Protocol preview screen built on the file preview activity; route injection fills protocolId and
 * needSure from intent extras, and needSure starts at 0.
 */
package com.lorneria.mine.activity;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.lorneria.common.activity.FilePreviewActivity;
import com.lorneria.common.bean.UserInfoBean;
import com.lorneria.mine.contract.ProtocolPreviewContract;

public class ProtocolPreviewActivity extends FilePreviewActivity implements ProtocolPreviewContract.ProtocolPreviewView {

    @Autowired
    String protocolId;

    @Autowired
    Integer needSure = 0;


    @Override
    public void showFileData(UserInfoBean bean) {

    }

}
