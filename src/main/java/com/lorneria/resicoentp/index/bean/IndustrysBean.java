/*
 * One entry of a two-level industry list. A first-level node holds its second-level nodes in
 * children, and a second-level node points back to its first-level node through pid and pLabel.
 */
package com.lorneria.resicoentp.index.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 所属行业（两级）
 */
public class IndustrysBean implements Serializable {
    private String code;
    private String label;
    private String pid;//上级编码，一级行业为空
    private String pLabel;//上级名称
    private List<IndustrysBean> children;
    private boolean isSelect;

    public IndustrysBean() {
    }

    public IndustrysBean(String code, String label) {
        this.code = code;
        this.label = label;
    }

    /**
     * 复制 bean 的内容到本对象；children 为新列表，删减它不影响 bean
     */
    public IndustrysBean copy(IndustrysBean bean) {
        code = bean.code;
        label = bean.label;
        pid = bean.pid;
        pLabel = bean.pLabel;
        children = bean.children == null ? null : new ArrayList<>(bean.children);
        isSelect = bean.isSelect;
        return this;
    }

    public String getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }

    public String getPid() {
        return pid;
    }

    public void setpLabel(String pLabel) {
        this.pLabel = pLabel;
    }

    public List<IndustrysBean> getChildren() {
        return children;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
