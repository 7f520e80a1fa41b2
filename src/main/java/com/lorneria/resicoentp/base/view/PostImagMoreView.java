/*
 * Receives the non-empty file ids of an uploaded batch, or null on failure.
 */
package com.lorneria.resicoentp.base.view;

import java.util.List;

public interface PostImagMoreView {
    void setImageInfo(List<String> fileIdList);

}
