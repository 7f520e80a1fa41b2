/*
 * Holds one answer in a feedback thread: its text, answerer, floor number, timestamps, a
 * value/label grade and attached file ids.
 */
package com.lorneria.mine.bean;

import com.lorneria.common.bean.ValueLabelBean;

import java.util.ArrayList;

public class AnswerResInfo {
    public String id;
    public String answerContent;
    public String answererId;
    public String answererName;
    public Integer floorNo;
    public String createdAt;
    public String updatedAt;
    public ValueLabelBean<Integer> markGrade;
    public ArrayList<String> fileIds;
}
