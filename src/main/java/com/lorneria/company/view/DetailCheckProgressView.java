/*
 * Shows approval progress as a flow chart. init inflates the layout and binds a FlowChartView2,
 * and setFlowChartData hands the node list straight to it. getDatas builds a sample tree: four
 * top-level nodes, where the third has four children and the third of those has its own children.
 * getTitle returns a fixed title.
 */
package com.lorneria.company.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.lorneria.R;
import com.lorneria.common.activity.base.IBSTATitleInterface;
import com.lorneria.common.bean.ValueLabelBean;
import com.lorneria.company.bean.FlowChartBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @decoration 企业详情-审批进度
 */

public class DetailCheckProgressView extends LinearLayout implements IBSTATitleInterface {


    private FlowChartView2 mFlowChart;

    public DetailCheckProgressView(Context context) {
        super(context);
        init();
    }

    public DetailCheckProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DetailCheckProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_detail_check_progress, this, true);
        mFlowChart = findViewById(R.id.flow_view);
    }

    public DetailCheckProgressView setFlowChartData(List<FlowChartBean> nodes) {
        // The one-argument form delegates with setListener set to true.
        return setFlowChartData(nodes, true);
    }

    public DetailCheckProgressView setFlowChartData(List<FlowChartBean> nodes, boolean setListener) {
        // The list goes to FlowChartView2.setNodes unchanged, with no null check here.
        mFlowChart.setNodes(nodes);
        return this;
    }

    // test data
    private List<FlowChartBean> getDatas() {
        // Top-level names include the loop index, e.g. i = 0 gives "test0" followed by a fixed
        // suffix; only i == 2 gets children.
        List<FlowChartBean> list = new ArrayList<>();
        // One status object with value 2 is shared by several nodes, so changing it changes each
        // of them.
        ValueLabelBean<Integer> status = new ValueLabelBean<>();
        status.setValue(2);
        for (int i = 0; i < 4; i++) {
            FlowChartBean nodeBean = new FlowChartBean();
            nodeBean.setNodeName("test" + i +"节点");

            if (i == 2) {
                List<FlowChartBean> childList = new ArrayList<>();
                FlowChartBean nodeBean2 = new FlowChartBean();
                nodeBean2.setNodeName("子节点1");

                FlowChartBean nodeBean3 = new FlowChartBean();
                nodeBean3.setNodeName("子节点2");

                // This child has no name and only carries the nested list built below.
                FlowChartBean nodeBean4 = new FlowChartBean();

                List<FlowChartBean> childList2 = new ArrayList<>();
                FlowChartBean nodeBean4_1 = new FlowChartBean();
                nodeBean4_1.setNodeName("子节点3子节点1");

                FlowChartBean nodeBean4_2 = new FlowChartBean();
                nodeBean4_2.setNodeName("子节点3子节点2");
                nodeBean4_2.setEndTime("2020-09-28 15:41:39");
                nodeBean4_2.setNodeStatus(status);

                FlowChartBean nodeBean4_3 = new FlowChartBean();
                nodeBean4_3.setNodeName("子节点3子节点3");
                nodeBean4_3.setEndTime("2020-09-28 15:41:39");
                nodeBean4_3.setNodeStatus(status);

                // nodeBean4_2 and nodeBean4_3 are each added twice, so childList2 holds five
                // entries over three distinct beans.
                childList2.add(nodeBean4_1);
                childList2.add(nodeBean4_2);
                childList2.add(nodeBean4_2);
                childList2.add(nodeBean4_3);
                childList2.add(nodeBean4_3);

                nodeBean4.setChildren(childList2);

                FlowChartBean nodeBean5 = new FlowChartBean();
                nodeBean5.setNodeName("子节点10");

                childList.add(nodeBean2);
                childList.add(nodeBean3);
                childList.add(nodeBean4);
                childList.add(nodeBean5);


                nodeBean.setChildren(childList);
            }

            list.add(nodeBean);
        }
        return list;
    }


    @Override
    public String getTitle() {
        return "审批进度";
    }
}
