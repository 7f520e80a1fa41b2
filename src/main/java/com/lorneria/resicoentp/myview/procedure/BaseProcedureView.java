/*
 * Builds a left-to-right process diagram from a tree of ProcessDiagramDto nodes inside the
 * my_procedure_view layout. initData passes the root's child list to addView, which clears
 * ll_procedure_main and appends one view per top-level node. A leaf becomes a single item_1 cell;
 * a node with children becomes an item_vertical_procedure block whose column stacks its children,
 * each as one item_2 row or as a horizontal chain of item_2 cells for its own children. Node state
 * codes drive the icon, the connector color and the status text color through setNodeIcon, setLine
 * and setViewText, and each connector is colored from the state of a neighboring node.
 */
package com.lorneria.resicoentp.myview.procedure;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.utils.ScreenUtil;
import com.lorneria.resicoentp.utils.TextViewFonts;

import java.util.List;

/**
 * 加载流程图
 */
public class BaseProcedureView extends LinearLayout {

    /**
     * Kept for inflating item layouts and for resolving dimensions and colors in addView and
     * setViewText.
     */
    private Context mContext;
    /**
     * Container that addView clears and refills; every top-level node view is appended here.
     */
    private LinearLayout mLlMyProcedureMain;
    /**
     * Only used to apply the title font in the constructor.
     */
    private TextView mTvBasicDataTitle;

    /**
     * The views that addView fills are looked up here, for a view inflated from XML or made in
     * code with the one-argument constructor. The title font is applied once, at creation.
     */
    public BaseProcedureView(Context context,AttributeSet attrs) {
        super(context,attrs);
        mContext = context;
        LayoutInflater mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mLayoutInflater.inflate(R.layout.my_procedure_view, this);
        mLlMyProcedureMain = (LinearLayout) findViewById(R.id.ll_procedure_main);
        mTvBasicDataTitle = (TextView) findViewById(R.id.tv_basic_data_title);
        TextViewFonts.setFonts(mTvBasicDataTitle);
    }

    public BaseProcedureView(Context context) {
        this(context, null);
    }

    /**
     * Only the root's child list is drawn; the root node itself gets no cell. A null child list
     * leaves any diagram already shown in place, because addView, which does the clearing, is not
     * called.
     */
    public void initData(ProcessDiagramDto processDiagramDto, int currentNodeCode) {
        if (processDiagramDto.getChild() != null) {
            addView(processDiagramDto.getChild(), currentNodeCode);
        }
    }

