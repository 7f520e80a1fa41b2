/*
 * Draws a vertical flow chart of approval nodes on a canvas. Leaf nodes sit on a column at half
 * the screen width, and a node with children is drawn as side-by-side branches, each with its own
 * chain of steps. setNodes must run first: it adds up a running bottom Y for every node into
 * mItemEndY, sets the layout height and asks for a redraw. onDraw then walks the same list and
 * reads those bottom Ys to place each row. All drawing shares the one Paint field, so each helper
 * sets its own color, text size, stroke and dash effect before drawing.
 */
package com.lorneria.company.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.base.utils.DateUtils;
import com.base.utils.ResourcesUtil;
import com.base.utils.StringUtil;
import com.lorneria.R;
import com.lorneria.common.bean.ValueLabelBean;
import com.lorneria.company.bean.FlowChartBean;
import com.lorneria.company.handle.FlowChartHandle;
import com.lorneria.ticket.enums.TicketNodeStatusEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:流程节点图
 * 没有子节点的节点沿中线纵向绘制，含子节点的节点以并行分支的形式绘制
 */


public class FlowChartView2 extends View {

    /**
     * Horizontal position of the main column, taken as half the screen width, not the view's
     * measured width.
     */
    private int mCenterX;
    /**
     * Height added for a leaf node in the middle of the list; also the gap from a parallel block's
     * top to its split line.
     */
    private final int NODE_HEIGHT = 200;
    /**
     * Vertical step between chained steps inside a branch, and the height added for the last leaf
     * node; fractions of it (50, 100, 33) set connector offsets.
     */
    private final int NODE_HEIGHT_SERIAL = 300;
    /**
     * Height added for the first leaf node, extra padding added under the whole chart, and the
     * shift from a last node's bottom Y up to its text.
     */
    private final int OFFSET = 100;
    private List<FlowChartBean> mNodes;
    /**
     * Running bottom Y of each node, aligned by index with mNodes and filled by setNodes; onDraw
     * and the line helpers read it to find each row's top and bottom.
     */
    private List<Integer> mItemEndY;
    private Paint mPaint;

    public FlowChartView2(Context context) {
        super(context);
        init();
    }

