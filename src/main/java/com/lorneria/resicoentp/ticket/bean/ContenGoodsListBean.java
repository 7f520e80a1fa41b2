/*
 * Holds one page of goods entries plus its display state (flag, selection, line visibility, page
 * number, remark). The money total is not kept as stored state: each read rebuilds it by summing
 * the entries' money. clone() copies the fields and then swaps in a new list of cloned entries, so
 * adding or removing entries on the copy leaves the original's list unchanged.
 */
package com.lorneria.resicoentp.ticket.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ContenGoodsListBean implements Serializable ,Cloneable{
    private int flag;
    private boolean isMax;
    /**
     * Starts as an empty list, so getMoney and clone work before any setContentList call.
     */
    private List<ContenGoodsBean> contentList = new ArrayList<ContenGoodsBean>();
    private boolean isSelect;
    private boolean isShowLine = true;
    private int pageNum;// 页数
    private BigDecimal money;
    private String remark ;


    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public boolean isShowLine() {
        return isShowLine;
    }

    public void setShowLine(boolean showLine) {
        isShowLine = showLine;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public boolean isMax() {
            return isMax;
        }

    public void setMax(boolean max) {
        isMax = max;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public BigDecimal getMoney() {
            // The stored value is reset to 0.00 on every call, so the check below always passes
            // and the value given to setMoney is replaced. For example, entries of 1.50 and 2.25
            // return 3.75, and an empty list returns 0.00.
            money=new BigDecimal("0.00");
            if(money.compareTo(BigDecimal.ZERO)==0){
            for(int i=0;i<contentList.size();i++){
                money=money.add(contentList.get(i).getMoney());
            }
        }
        return money;
    }

    public void setMoney(BigDecimal money) {
        this.money = money;
    }


    /**
     * Removes by index, which shifts later entries down by one. An index outside 0..size-1 throws
     * IndexOutOfBoundsException.
     */
    public void remove(int position) {
        this.contentList.remove(position);
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<ContenGoodsBean> getContentList() {
        return contentList;
    }

    public void setContentList(List<ContenGoodsBean> contentList) {
        // Stores the caller's list reference as it is, so later changes to that list show up here.
        this.contentList = contentList;
    }


    @Override
    public ContenGoodsListBean clone() throws CloneNotSupportedException {
        // super.clone() copies fields shallowly, so at this point bean still shares this object's
        // contentList.
        ContenGoodsListBean bean = (ContenGoodsListBean) super.clone();

        List<ContenGoodsBean> list = new ArrayList<>();

        // Reads the shared original list and collects each entry's own clone() into the new list.
        for (int i = 0; i < bean.getContentList().size(); i++) {
            list.add(bean.getContentList().get(i).clone());
        }
        // Replacing the list here is what separates the copy from the original's list.
        bean.setContentList(list);

        return bean;
    }
}