    /**
     * Removes the previous cells first, so repeated calls don't stack diagrams. currentNodeCode
     * shows iv_node_now on every node, at any of the three drawn levels, whose getNodeCode equals
     * it. pdList must not be null; an empty list leaves the container empty. Grandchildren are the
     * deepest level drawn, and their own children are never read.
     */
    public void addView(List<ProcessDiagramDto> pdList, int currentNodeCode){

        mLlMyProcedureMain.removeAllViews();

        //加载一级节点
        for (int i = 0; i < pdList.size(); i ++) {
            View v = View.inflate(mContext, R.layout.item_1, null);

            // A top-level node with no children becomes one item_1 cell, with a left and a right
            // connector around its icon.
            if (pdList.get(i).getChild() == null) {
                LineView lv_line_left = (LineView) v.findViewById(R.id.vw_line_left);
                ImageView iv_icon = (ImageView) v.findViewById(R.id.iv_icon);
                ImageView iv_node_now = (ImageView) v.findViewById(R.id.iv_node_now);
                LineView lv_line_right = (LineView) v.findViewById(R.id.vw_line_right);
                TextView tv_node_name = (TextView) v.findViewById(R.id.tv_node_name);
                TextView tv_user_name = (TextView) v.findViewById(R.id.tv_user_name);
                TextView tv_status = (TextView) v.findViewById(R.id.tv_status);
                TextView tv_time = (TextView) v.findViewById(R.id.tv_time);
                // The ends of the chain have no neighbor, so the first cell's left line and the
                // last cell's right line are hidden; INVISIBLE keeps their space.
                if (i == 0) { //第一个隐藏左线
                    lv_line_left.setVisibility(INVISIBLE);
                }

                if (i == pdList.size() - 1) { //最后一个隐藏右线
                    lv_line_right.setVisibility(INVISIBLE);
                }

                //判断设置节点是那个颜色
                setNodeIcon(iv_icon, pdList.get(i).getNodeState());

                //判断左侧线的颜色
                setLine(lv_line_left, pdList.get(i).getNodeState());



                // If the next node is a group, this cell keeps its own state color, because that
                // group's left connectors are also colored from this node. Otherwise the line
                // takes the next node's state: A(1020) followed by leaf B(1010) gives A a dashed
                // gray right line through setLine's 0 case. The last cell's right line is never
                // colored, only hidden.
                if (i + 1 < pdList.size() && pdList.get(i + 1) != null && pdList.get(i + 1).getChild() != null) { //判断后面的是否是子节点
                    setLine(lv_line_right, pdList.get(i).getNodeState());
                } else if (i != pdList.size() - 1){//判断右边线的颜色
                    setLine(lv_line_right, pdList.get(i + 1).getNodeState());
                }

                tv_node_name.setText(pdList.get(i).getNodeName());//节点名称

                // With more than one entry in getUserNames, only the first is shown, followed by
                // 等. With one entry or none, the single getUserName value is used instead of the
                // list.
                if (pdList.get(i).getUserNames() != null && pdList.get(i).getUserNames().size() > 1) {
                    tv_user_name.setText(pdList.get(i).getUserNames().get(0) + "等");
                } else {
                    tv_user_name.setText(pdList.get(i).getUserName());//处理人
                }
                setViewText(tv_status, pdList.get(i).getNodeStateName(), pdList.get(i).getNodeState());//处理状态
                tv_status.setText(pdList.get(i).getNodeStateName());//处理状态

                tv_time.setText(pdList.get(i).getOtime());//处理时间
                // Non-current cells use GONE, so they reserve no space for the marker.
                if (pdList.get(i).getNodeCode() == currentNodeCode) {
                    iv_node_now.setVisibility(View.VISIBLE);
                } else {
                    iv_node_now.setVisibility(View.GONE);
                }
                mLlMyProcedureMain.addView(v);
            } else {
                // A node with children becomes a block. itemHeiht ends up as the measured height
                // of the last leaf child row, or stays 0 if every child has children of its own.
                int itemHeiht = 0;

                //获取二级节点高度
                //有子节点
                View view1 = View.inflate(mContext, R.layout.item_vertical_procedure, null);
                LinearLayout ll_procedure_vertical = (LinearLayout) view1.findViewById(R.id.ll_procedure_vertical);
                LinearLayout ll_line = (LinearLayout) view1.findViewById(R.id.ll_line);
                LineView line_left_top = (LineView) view1.findViewById(R.id.line_left_top);
                LineView line_left_bottom = (LineView) view1.findViewById(R.id.line_left_bottom);
                LineView line_right_top = (LineView) view1.findViewById(R.id.line_right_top);
                LineView line_right_bottom = (LineView) view1.findViewById(R.id.line_right_bottom);


                // The left connectors take the previous top-level node's state; a group in first
                // position keeps LineView's default color.
                if (i - 1 >= 0 && pdList.get(i - 1) != null) {
                    setLine(line_left_bottom, pdList.get(i - 1).getNodeState());
                    setLine(line_left_top, pdList.get(i - 1).getNodeState());
                }

                // GONE rather than INVISIBLE, so a final group ends without reserving connector
                // width.
                if (i == pdList.size() - 1) {
                    line_right_top.setVisibility(GONE);
                    line_right_bottom.setVisibility(GONE);
                }

                // The right connectors lead into the next top-level node and take its state.
                if (i + 1 < pdList.size() && pdList.get(i + 1) != null) {
                    setLine(line_right_top, pdList.get(i + 1).getNodeState());
                    setLine(line_right_bottom, pdList.get(i + 1).getNodeState());
                }

                for (int j = 0; j < pdList.get(i).getChild().size(); j ++) {
                    // A child with no children of its own becomes one item_2 row in the vertical
                    // column.
                    if (pdList.get(i).getChild().get(j).getChild() == null) { //子节点没有子节点
                        View view2 = View.inflate(mContext, R.layout.item_2, null);
                        LineView lv_line_right = (LineView) view2.findViewById(R.id.vw_line_right);
                        LineView lv_line_left = (LineView) view2.findViewById(R.id.vw_line_left);
                        View iv_node_now = view2.findViewById(R.id.iv_node_now);
                        ImageView iv_icon = (ImageView) view2.findViewById(R.id.iv_icon);
                        TextView tv_node_name = (TextView) view2.findViewById(R.id.tv_node_name);
                        TextView tv_user_name = (TextView) view2.findViewById(R.id.tv_user_name);
                        TextView tv_status = (TextView) view2.findViewById(R.id.tv_status);
                        TextView tv_time = (TextView) view2.findViewById(R.id.tv_time);

                        // Passing 0 as the state leaves the text color unchanged; setViewText
                        // still hides the view when the value is null or empty.
                        setViewText(tv_node_name, pdList.get(i).getChild().get(j).getNodeName(), 0);
                        if (pdList.get(i).getChild().get(j).getUserNames() != null && pdList.get(i).getChild().get(j).getUserNames().size() > 1) {
                            setViewText(tv_user_name, pdList.get(i).getChild().get(j).getUserNames().get(0) + "等", 0);
                        } else {
                            setViewText(tv_user_name, pdList.get(i).getChild().get(j).getUserName(), 0);
                        }
                        setViewText(tv_status, pdList.get(i).getChild().get(j).getNodeStateName(), pdList.get(i).getChild().get(j).getNodeState());
                        setViewText(tv_time, pdList.get(i).getChild().get(j).getOtime(), 0);
                        // Leaf rows use the wide x65 left connector and shift the current marker
                        // by x38, the same as the first cell of a chain below.
                        setWidth(lv_line_left, (int) mContext.getResources().getDimension(R.dimen.x65));
                        iv_node_now.setPadding((int) mContext.getResources().getDimension(R.dimen.x38), 0, 0, 0);
                        if (pdList.get(i).getChild().get(j).getNodeCode() == currentNodeCode) {
                            iv_node_now.setVisibility(View.VISIBLE);
                        } else {
                            iv_node_now.setVisibility(View.GONE);
                        }
                        // Unlike top-level cells, the left connector here takes the child's own
                        // state.
                        setLine(lv_line_left, pdList.get(i).getChild().get(j).getNodeState());
                        if (i == pdList.size() - 1) {
                            lv_line_right.setVisibility(INVISIBLE);
                        }
                        if (i != pdList.size() - 1) {
                            setLine(lv_line_right, pdList.get(i + 1).getNodeState());
                        }

                        // Width 0 collapses the row's right connector whatever color it got above;
                        // the block's own right connectors, colored from the next top-level node,
                        // carry the link onward.
                        setWidth(lv_line_right, 0);
                        setNodeIcon(iv_icon, pdList.get(i).getChild().get(j).getNodeState());

                        // Measured before the row is attached and overwritten for each leaf child,
                        // so the heights below come from the last leaf row.
                        itemHeiht = ScreenUtil.getViewHeight(view2, true); //子节点高度
                        ll_procedure_vertical.addView(view2);
                    } else { //有子节点
                        // A child with its own children becomes a horizontal chain, one item_2
                        // cell per grandchild, added to the column as a single row.
                        LinearLayout mLayout = new LinearLayout(mContext);
                        mLayout.setOrientation(HORIZONTAL);
                        for (int k = 0; k < pdList.get(i).getChild().get(j).getChild().size(); k ++) {
                            View view2 = View.inflate(mContext, R.layout.item_2, null);
                            LineView lv_line_left = (LineView) view2.findViewById(R.id.vw_line_left);
                            LineView lv_line_right = (LineView) view2.findViewById(R.id.vw_line_right);
                            View iv_node_now = view2.findViewById(R.id.iv_node_now);
                            ImageView iv_icon = (ImageView) view2.findViewById(R.id.iv_icon);
                            TextView tv_node_name = (TextView) view2.findViewById(R.id.tv_node_name);
                            TextView tv_user_name = (TextView) view2.findViewById(R.id.tv_user_name);
                            TextView tv_status = (TextView) view2.findViewById(R.id.tv_status);
                            TextView tv_time = (TextView) view2.findViewById(R.id.tv_time);

                            setViewText(tv_node_name, pdList.get(i).getChild().get(j).getChild().get(k).getNodeName(), 0);
                            if (pdList.get(i).getChild().get(j).getChild().get(k).getUserNames() != null && pdList.get(i).getChild().get(j).getChild().get(k).getUserNames().size() > 1) {
                                setViewText(tv_user_name, pdList.get(i).getChild().get(j).getChild().get(k).getUserNames().get(0) + "等", 0);
                            } else {
                                setViewText(tv_user_name, pdList.get(i).getChild().get(j).getChild().get(k).getUserName(), 0);
                            }
                            setViewText(tv_status, pdList.get(i).getChild().get(j).getChild().get(k).getNodeStateName(), pdList.get(i).getChild().get(j).getChild().get(k).getNodeState());
                            setViewText(tv_time, pdList.get(i).getChild().get(j).getChild().get(k).getOtime(), 0);
                            // Only the chain's first cell gets the wide x65 left connector and the
                            // x38 marker offset; later cells use x25 and no offset.
                            if (k == 0) {
                                setWidth(lv_line_left, (int) mContext.getResources().getDimension(R.dimen.x65));
                                iv_node_now.setPadding((int) mContext.getResources().getDimension(R.dimen.x38), 0, 0, 0);
                            } else {
                                setWidth(lv_line_left, (int) mContext.getResources().getDimension(R.dimen.x25));
                                iv_node_now.setPadding(0, 0, 0, 0);
                            }
                            if (pdList.get(i).getChild().get(j).getChild().get(k).getNodeCode() == currentNodeCode) {
                                iv_node_now.setVisibility(View.VISIBLE);
                            } else {
                                iv_node_now.setVisibility(View.GONE);
                            }
                            setLine(lv_line_left, pdList.get(i).getChild().get(j).getChild().get(k).getNodeState());
                            // Inside the chain, a cell's right line takes the next grandchild's
                            // state. At the chain's end the line is hidden when the block is the
                            // last top-level node. Otherwise it takes the next top-level node's
                            // state, and its width is zeroed unless this chain is the block's last
                            // child.
                            if (k != pdList.get(i).getChild().get(j).getChild().size() - 1) {
                                setLine(lv_line_right, pdList.get(i).getChild().get(j).getChild().get(k + 1).getNodeState());
                            } else {
                                if (i == pdList.size() - 1) {
                                    lv_line_right.setVisibility(INVISIBLE);
                                }
                                if (i != pdList.size() - 1) {
                                    setLine(lv_line_right, pdList.get(i + 1).getNodeState());
                                    if (j != pdList.get(i).getChild().size() - 1) {
                                        setWidth(lv_line_right, 0);
                                    }
                                }
                            }
                            setNodeIcon(iv_icon, pdList.get(i).getChild().get(j).getChild().get(k).getNodeState());

                            mLayout.addView(view2);
                        }
                        ll_procedure_vertical.addView(mLayout);
                    }
                }

                // Each connector half gets half the span from the first to the last row, plus 4
                // px. With 3 children and itemHeiht 100: 100*2/2+4 = 104. With 2 children and 101:
                // 101*1/2 = 50 by integer division, so 54. With one child, or no leaf child, the
                // height is 4.
                setHight(line_left_top, itemHeiht * (pdList.get(i).getChild().size() - 1) / 2 + 4);
                setHight(line_left_bottom, itemHeiht * (pdList.get(i).getChild().size() - 1) / 2 + 4);
                setHight(line_right_top, itemHeiht * (pdList.get(i).getChild().size() - 1) / 2 + 4);
                setHight(line_right_bottom, itemHeiht * (pdList.get(i).getChild().size() - 1) / 2 + 4);

                // The cast needs ll_line's parent in item_vertical_procedure to be a FrameLayout.
                // The width is computed from the filled column, so this must run after all rows
                // have been added.
                FrameLayout.LayoutParams m=(FrameLayout.LayoutParams) ll_line.getLayoutParams();
                m.width= ScreenUtil.getViewHeight(ll_procedure_vertical, false);
                ll_line.setLayoutParams(m);
                mLlMyProcedureMain.addView(view1);
            }
        }
    }