    public FlowChartView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FlowChartView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Every x position below comes from this value and from the screen width.
        this.mCenterX = ResourcesUtil.getScreenWidth() / 2;
    }

    /**
     * Precondition: the view must already have layout params, because the computed height is
     * written into them. A null or empty list leaves mItemEndY as it was and changes nothing, and
     * onDraw then draws nothing for it.
     */
    public View setNodes(List<FlowChartBean> nodes) {
        mNodes = nodes;
        if (mNodes != null && mNodes.size() > 0) {
            mItemEndY = new ArrayList<>();
            int viewHeight = 0;
            for (int i = 0; i < mNodes.size(); i++) {
                // A node with a non-empty child list is a parallel block; its height comes from
                // its longest branch.
                if (mNodes.get(i).getChildren() != null && mNodes.get(i).getChildren().size() != 0) {
                    int maxNodeNum = 1;
                    for (int child = 0; child < mNodes.get(i).getChildren().size(); child++) {
                        // maxNodeNum starts at 1, so a block whose branches are all leaves still
                        // gets one step. Branches without children count as 0.
                        maxNodeNum = Math.max(maxNodeNum, mNodes.get(i).getChildren().get(child).getChildren() == null ? 0 : mNodes.get(i).getChildren().get(child).getChildren().size());
                    }
                    // Example: branches with 2 and 3 steps give maxNodeNum 3, so 3 * 300 + 150 =
                    // 1050 is added.
                    viewHeight += maxNodeNum * NODE_HEIGHT_SERIAL + NODE_HEIGHT_SERIAL / 2;
                } else {
                    // Leaf heights: the first adds 100, the last adds 300, any other adds 200.
                    // Example: leaf, a 3-step block, leaf gives bottom Ys 100, 1150 and 1450, and
                    // a view height of 1550.
                    if (i == 0) {
                        viewHeight += OFFSET;
                    } else {
                        if (i == mNodes.size() - 1) {
                            viewHeight += NODE_HEIGHT_SERIAL;
                        } else {
                            viewHeight +=NODE_HEIGHT;
                        }
                    }
                }
                // Stored after the node's height is added, so each entry is that node's bottom
                // edge; the previous entry is its top edge.
                mItemEndY.add(viewHeight);
            }
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            // OFFSET leaves room below the last row.
            layoutParams.height = viewHeight + OFFSET;
            requestLayout();
            invalidate();
        }
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        try {
            if (mNodes == null || mNodes.size() == 0) return;
            // A fresh anti-aliased Paint each frame, so no dash or color is left over from the
            // last draw.
            mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            for (int i = 0; i < mNodes.size(); i++) {
                int itemEndY = mItemEndY.get(i);
                if (mNodes.get(i).getChildren() == null || mNodes.get(i).getChildren().size() == 0) {
                    mPaint.setPathEffect(null);
                    // The last leaf uses the centered layout; other leaves put the name left of
                    // the column and the details right of it.
                    if (i == mNodes.size() - 1) {
                        drawEndSingleItem(canvas, itemEndY, mNodes.get(i), i);
                    } else {
                        drawSingleItem(canvas, itemEndY, mNodes.get(i), i);
                    }
                } else {
                    //上方连线颜色取前一个节点的状态，并传入后一个节点
                    int color = i - 1 >= 0 ? FlowChartHandle.getFlowStateParallelLineColor(mNodes.get(i - 1).getNodeStatus() == null? null: mNodes.get(i - 1).getNodeStatus().getValue()) : 0;
                    // The following node is passed on because the connectors under the branches
                    // take their color from its status; a block at the end gets null.
                    FlowChartBean node = i + 1 < mNodes.size() ? mNodes.get(i + 1) : null;
                    drawMoreItems(canvas, itemEndY, mNodes.get(i).getChildren(), i, color, node);
                }
            }
        } catch (Exception e) {
            // Any exception stops the rest of this frame and is only printed, so the view does not
            // crash.
            e.printStackTrace();
        }
    }

    /**
     * 绘制外部单个条目
     *
     * @param canvas
     * @param itemEndY
     * @param bean
     * @param index
     */

    private void drawSingleItem(Canvas canvas, int itemEndY, FlowChartBean bean, int index) {
        // The name, tips and icon all line up on the node's bottom Y.
        drawNodeName(canvas, itemEndY, bean);
        drawTips(canvas, itemEndY, bean);
        drawStateImg(canvas, itemEndY, bean);
        // The first node has no node above it, so it gets no incoming line.
        if (index != 0) {
            drawLine(canvas, itemEndY, bean, index);
        }
    }

    /**
     * 绘制末尾条目
     *
     * @param canvas
     * @param itemEndY
     * @param bean
     * @param index
     */
    private void drawEndSingleItem(Canvas canvas, int itemEndY, FlowChartBean bean, int index) {
        // The text for the last node is placed from 100 above its bottom Y, inside the 300 that
        // setNodes gave it.
        int top = itemEndY - OFFSET;
        drawEndNodeName(canvas, top, bean);
        drawEndTips(canvas, top, bean);
        // With top as its base, the icon lands at bottom - 150, where drawEndLine stops.
        drawStateImg(canvas, top, bean);
        if (index != 0) {
            drawEndLine(canvas, itemEndY, bean, index);
        }
    }

    /**
     * 绘制多个子节点条目
     *
     * @param canvas
     * @param itemEndY
     * @param children 子节点item
     * @param index    当前节点
     * @param color    上方连线颜色
     * @param node     后一个节点
     */
    private void drawMoreItems(Canvas canvas, int itemEndY, List<FlowChartBean> children, int index, int color, FlowChartBean node) {
        // Each branch gets two slots in the screen width, and its column sits in the middle of its
        // pair.
        int pointCount = children.size() * 2;
        // Example: a screen 1080 wide with 3 branches gives 6 slots of 180, columns at x 180, 540
        // and 900, and a split line from 180 to 900.
        int widthOffset = ResourcesUtil.getScreenWidth() / pointCount;
        boolean isEnd = false;
        if (index == mNodes.size() - 1) {
            //最后一个item的标志
            isEnd = true;
        }
        //当前item高度
        int prevEndY = index == 0 ? 0 : mItemEndY.get(index - 1);
        // The block runs from the previous bottom Y to its own; the center line drops 200 from
        // that top to the split line, colored by the previous node's status.
        int nodeHeight = mItemEndY.get(index) - prevEndY;
        //中线高度：上轨道和中央线的基线高度，分割线
        int lineCenterY = prevEndY + NODE_HEIGHT;
        //中央线
        drawVerticalLine(canvas, null, itemEndY - nodeHeight, lineCenterY, null, color);
        //中央平行线
        drawHorizontalLine(canvas, widthOffset, widthOffset * (pointCount - 1), lineCenterY, null, color);

        for (int j = 0; j < children.size(); j++) {
            Integer lineColor = null;
            ValueLabelBean<Integer> status = children.get(j).getNodeStatus();
            // A branch with no status of its own takes its first step's status to color its top
            // link.
            if (status == null && children.get(j).getChildren() != null && children.get(j).getChildren().size() > 0) {
                status = children.get(j).getChildren().get(0).getNodeStatus();
            }
            int lineTopColor = FlowChartHandle.getFlowStateLineColor(status == null ? null : status.getValue());
            //上轨道线颜色
            int xIndex = j * 2 + 1;
            // Odd slot numbers 1, 3, 5 are the centers of each branch's pair of slots.
            int xStart = widthOffset * xIndex;
            //中线到上面平行线的距离
            int lineUpparallel = NODE_HEIGHT_SERIAL / 6;
            //上面平行线Y轴坐标，中线基线高度
            int lineUpParallelY = lineCenterY + lineUpparallel;
            //上轨道垂直线
            drawVerticalLine(canvas, xStart, lineCenterY, lineUpParallelY, null, lineTopColor);
            //绘制上轨道节点的名称
            if (children.get(j).getChildren() != null && children.get(j).getChildren().size() != 0) {
                //起始基线高度，开始draw节点
                int startY = lineCenterY + NODE_HEIGHT_SERIAL / 3;
                // The block's bottom Y is passed as the third argument, so the branch's last step
                // draws its connector down to that Y.
                drawNodes(canvas, xStart, startY, children.get(j), mItemEndY.get(index), node);
                //分支底部到下方平行线的垂直线
                if (!isEnd) {
                    int endX = xStart;
                    // A link 50 tall from just above the block's bottom to the joining line,
                    // colored by the next node's status.
                    int endY = itemEndY - NODE_HEIGHT_SERIAL / 6;
                    if (node == null) {
                        lineColor = 0;
                    } else {
                        Integer status2 = node.getNodeStatus() == null ? null : node.getNodeStatus().getValue();
                        lineColor = FlowChartHandle.getFlowStateLineColor(status2);
                    }
                    drawVerticalLine(canvas, endX, endY, itemEndY, null, lineColor);
                }
            } else {
                //起始基线高度，开始draw节点
                int startY = lineCenterY + NODE_HEIGHT_SERIAL / 3;
                drawNodes(canvas, xStart, startY, children.get(j), mItemEndY.get(index), node);
            }
        }
        //border结束线
        if (!isEnd) {
            // The joining line has the same span as the split line and sits at the block's bottom,
            // where the next node's line starts.
            int xStart = widthOffset;
            int xEnd = (pointCount - 1) * widthOffset;
            int yEnd = itemEndY;
            int lineColor;
            if (node == null) lineColor = 0;
            else {
                Integer status = node.getNodeStatus() == null ? null : node.getNodeStatus().getValue();
                lineColor = FlowChartHandle.getFlowStateLineColor(status);
            }
            drawHorizontalLine(canvas, xStart, xEnd, yEnd, null, lineColor);

        }
    }

    /**
     * 绘制分支节点的名称，时间，tips
     *
     * @param canvas
     * @param x          动态绘制的轨道节点x
     * @param y          节点的基线y，后续子节点依次向下递增
     * @param bean       节点数据
     * @param prevColor  连线结束的y（大于0时），0表示分支的最后一个节点，-1表示分支中的其他节点
     * @param nextBean   当前item的后一个节点的bean数据
     */
    private void drawNodes(Canvas canvas, int x, int y, FlowChartBean bean, int prevColor, FlowChartBean nextBean) {
        // A leaf step is drawn centered on x: icon above y, name at y + 35, tip and status at y +
        // 90, end time at y + 130.
        if (bean.getChildren() == null || bean.getChildren().size() == 0) {
            ValueLabelBean<Integer> nodeStatus = bean.getNodeStatus();
            int imgId = FlowChartHandle.getFlowStateIconId(nodeStatus == null ? null : bean.getNodeStatus().getValue());
            Bitmap bitmap = null;
            if (imgId != 0) {
                bitmap = BitmapFactory.decodeResource(getResources(), imgId);
                // If no icon id is found for the status, the icon is skipped and the text is still
                // drawn.
                canvas.drawBitmap(bitmap, x - 23, y - 60, mPaint);
            }
            mPaint.setColor(ResourcesUtil.getColor(R.color.text_black));
            mPaint.setTextSize(34);
            float nodeWidth = mPaint.measureText(StringUtil.nullToDefaultStr(bean.getNodeName()));
            canvas.drawText(StringUtil.nullToDefaultStr(bean.getNodeName()), x - nodeWidth / 2, y + 35, mPaint);

            String tipStr = "";
            if (bean.getNodeStatus() != null && bean.getNodeStatus().getValue() == TicketNodeStatusEnum.AUDITING.getValue()) {
                // While a step is being audited, the tip shows the first account plus the suffix 等
                // when there are more; in any other status it shows the auditor's label.
                tipStr = bean.getAccounts() != null && bean.getAccounts().size() > 0 ? bean.getAccounts().get(0).getLabel() + (bean.getAccounts().size() > 1 ? "等" : "") : "";
            } else if (bean.getNodeStatus() != null) {
                tipStr = bean.getAuditor() != null ? (bean.getAuditor() != null ? bean.getAuditor().getLabel() : "") : "";
            }
            // Tips longer than 4 characters keep 3 and add "..."; a 5-character name becomes its
            // first 3 characters plus the dots.
            if (tipStr.length() > 4) {
                tipStr = tipStr.substring(0, 3) + "...";
            }
            //根据不同的状态划分
            mPaint.setColor(ResourcesUtil.getColor(R.color.text_gray));
            mPaint.setTextSize(32);
            // Tip and status label are measured together so the pair is centered on x; the
            // 10-pixel gap is left out of that width.
            float w = mPaint.measureText(tipStr + (bean.getNodeStatus() == null ? "" : !TextUtils.isEmpty(bean.getNodeStatus().getLabel()) ? bean.getNodeStatus().getLabel() : ""));
            float x_t = x - w / 2;
            canvas.drawText(tipStr, x_t, y + 90, mPaint);
            if (bean.getNodeStatus() != null && !TextUtils.isEmpty(bean.getNodeStatus().getLabel())) {
                float tipsWidth = mPaint.measureText(tipStr);
                mPaint.setColor(FlowChartHandle.getFlowStateColor(bean.getNodeStatus().getValue()));
                // The status label follows the tip in its status color, 10 pixels to its right.
                canvas.drawText(bean.getNodeStatus().getLabel(), x_t + tipsWidth + 10, y + 90, mPaint);
            }
            if (!TextUtils.isEmpty(bean.getEndTime())) {
                mPaint.setTextSize(30);
                String time = DateUtils.formatDate(bean.getEndTime(), "yyyy-MM-dd HH:mm");
                float floatWidth = mPaint.measureText(time);
                mPaint.setColor(ResourcesUtil.getColor(R.color.gray_white));
                canvas.drawText(time, x - floatWidth / 2, y + 130, mPaint);
            }
            // Puts the text size back to 32 after the end time was drawn at 30.
            mPaint.setTextSize(32);
            //绘制与下一个节点的连接线
            if (nextBean == null) return;
            // Third argument: -1 means link down to the next sibling step; a positive value is the
            // Y where the connector ends. Its color always comes from nextBean's status.
            if (prevColor <= 0) {
                int endY = y + NODE_HEIGHT + (NODE_HEIGHT_SERIAL / 6);
                int startY;
                if (prevColor == 0) {
                    endY = y + NODE_HEIGHT_SERIAL / 3 + 30;
                    startY = endY;
                    if (TextUtils.isEmpty(bean.getEndTime())
                            && TextUtils.isEmpty(bean.getNodeStatus() == null ? null : bean.getNodeStatus().getLabel())
                            && TextUtils.isEmpty(tipStr)) {
                        startY = y + NODE_HEIGHT_SERIAL / 6;
                    } else if (TextUtils.isEmpty(bean.getEndTime())) {
                        startY = y + NODE_HEIGHT_SERIAL / 3;
                    }
                } else {
                    // A mid-branch connector starts below the text: y + 145 with a time, y + 100
                    // without one, y + 50 when there is no text, and it ends at y + 250.
                    startY = y + 145;
                    if (TextUtils.isEmpty(bean.getEndTime())
                            && (bean.getNodeStatus() == null || TextUtils.isEmpty(bean.getNodeStatus().getLabel()))
                            && TextUtils.isEmpty(tipStr)) {
                        startY = y + NODE_HEIGHT_SERIAL / 6;
                    } else if (TextUtils.isEmpty(bean.getEndTime())) {
                        startY = y + NODE_HEIGHT_SERIAL / 3;
                    }
                }
                // The connector leading to a step is colored by that step's status, not the one it
                // leaves.
                int currentColor = FlowChartHandle.getFlowStateLineColor(nextBean.getNodeStatus() != null ? nextBean.getNodeStatus().getValue() : null);
                drawVerticalLine(canvas, x, startY, endY, null, currentColor);
            } else if (prevColor > 0) {
                // For a positive end Y the start uses the same text check: y + 130 with a time, y
                // + 100 without one, y + 50 with no text.
                int startY = y;
                if (TextUtils.isEmpty(bean.getEndTime())
                        && (bean.getNodeStatus() == null || TextUtils.isEmpty(bean.getNodeStatus().getLabel()))
                        && TextUtils.isEmpty(tipStr)) {
                    startY = y + NODE_HEIGHT_SERIAL / 6;
                } else if (TextUtils.isEmpty(bean.getEndTime())) {
                    startY = y + NODE_HEIGHT_SERIAL / 3;
                } else {
                    startY = y + NODE_HEIGHT_SERIAL / 3 + 30;
                }
                int currentColor = FlowChartHandle.getFlowStateLineColor(nextBean != null && nextBean.getNodeStatus() != null ? nextBean.getNodeStatus().getValue() : null);
                int endY = prevColor;
                drawVerticalLine(canvas, x, startY, endY, null, currentColor);
            }
        } else {
            // Sub-nodes are spaced 300 apart, and every one after the first is raised by 300 / 9 =
            // 33. When the first is also the only entry, it connects to the caller's next node.
            for (int i = 0; i < bean.getChildren().size(); i++) {
                if (i == 0) {
                    // With several sub-steps the first links to its sibling (-1); with one it gets
                    // the caller's end Y and next node directly.
                    drawNodes(canvas, x, y + i * NODE_HEIGHT_SERIAL, bean.getChildren().get(i), bean.getChildren().size() > 1 ? -1 : prevColor, bean.getChildren().size() > 1 ? bean.getChildren().get(i + 1) : nextBean);
                } else if (i == bean.getChildren().size() - 1) {
                    // Only the last sub-node connects to the caller's next node, and its connector
                    // runs down to the caller's bottom Y.
                    drawNodes(canvas, x, y + i * NODE_HEIGHT_SERIAL - NODE_HEIGHT_SERIAL / 9, bean.getChildren().get(i), prevColor, nextBean);
                } else {
                    // Middle sub-steps link to the following sibling and never to the caller's end
                    // Y.
                    drawNodes(canvas, x, y + i * NODE_HEIGHT_SERIAL - NODE_HEIGHT_SERIAL / 9, bean.getChildren().get(i), -1, bean.getChildren().get(i + 1));
                }
            }
        }
    }

    /**
     * 绘制垂直线
     *
     * @param canvas
     * @param x
     * @param startY
     * @param endY
     * @param bean
     */
    private void drawVerticalLine(Canvas canvas, Integer x, int startY, int endY, FlowChartBean bean, Integer colors) {
        // Also used for the center line, with x null meaning the main column.
        mPaint.setStrokeWidth(3);
        Integer color = colors;
        if (bean != null) {
            color = FlowChartHandle.getFlowStateLineColor(bean.getNodeStatus().getValue());
        }
        // A color of 0 means not styled: the line is drawn dashed 10 on, 10 off in light gray. Any
        // other value is drawn solid.
        if (color == 0) {
            mPaint.setColor(ResourcesUtil.getColor(R.color.gray_e5));
            PathEffect mEffects = new DashPathEffect(new float[]{10.0f, 10.0f}, 10.0f);
            mPaint.setPathEffect(mEffects);
        } else {
            mPaint.setColor(color);
            mPaint.setPathEffect(null);
        }
        // The dash effect stays on the shared Paint after this call, so later helpers must set or
        // clear it themselves.
        canvas.drawLine(x == null? mCenterX : x, startY, x == null ? mCenterX : x, endY, mPaint);
    }

    /**
     * 绘制水平线
     *
     * @param canvas
     * @param startX
     * @param endX
     * @param y
     * @param bean
     */
    private void drawHorizontalLine(Canvas canvas, int startX, int endX, int y, FlowChartBean bean, Integer color) {
        // A non-null bean overrides the given color with its status line color; the callers shown
        // pass null.
        Integer clor = color;
        if (bean != null) {
            clor = FlowChartHandle.getFlowStateLineColor(bean.getNodeStatus().getValue());
        }
        if (clor == 0) {
            PathEffect mEffects = new DashPathEffect(new float[]{10.0f, 10.0f}, 10.0f);
            mPaint.setColor(ResourcesUtil.getColor(R.color.gray_e5));
            mPaint.setPathEffect(mEffects);
        } else {
            mPaint.setColor(clor);
            mPaint.setPathEffect(null);
        }
        mPaint.setStrokeWidth(3);
        canvas.drawLine(startX, y, endX, y, mPaint);
    }

    /**
     * 绘制名称
     *
     * @param canvas
     * @param itemEndY
     * @param bean
     */
    private void drawNodeName(Canvas canvas, int itemEndY, FlowChartBean bean) {
        mPaint.setColor(ResourcesUtil.getColor(R.color.text_black));
        mPaint.setTextSize(34);
        float nodeWidth = mPaint.measureText(bean.getNodeName());
        // The name's right edge ends 50 pixels left of the column.
        canvas.drawText(bean.getNodeName(), mCenterX - nodeWidth - 50, itemEndY - 15, mPaint);
    }

    /**
     * 绘制节点小灰色字体的审核人
     *
     * @param canvas
     * @param itemEndY
     * @param bean
     */
    private void drawTips(Canvas canvas, int itemEndY, FlowChartBean bean) {
        mPaint.setColor(ResourcesUtil.getColor(R.color.text_gray));
        mPaint.setTextSize(32);
        String tipStr = "";
        if (bean.getNodeStatus() != null && bean.getNodeStatus().getValue() == TicketNodeStatusEnum.AUDITING.getValue()) {
            tipStr = bean.getAccounts() != null && bean.getAccounts().size() > 0 ? bean.getAccounts().get(0).getLabel() + (bean.getAccounts().size() > 1 ? "等" : "") : "";
        } else if (bean.getNodeStatus() != null) {
            tipStr = bean.getAuditor() != null ? bean.getAuditor().getLabel() : "";
        }
        // The tip starts 50 pixels right of the column, mirroring the name's gap on the left.
        float x = mCenterX + 50;
        float y = itemEndY - 20;
        canvas.drawText(tipStr, x, y, mPaint);

        //绘制右边的状态
        if (bean.getNodeStatus() != null && !TextUtils.isEmpty(bean.getNodeStatus().getLabel())) {
            float tipsWidth = mPaint.measureText(tipStr);
            mPaint.setColor(FlowChartHandle.getFlowStateColor(bean.getNodeStatus().getValue()));
            canvas.drawText(bean.getNodeStatus().getLabel(), x + 16 + tipsWidth, y, mPaint);
        }

        //绘制结束时间的显示
        if (!TextUtils.isEmpty(bean.getEndTime())) {
            mPaint.setTextSize(30);
            String time = DateUtils.formatDate(bean.getEndTime(), "yyyy-MM-dd HH:mm");
            mPaint.setColor(ResourcesUtil.getColor(R.color.gray_white));
            // The end time goes 20 below the bottom Y, under the tip, while the name and tip sit
            // just above it.
            canvas.drawText(time, mCenterX + 50, itemEndY + 20, mPaint);
        }
    }

    /**
     * 绘制垂直的节点线
     *
     * @param canvas
     * @param itemEndY
     * @param bean
     * @param index
     */
    private void drawLine(Canvas canvas, int itemEndY, FlowChartBean bean, int index) {
        Integer nodeStatus = bean.getNodeStatus() == null ? null : bean.getNodeStatus().getValue();
        int color = FlowChartHandle.getFlowStateLineColor(nodeStatus);
        if (color == 0) {
            PathEffect mEffects = new DashPathEffect(new float[]{10.0f, 10.0f}, 10.0f);
            mPaint.setColor(ResourcesUtil.getColor(R.color.gray_e5));
            mPaint.setPathEffect(mEffects);
        } else {
            mPaint.setColor(color);
            mPaint.setPathEffect(null);
        }
        mPaint.setStrokeWidth(3);
        // Spans this node's full height from the previous bottom Y and stops 50 above its own, at
        // the icon's top, colored by this node's own status.
        int nodeHeight = mItemEndY.get(index) - mItemEndY.get(index - 1);
        canvas.drawLine(mCenterX, itemEndY - nodeHeight, mCenterX, itemEndY - NODE_HEIGHT / 4, mPaint);
    }

    private void drawStateImg(Canvas canvas, int itemEndY, FlowChartBean bean) {
        Integer state = bean.getNodeStatus() == null ? null : bean.getNodeStatus().getValue();
        int id = FlowChartHandle.getFlowStateIconId(state);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), id);
        mPaint.setStrokeWidth(1);
        mPaint.setColor(ResourcesUtil.getColor(R.color.text_black));
        // The icon is placed 23 pixels left of the column with its top 50 above the given Y.
        canvas.drawBitmap(bitmap, mCenterX - 23, itemEndY - NODE_HEIGHT / 4, mPaint);
    }

    /**
     * 绘制末尾节点的名称
     *
     * @param canvas
     * @param top
     * @param bean
     */
    private void drawEndNodeName(Canvas canvas, int top, FlowChartBean bean) {
        mPaint.setColor(ResourcesUtil.getColor(R.color.text_black));
        mPaint.setTextSize(34);
        float nodeWidth = mPaint.measureText(bean.getNodeName());
        // The last node's name is centered on the column, 30 below top.
        canvas.drawText(bean.getNodeName(), mCenterX - nodeWidth / 2, top + 30, mPaint);
    }

    /**
     * 绘制末尾名称和时间等
     *
     * @param canvas
     * @param top
     * @param bean
     */
    private void drawEndTips(Canvas canvas, int top, FlowChartBean bean) {
        mPaint.setColor(ResourcesUtil.getColor(R.color.text_gray));
        mPaint.setTextSize(32);
        String tipStr = "";
        if (bean.getNodeStatus() != null && bean.getNodeStatus().getValue() == TicketNodeStatusEnum.AUDITING.getValue()) {
            tipStr = bean.getAccounts() != null && bean.getAccounts().size() > 0 ? bean.getAccounts().get(0).getLabel() + (bean.getAccounts().size() > 1 ? "等" : "") : "";
        } else if (bean.getNodeStatus() != null) {
            tipStr = bean.getAuditor() != null ? bean.getAuditor().getLabel() : "";
        }
        //判断是否有右边状态,根据名称的宽度计算x坐标
        float tipWidth = mPaint.measureText(tipStr);
        if (bean.getNodeStatus() != null && !TextUtils.isEmpty(bean.getNodeStatus().getLabel())) {
            // With both tip and status, the tip ends 10 left of the column and the label starts 10
            // right of it; without a tip the label alone is centered.
            float x = mCenterX - tipWidth - 10;
            float y = top + 65;
            canvas.drawText(tipStr, x, y, mPaint);
            mPaint.setColor(FlowChartHandle.getFlowStateColor(bean.getNodeStatus().getValue()));
            if (TextUtils.isEmpty(tipStr)) {
                //居中显示右边的tips
                float tipsStart = mPaint.measureText(bean.getNodeStatus().getLabel());
                canvas.drawText(bean.getNodeStatus().getLabel(), mCenterX - tipsStart / 2, y, mPaint);
            } else {
                canvas.drawText(bean.getNodeStatus().getLabel(), mCenterX + 10, y, mPaint);
            }
        } else {
            //居中绘制tipStr
            canvas.drawText(tipStr, mCenterX - tipWidth / 2, top + 65, mPaint);
        }
        //绘制时间
        if (!TextUtils.isEmpty(bean.getEndTime())) {
            mPaint.setTextSize(30);
            String time = DateUtils.formatDate(bean.getEndTime(), "yyyy-MM-dd HH:mm");
            mPaint.setColor(ResourcesUtil.getColor(R.color.gray_white));
            float timeWidth = mPaint.measureText(time);
            // The end time sits 100 below top, under the centered tip.
            canvas.drawText(time, mCenterX - timeWidth / 2, top + NODE_HEIGHT_SERIAL / 3, mPaint);
        }
    }

    /**
     * 绘制Y轴末尾节点线
     *
     * @param canvas
     * @param itemEndY
     * @param bean
     * @param index
     */
    private void drawEndLine(Canvas canvas, int itemEndY, FlowChartBean bean, int index) {
        Integer nodeStatus = bean.getNodeStatus() == null ? null : bean.getNodeStatus().getValue();
        int color = FlowChartHandle.getFlowStateLineColor(nodeStatus);
        if (color == 0) {
            PathEffect mEffects = new DashPathEffect(new float[]{10.0f, 10.0f}, 10.0f);
            mPaint.setColor(ResourcesUtil.getColor(R.color.gray_e5));
            mPaint.setPathEffect(mEffects);
        } else {
            mPaint.setColor(color);
            mPaint.setPathEffect(null);
        }
        mPaint.setStrokeWidth(3);
        // Since the last node adds 300, this runs from the previous node's bottom Y down to bottom
        // - 150, where its icon starts.
        canvas.drawLine(mCenterX, itemEndY - NODE_HEIGHT - OFFSET, mCenterX, itemEndY - OFFSET - NODE_HEIGHT / 4, mPaint);

    }
}
