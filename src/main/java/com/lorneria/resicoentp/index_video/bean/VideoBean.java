/*
 * Serializable data for one video entry: two URLs, a title, a type and two image resource ids.
 * Both image getters derive their ids from type, so type must be set before they are called for
 * that mapping to apply.
 */
package com.lorneria.resicoentp.index_video.bean;

import com.lorneria.resicoentp.R;

import java.io.Serializable;

public class VideoBean implements Serializable {

    private String frontUrl;
    private String operationUrl;
    private String title;//标题
    private int titleImgId;
    private int backImgId;//背景图
    private int type;//1-5，决定标题图和背景图

    public String getFrontUrl() {
        return frontUrl;
    }

    public void setFrontUrl(String frontUrl) {
        this.frontUrl = frontUrl;
    }

    public String getOperationUrl() {
        return operationUrl;
    }

    public void setOperationUrl(String operationUrl) {
        this.operationUrl = operationUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getBackImgId() {
        // Types 1 to 5 overwrite backImgId with the matching video_bg resource. For example, type
        // 3 gives video_bg3 even if setBackImgId stored something else. Any other type returns
        // whatever was last stored, which is 0 if nothing was.
        switch (type) {
            case 1:
                backImgId = R.mipmap.video_bg1;
                break;
            case 2:
                backImgId = R.mipmap.video_bg2;
                break;
            case 3:
                backImgId = R.mipmap.video_bg3;
                break;
            case 4:
                backImgId = R.mipmap.video_bg4;
                break;
            case 5:
                backImgId = R.mipmap.video_bg5;
                break;
            default:
                break;
        }
        return backImgId;
    }

    public void setBackImgId(int backImgId) {
        this.backImgId = backImgId;
    }

    public int getTitleImgId() {
        // Same mapping for the title image: type 2 stores and returns video_2, while types outside
        // 1 to 5 fall back to the value from setTitleImgId or from an earlier call.
        switch (type) {
            case 1:
                titleImgId = R.mipmap.video_1;
                break;
            case 2:
                titleImgId = R.mipmap.video_2;
                break;
            case 3:
                titleImgId = R.mipmap.video_3;
                break;
            case 4:
                titleImgId = R.mipmap.video_4;
                break;
            case 5:
                titleImgId = R.mipmap.video_5;
                break;
            default:
                break;
        }
        return titleImgId;
    }

    public void setTitleImgId(int titleImgId) {
        this.titleImgId = titleImgId;
    }
}
