/*
 * Immutable row for the home page statistics grid: an amount, a caption and an image resource ID.
 * HomeFragment.setIndexCompanyDataBean builds four of them.
 */
package com.lorneria.resicoentp.index.bean;

import java.math.BigDecimal;

/**
 * 首页统计项：金额、说明、图标
 */
public class MidItemBean {
    private BigDecimal content;
    private String tips;
    private int resId;

    public MidItemBean(BigDecimal content, String tips, int resId) {
        this.content = content;
        this.tips = tips;
        this.resId = resId;
    }

    public BigDecimal getContent() {
        return content;
    }

    public String getTips() {
        return tips;
    }

    public int getResId() {
        return resId;
    }
}