    /**
     * Writes into the view's existing LayoutParams, so the view must already have them, as views
     * inflated inside a layout do; setLayoutParams then asks for a new layout.
     */
    void setHight(View view, int hight) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.height = hight;
        view.setLayoutParams(lp);
    }



    /**
     * Same pattern as setHight, applied to the width; 0 collapses the view along that axis.
     */
    void setWidth(View view, int width) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.width = width;
        view.setLayoutParams(lp);
    }

    /**
     * Maps a node state code to its icon; unknown codes get the same icon as 1010.
     */
    void setNodeIcon(ImageView view, int nodeState) {
        switch (nodeState) {
            case 1010:
                view.setImageResource(R.mipmap.icon_node_dsh);
                break;
            case 1020:
                view.setImageResource(R.mipmap.icon_node_wc);
                break;
            case 1030:
                view.setImageResource(R.mipmap.icon_node_btg);
                break;
            case 1050:
                view.setImageResource(R.mipmap.icon_node_ch);
                break;
            case 1060:
                view.setImageResource(R.mipmap.icon_node_sc);
                break;
            case 1040:
                view.setImageResource(R.mipmap.icon_node_bh);
                break;
            default:
                view.setImageResource(R.mipmap.icon_node_dsh);
                break;
        }
    }

    /**
     * Passes a color resource id, not a color value, which LineView resolves when it draws. 1010
     * and unknown codes pass 0, which LineView draws as a dashed gray line.
     */
    void setLine(LineView view, int nodeState) {
        switch (nodeState) {
            case 1010:
                view.setLineColor(0);
                break;
            case 1020:
                view.setLineColor(R.color.node_color_wc);
                break;
            case 1030:
                view.setLineColor(R.color.node_color_btg);
                break;
            case 1050:
                view.setLineColor(R.color.node_color_ch);
                break;
            case 1060:
                view.setLineColor(R.color.node_color_sc);
                break;
            case 1040:
                view.setLineColor(R.color.node_color_bh);
                break;
            default:
                view.setLineColor(0);
                break;
        }
    }

    /**
     * Null or empty values hide the view with GONE, so it takes no space. A state of 0 keeps the
     * current text color, which callers use for names, users and times; unknown codes get the same
     * color as 1010.
     */
    void setViewText(TextView tv, String value, int nodeState) {
        if (value != null && !"".equals(value)) {
            tv.setVisibility(VISIBLE);
            tv.setText(value);
            switch (nodeState) {
                case 0:
                    break;
                case 1010:
                    tv.setTextColor(mContext.getResources().getColor(R.color.text_fba)); //待审核
                    break;
                case 1020:
                    tv.setTextColor(mContext.getResources().getColor(R.color.node_color_wc));
                    break;
                case 1030:
                    tv.setTextColor(mContext.getResources().getColor(R.color.node_color_btg)); //不通过
                    break;
                case 1050:
                    tv.setTextColor(mContext.getResources().getColor(R.color.node_color_ch)); //撤回
                    break;
                case 1060:
                    tv.setTextColor(mContext.getResources().getColor(R.color.node_color_sc));
                    break;
                case 1040:
                    tv.setTextColor(mContext.getResources().getColor(R.color.node_color_bh)); //驳回
                    break;
                default:
                    tv.setTextColor(mContext.getResources().getColor(R.color.text_fba));
                    break;
            }
        } else {
            tv.setVisibility(GONE);
        }
    }

}
