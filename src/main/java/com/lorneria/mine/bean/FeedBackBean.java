/*
 * One enterprise feedback submission: type, content, status, grade and mark flag as value/label
 * pairs, attachments both as file ids and as FileBean objects, and its answers as AnswerResInfo
 * entries.
 */
package com.lorneria.mine.bean;

import com.base.bean.FileBean;
import com.lorneria.common.bean.ValueLabelBean;

import java.util.ArrayList;
import java.util.List;

public class FeedBackBean {
    public String id;
    public String entpId;
    public String entpName;
    public ValueLabelBean<Integer> suggestTypeEnum;
    public String suggestContent;
    public ArrayList<String> fileIds;
    public ValueLabelBean<Integer> suggestStatusEnum;
    public ValueLabelBean<Integer> markGrade;
    public String applyDate;
    public ValueLabelBean<Integer> markFlag;
    public List<AnswerResInfo> answerResInfoList;
    public List<FileBean> files;
}
