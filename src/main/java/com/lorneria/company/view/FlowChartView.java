/*
 * A vertical approval-flow chart drawn on a canvas from a list of FlowChartBean nodes. setNodes
 * walks the list once to record where each top-level row ends vertically, in mItemEndY, and
 * resizes the view to fit. onDraw then walks the same list and reads those positions. A node
 * without children is drawn as a centred row. A node with children is drawn as parallel columns,
 * and each column may hold a serial chain that drawNodes lays out recursively. All drawing shares
 * one Paint, so each helper sets the colour, text size and dash effect it needs before it draws.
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

public class FlowChartView extends View {
    /**
     * Vertical step, in pixels, for a plain row. Branch rows also use it for the trunk drop from
     * the previous row down to the horizontal split line.
     */
    private final int NODE_HEIGHT = 200;
    /**
     * Vertical spacing between serial steps inside a branch column. Also used as the per-step unit
     * when setNodes sizes a branch row.
     */
    private final int NODE_HEIGHT_SERIAL = 300;
    /**
     * Extra margin used in several places: it is added to the total view height, trimmed from the
     * first row, and half of it (50) is used for short connector stubs.
     */
    private final int OFFSET = 100;

    /**
     * Recreated on every onDraw and shared by all helpers. Colour, text size, stroke width and
     * path effect carry over from one call to the next unless a helper resets them.
     */
    private Paint mPaint;

    /**
     * Horizontal centre that every plain row and the trunk are drawn on. It comes from the screen
     * width, not the measured view width, so the layout assumes the view spans the full screen.
     */
    private int mCenterX;

    private List<FlowChartBean> mNodes;
    /**
     * Cumulative bottom Y of each top-level row, one entry per node, filled by setNodes. onDraw
     * and the line helpers subtract neighbouring entries to find where a row starts.
     */
    private List<Integer> mItemEndY;

    /**
     * All three constructors only run init, so the centre X is fixed at construction and does not
     * follow later size changes.
     */
    public FlowChartView(Context context) {
        super(context);
        init();
    }

    public FlowChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FlowChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        mCenterX = ResourcesUtil.getScreenWidth() / 2;
    }

    /**
     * Computes each row's bottom Y and resizes the view, returning the view itself for chaining.
     * Example: a plain first node adds 100; a branch whose deepest column has 3 serial steps adds
     * 300*3+150 = 1050, reaching 1150; a plain last node adds 300, reaching 1450. The view height
     * becomes 1550. A null or empty list leaves the size and the stored positions untouched.
     */
    public View setNodes(List<FlowChartBean> nodes) {
        this.mNodes = nodes;
        if (mNodes != null && mNodes.size() > 0) {
            mItemEndY = new ArrayList<>();
            int height = 0;
            for (int j = 0; j < mNodes.size(); j++) {
                // Plain row. When the list has a single node, the j == 0 case wins, so it gets 100
                // rather than the last-row 300.
                if (mNodes.get(j).getChildren() == null || mNodes.get(j).getChildren().size() == 0) {
                    if (j == 0) {
                        height += 200 - OFFSET;
                    } else if (j == mNodes.size() - 1) {
                        // 最后一个点单独处理
                        height += 300;
                    } else {
                        height += NODE_HEIGHT;
                    }
                } else {
                    // Starts at 1, so a branch with no serial steps in any column, or with null
                    // grandchildren (which count as 0), still reserves one 300 step.
                    int length = 1;
                    for (int i = 0; i < mNodes.get(j).getChildren().size(); i++) {
                        length = Math.max(length, mNodes.get(j).getChildren().get(i).getChildren() == null ? 0 :
                                mNodes.get(j).getChildren().get(i).getChildren().size());
                    }
                    // The extra half step (150) leaves room for the 200 trunk drop above the first
                    // steps, which begin 300 below the previous row's end.
                    height += (NODE_HEIGHT_SERIAL * length + NODE_HEIGHT_SERIAL / 2);
                }
                // Stored after the increment, so each entry is the bottom of its row, not the top.
                mItemEndY.add(height);
            }
            // Needs layout params to already exist on the view; only the height is replaced, and
            // requestLayout applies it.
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            layoutParams.height = height + OFFSET;
            requestLayout();
            invalidate();
        }
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        try {
            if (mNodes == null || mNodes.size() == 0) {
                return;
            }
            // A fresh anti-aliased paint each frame, so leftover state from the previous frame
            // never reaches the first row.
            mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

            for (int i = 0; i < mNodes.size(); i++) {
                int endY = mItemEndY.get(i);
                // 单列处理
                if (mNodes.get(i).getChildren() == null || mNodes.get(i).getChildren().size() == 0) {
                    // Clears any dash that the previous row's lines left on the shared paint.
                    mPaint.setPathEffect(null);
                    if (i == mNodes.size() - 1) {
                        drawEndSingleItem(canvas, endY, mNodes.get(i), i);
                    } else {
                        drawSingleItem(canvas, endY, mNodes.get(i), i);
                    }
                } else {
                    // 绘制分支的平行方向的线的颜色
                    int mParallelColor = i - 1 >= 0 ? FlowChartHandle.getFlowStateParallelLineColor(mNodes.get(i - 1).getNodeStatus() == null ? null :
                            mNodes.get(i - 1).getNodeStatus().getValue()) : 0;

                    // 绘制分支的竖线颜色及竖线
                    FlowChartBean mNextNode = i + 1 < mNodes.size() ? mNodes.get(i + 1) : null;
                    // A branch node that comes first starts its trunk at the top of the view.
                    drawMoreItems(canvas, endY, mNodes.get(i).getChildren(), i, mParallelColor, mNextNode);

                }
            }
        } catch (Exception e) {
            // Any exception ends the whole loop, so rows after the failing one are not drawn in
            // that frame.
            e.printStackTrace();
        }
    }

    /**
     * 绘制单列
     */
    private void drawSingleItem(Canvas canvas, int height, FlowChartBean bean, int index) {
        // 绘制name
        drawNodeName(canvas, height, bean);
        // 绘制状态、审核人、（时间）
        drawTips(canvas, height, bean);
        // 绘制图片
        drawStateImg(canvas, height, bean);
        // 绘制线
        if (index != 0) {
            // The first row has no predecessor, so no incoming line is drawn for it.
            drawLine(canvas, height, bean, index);
        }
    }

    /**
     * 绘制单列（最后一个）
     */
    private void drawEndSingleItem(Canvas canvas, int height, FlowChartBean bean, int index) {
        // Text and icon of the final row are lifted by OFFSET (100) to sit in the 300 step. The
        // incoming line below still gets the unshifted bottom Y and does its own arithmetic.
        int height1 = height - OFFSET;
        // 绘制name
        drawEndNodeName(canvas, height1, bean);
        // 绘制状态、审核人、（时间）
        drawEndTips(canvas, height1, bean);
        // 绘制图片
        drawStateImg(canvas, height1, bean);
        // 绘制线
        if (index != 0) {
            drawEndLine(canvas, height, bean, index);
        }
    }

    /**
     * 绘制多列
     */
    private void drawMoreItems(Canvas canvas, int height, List<FlowChartBean> beans, int index, int mParallelColor, FlowChartBean mNextNode) {
        // Splits the screen into 2n equal slots, and column i is centred at slot 2i+1. Example:
        // 1080 px with 3 columns gives width 180 and centres at 180, 540 and 900. With a single
        // column the centre is the screen centre and both horizontal lines shrink to zero length.
        int width = ResourcesUtil.getScreenWidth() / (beans.size() * 2);
        boolean final_item = index == mNodes.size() - 1;
        // height - parentHeight below works out to prevEndY, so the trunk runs from the previous
        // row's bottom (0 for the first row) down 200 to the split line.
        int prevEndY = index == 0 ? 0 : mItemEndY.get(index - 1);
        int parentHeight = mItemEndY.get(index) - prevEndY;
        int baseHeight = prevEndY + NODE_HEIGHT;
        drawVerticalLine(canvas, null, height - parentHeight, baseHeight, null, mParallelColor);
        // Right end of the horizontal lines, equal to the last column's centre. The lines
        // therefore join the first and last column centres. Example: (3*2-1)*180 = 900.
        int endW = (beans.size() * 2 - 1) * width;
        drawHorizontalLine(canvas, width, endW, baseHeight, null, mParallelColor);
        for (int i = 0; i < beans.size(); i++) {
            // 判断线的颜色
            ValueLabelBean<Integer> mNodeStatus = beans.get(i).getNodeStatus();
            // A column with no status of its own borrows the status of its first serial step for
            // its drop-line colour.
            if (mNodeStatus == null && beans.get(i).getChildren() != null && beans.get(i).getChildren().size() > 0) {
                mNodeStatus = beans.get(i).getChildren().get(0).getNodeStatus();
            }
            Integer mColor = FlowChartHandle.getFlowStateLineColor(mNodeStatus == null ? null : mNodeStatus.getValue());
            // 绘制垂线
            int h = baseHeight;
            int curW = width * (i * 2 + 1);
            // 50 px drop from the split line to each column, solid in the status colour or dashed
            // grey when the lookup returns 0.
            drawVerticalLine(canvas, curW, h, h + OFFSET / 2, null, mColor);
            if (beans.get(i).getChildren() == null || beans.get(i).getChildren().size() == 0) {
                // Content starts 100 below the split line. Passing this row's positive bottom Y
                // tells a plain column to run its line down to the closing horizontal.
                drawNodes(canvas, curW, h + NODE_HEIGHT / 2, beans.get(i), mItemEndY.get(index), mNextNode);
            } else {
                // 绘制子节点node
                drawNodes(canvas, curW, h + NODE_HEIGHT / 2, beans.get(i), mItemEndY.get(index), mNextNode);
                // Columns with serial steps end with a short stub a little above the row's bottom.
                // This segment closes the last 50 down to the closing horizontal, coloured by the
                // next top-level node.
                if (!final_item) {
                    int color_next = mNextNode == null ? 0 : FlowChartHandle.getFlowStateLineColor(mNextNode.getNodeStatus() == null ? null : mNextNode.getNodeStatus().getValue());

                    drawVerticalLine(canvas, curW, height - OFFSET / 2, height, null, color_next);
                }
            }
        }
        // The closing horizontal line is skipped for the last row. Its colour follows the next
        // top-level node, and it is dashed grey when that node gives 0 or there is no next node.
        if (!final_item) {
            int color_next = 0;
            if(mNextNode!=null){
                if (mNextNode.getNodeStatus() == null) {
                    color_next = FlowChartHandle.getFlowStateLineColor(mNextNode.getNodeStatus() == null ? null : mNextNode.getNodeStatus().getValue());
                }else{
                    color_next = FlowChartHandle.getFlowStateLineColor(mNextNode.getNodeStatus() == null ? null : mNextNode.getNodeStatus().getValue());
                }
            }
            drawHorizontalLine(canvas, width, endW, height, null, color_next);
        }
    }

    /**
     * 绘制多列（中递归方法）
     */
    private void drawNodes(Canvas canvas, int curW, int h, FlowChartBean bean, int itemEndY, FlowChartBean mNextNode) {
        // Leaf case: draws icon, name, people plus status, and time, all centred on curW, then its
        // outgoing line. Non-leaf beans only recurse into their children, one per serial step.
        if (bean.getChildren() == null || bean.getChildren().size() == 0) {
            ValueLabelBean<Integer> mNodeStatus = bean.getNodeStatus();
            // 绘制图片
            int imgId = FlowChartHandle.getFlowStateIconId(mNodeStatus == null ? null : bean.getNodeStatus().getValue());
            if (imgId != 0) {
                // 绘制图片
                Bitmap BMimg = BitmapFactory.decodeResource(getResources(), imgId);
                // The icon sits 60 above h with a 23 px left shift, and the name baseline is 35
                // below h.
                canvas.drawBitmap(BMimg, curW - 23, h - 60, mPaint);
            }
            // 绘制name
            mPaint.setColor(ResourcesUtil.getColor(R.color.text_black));
            mPaint.setTextSize(34);
            // A null name is replaced through nullToDefaultStr before it is measured and drawn, so
            // it cannot break measureText here.
            float wid = mPaint.measureText(StringUtil.nullToDefaultStr(bean.getNodeName()));
            canvas.drawText(StringUtil.nullToDefaultStr(bean.getNodeName()), curW - wid / 2, h + 35, mPaint);
            // 绘制审核人
            String name1 = "";
            if (bean.getNodeStatus() != null) {
                if (bean.getNodeStatus().getValue() == TicketNodeStatusEnum.AUDITING.getValue()) {
                    if (bean.getAccounts() != null && bean.getAccounts().size() > 0) {
                        name1 = bean.getAccounts().get(0).getLabel()
                                + (bean.getAccounts().size() > 1 ? "等" : "");
                    }
                } else {
                    name1 = bean.getAuditor() == null || bean.getAuditor() == null ? "" :
                            bean.getAuditor().getLabel();
                }
            }
            // Keeps the column text narrow: more than 4 characters becomes the first 3 plus "...".
            // Example: "ABCDE" becomes "ABC..."; a 4-character name is kept whole.
            name1 = name1.length() > 4 ? name1.substring(0, 3) + "..." : name1;
            mPaint.setColor(ResourcesUtil.getColor(R.color.text_gray));
            mPaint.setTextSize(32);
            // 绘制状态
            float offset2 = mPaint.measureText(name1 + (bean.getNodeStatus() == null ||
                    TextUtils.isEmpty(bean.getNodeStatus().getLabel()) ? "" : bean.getNodeStatus().getLabel()));
            // People text and status label are measured as one string at size 32 and centred
            // together on curW. The label is then drawn right after the people text with a 10 px
            // gap.
            offset2 = curW - offset2 / 2;
            canvas.drawText(name1, offset2, h + 90, mPaint);
            if (bean.getNodeStatus() != null && !TextUtils.isEmpty(bean.getNodeStatus().getLabel())) {
                float offset1 = mPaint.measureText(name1);
                mPaint.setColor(FlowChartHandle.getFlowStateColor(bean.getNodeStatus().getValue()));
                canvas.drawText(bean.getNodeStatus().getLabel(), offset2 + offset1 + 10, h + 90, mPaint);
            }

            // 绘制时间
            if (!TextUtils.isEmpty(bean.getEndTime())) {
                mPaint.setTextSize(30);
                String timeTip = DateUtils.formatDate(bean.getEndTime(),"yyyy-MM-dd HH:mm");
                float offset2_ = mPaint.measureText(timeTip);
                offset2_ = curW - (offset2_) / 2;
                mPaint.setColor(ResourcesUtil.getColor(R.color.gray_white));
                canvas.drawText(timeTip, offset2_, h + 130, mPaint);
            }

            // Restores size 32 so later text drawn with the shared paint does not stay at the 30
            // used for the time.
            mPaint.setTextSize(32);

            // A value of -1 marks a serial step with a sibling after it, and 0 marks the last or
            // only step of a chain. Any positive value is the branch row's bottom Y, used for a
            // plain column.
            if (itemEndY <= 0) {
                // 绘制垂线（自己到下一个节点）
                int curH = h;
                // The line starts below whatever text was drawn: +50 with no text, +100 without a
                // time, and +145 when a time line was drawn.
                if (TextUtils.isEmpty(bean.getEndTime())
                        && (bean.getNodeStatus() == null || TextUtils.isEmpty(bean.getNodeStatus().getLabel()))
                        && TextUtils.isEmpty(name1)) {
                    curH = curH + 50;
                } else {
                    if (TextUtils.isEmpty(bean.getEndTime())) {
                        curH = curH + 100;
                    } else {
                        curH = curH + 145;
                    }
                }
                // With a next sibling the line ends at h+250. The next step is drawn at h+267
                // (300-33), so the line reaches just above that step's content.
                int nextH = h + NODE_HEIGHT + OFFSET / 2;
                // Tail of a chain: only a short stub from h+100 to h+130 is drawn, with h+50 as
                // its start when no text was drawn. When a time is shown, start and end are both
                // h+130, so nothing visible appears. drawMoreItems draws the remaining drop to the
                // closing line.
                if (itemEndY == 0) {
                    curH = h + 100;
                    nextH = curH + 30;
                    if (TextUtils.isEmpty(bean.getEndTime())
                            && (bean.getNodeStatus() == null || TextUtils.isEmpty(bean.getNodeStatus().getLabel()))
                            && TextUtils.isEmpty(name1)) {
                        curH = h + 50;
                    } else if (!TextUtils.isEmpty(bean.getEndTime())) {
                        curH = nextH;
                    }
                }
                // The line takes the colour of the node it leads to. With no next node nothing is
                // drawn.
                if (mNextNode != null) {
                    Integer mColor = FlowChartHandle.getFlowStateLineColor(mNextNode != null && mNextNode.getNodeStatus() != null ? mNextNode.getNodeStatus().getValue() : null);
                    drawVerticalLine(canvas, curW, curH, nextH, null, mColor);
                }
            } else {
                // 绘制垂线（自己到合计点）
                int curH = h;
                // A plain column runs straight down to the branch row's bottom, where the closing
                // horizontal line lies.
                int nextH = itemEndY;
                if (itemEndY > 0) {
                    if (TextUtils.isEmpty(bean.getEndTime())
                            && (bean.getNodeStatus() == null || TextUtils.isEmpty(bean.getNodeStatus().getLabel()))
                            && TextUtils.isEmpty(name1)) {
                        curH = curH + 50;
                    } else {
                        if (TextUtils.isEmpty(bean.getEndTime())) {
                            curH = curH + 100;
                        } else {
                            curH = curH + 130;
                        }
                    }
                }
                if (mNextNode != null) {
                    Integer mColor = FlowChartHandle.getFlowStateLineColor(mNextNode != null && mNextNode.getNodeStatus() != null ? mNextNode.getNodeStatus().getValue() : null);
                    drawVerticalLine(canvas, curW, curH, nextH, null, mColor);
                }
            }
        } else {
            // 绘制子节点node
            for (int j = 0; j < bean.getChildren().size(); j++) {
                // Serial children are spaced 300 apart. Every child after the first moves up by
                // 300 / 9 = 33 (integer division). Example: child 2 sits at h + 567. Child 0 reads
                // child 1 as its next node; when it is the only child, it ends like the last one.
                if (j == 0) {// 一个节点 时 定位为0
                    // Each step hands the next sibling down as its next node, and the last step
                    // passes on the top-level next node. A serial step that has its own children
                    // recurses again with the same offsets.
                    drawNodes(canvas, curW, h + j * NODE_HEIGHT_SERIAL, bean.getChildren().get(j), bean.getChildren().size() > 1 ? -1 : 0, bean.getChildren().size() > 1 ? bean.getChildren().get(j + 1) : mNextNode);
                } else if (j == bean.getChildren().size() - 1) {
                    // 递归时 定位为
                    drawNodes(canvas, curW, h + j * NODE_HEIGHT_SERIAL - NODE_HEIGHT_SERIAL / 9, bean.getChildren().get(j), 0, mNextNode);
                } else {
                    // 递归点 定位为
                    drawNodes(canvas, curW, h + j * NODE_HEIGHT_SERIAL - NODE_HEIGHT_SERIAL / 9, bean.getChildren().get(j), -1, bean.getChildren().get(j + 1));
                }

            }
        }
    }

    /**
     * 绘制垂线
     */
    private void drawVerticalLine(Canvas canvas, Integer x, int curH, int nextH, FlowChartBean bean, Integer mColor) {
        // Stroke width is set on every call because drawStateImg leaves the shared paint at 1.
        mPaint.setStrokeWidth(3);
        // Every caller in this class passes a null bean, so the colour argument is what decides
        // the style.
        if (bean != null) {
            mColor = FlowChartHandle.getFlowStateLineColor(bean.getNodeStatus().getValue());
        }
        // A colour of 0 means no status colour: the line is drawn as gray_e5 dashes, 10 on and 10
        // off. Any other value draws a solid line and clears earlier dashes.
        if (mColor == 0) {
            mPaint.setColor(ResourcesUtil.getColor(R.color.gray_e5));
            PathEffect effects = new DashPathEffect(new float[]{10, 10}, 10);
            mPaint.setPathEffect(effects);
        } else {
            mPaint.setColor(mColor);
            mPaint.setPathEffect(null);
        }
        // A null x means the chart centre; the trunk passes null, and column lines pass their own
        // centre.
        canvas.drawLine(x == null ? mCenterX : x, curH, x == null ? mCenterX : x, nextH, mPaint);
    }

    /**
     * 绘制平行的线
     */
    private void drawHorizontalLine(Canvas canvas, int curW, int endW, int baseHeight, FlowChartBean bean, Integer mParallelColor) {
        // Same colour rule as the vertical lines: 0 gives grey dashes, anything else a solid line.
        // The line is horizontal at baseHeight from curW to endW.
        if (bean != null) {
            mParallelColor = FlowChartHandle.getFlowStateLineColor(bean.getNodeStatus().getValue());
        }
        if (mParallelColor == 0) {
            PathEffect effects = new DashPathEffect(new float[]{10, 10}, 10);
            mPaint.setColor(ResourcesUtil.getColor(R.color.gray_e5));
            mPaint.setPathEffect(effects);
        } else {
            mPaint.setColor(mParallelColor);
            mPaint.setPathEffect(null);
        }
        mPaint.setStrokeWidth(3);
        canvas.drawLine(curW, baseHeight, endW, baseHeight, mPaint);
    }

    /**
     * 绘制node名称（左侧）
     */
    private void drawNodeName(Canvas canvas, int height, FlowChartBean mNodes) {
        // The name is right-aligned so that it ends 50 px left of the centre line, facing the
        // icon.
        mPaint.setColor(ResourcesUtil.getColor(R.color.text_black));
        mPaint.setTextSize(34);
        float offset3 = mPaint.measureText(mNodes.getNodeName());
        canvas.drawText(mNodes.getNodeName(), mCenterX - offset3 - 50, height - 15, mPaint);
    }

    /**
     * 绘制审核人
     */
    private void drawTips(Canvas canvas, int height, FlowChartBean bean) {
        // People text follows the same rule as in drawNodes but is not truncated: while auditing
        // it shows the first account plus a suffix when there are several; otherwise it shows the
        // auditor.
        mPaint.setColor(ResourcesUtil.getColor(R.color.text_gray));
        mPaint.setTextSize(32);
        String tips = "";
        if (bean.getNodeStatus() != null) {
            if (bean.getNodeStatus().getValue() == TicketNodeStatusEnum.AUDITING.getValue()) {
                if (bean.getAccounts() != null && bean.getAccounts().size() > 0) {
                    tips = bean.getAccounts().get(0).getLabel()
                            + (bean.getAccounts().size() > 1 ? "等" : "");
                }
            } else {
                tips = bean.getAuditor() == null ? "" : bean.getAuditor().getLabel();
            }
        }
        // Starts 50 px right of the centre, 20 above the row's bottom.
        canvas.drawText(tips, mCenterX + 50, height - 20, mPaint);
        if (bean.getNodeStatus() != null && !TextUtils.isEmpty(bean.getNodeStatus().getLabel())) {
            float offset1 = mPaint.measureText(tips);
            mPaint.setColor(FlowChartHandle.getFlowStateColor(bean.getNodeStatus().getValue()));
            // The status label follows the people text with a 16 px gap (66 - 50) and is drawn in
            // the status colour.
            canvas.drawText(bean.getNodeStatus().getLabel(), mCenterX + 66 + offset1, height - 20, mPaint);
        }

        // 绘制时间
        if (!TextUtils.isEmpty(bean.getEndTime())) {
            mPaint.setTextSize(30);
            String timeTip = DateUtils.formatDate(bean.getEndTime(),"yyyy-MM-dd HH:mm");
            // 绘制时间
            mPaint.setColor(ResourcesUtil.getColor(R.color.gray_white));
            canvas.drawText(timeTip, mCenterX + 50, height + 20, mPaint);
        }
    }

    /**
     * 绘制垂线（无分支时）
     */
    private void drawLine(Canvas canvas, int height, FlowChartBean bean, int index) {
        // 判断线的颜色
        int lineColor = FlowChartHandle.getFlowStateLineColor(bean.getNodeStatus() == null ? null : bean.getNodeStatus().getValue());
        if (lineColor == 0) {// 虚线
            PathEffect effects = new DashPathEffect(new float[]{10, 10}, 10);
            mPaint.setColor(ResourcesUtil.getColor(R.color.gray_e5));// 绘制垂线的颜色(01)
            mPaint.setPathEffect(effects);
        } else {// 实线
            mPaint.setColor(lineColor);
            mPaint.setPathEffect(null);
        }
        mPaint.setStrokeWidth(3);
        // 绘制垂线
        int offset2 = mItemEndY.get(index) - mItemEndY.get(index - 1);
        canvas.drawLine(mCenterX, height - offset2, mCenterX, height - OFFSET / 2, mPaint);
    }

    /**
     * 绘制图片
     */
    private void drawStateImg(Canvas canvas, int height, FlowChartBean bean) {
        // A lookup of 0 means no icon, and nothing is drawn.
        int imgId = FlowChartHandle.getFlowStateIconId(bean.getNodeStatus() == null ? null : bean.getNodeStatus().getValue());
        if (imgId != 0) {
            // The bitmap is decoded from resources on every draw and placed with its top 50 above
            // the given Y.
            Bitmap BMimg = BitmapFactory.decodeResource(getResources(), imgId);
            // These settings stay on the shared paint, so later line helpers set their own stroke
            // width again.
            mPaint.setStrokeWidth(1);
            mPaint.setColor(ResourcesUtil.getColor(R.color.text_black));// 绘制图片
            canvas.drawBitmap(BMimg, mCenterX - 23, height - 50, mPaint);
        }
    }

    /**
     * 绘制node名称（居中）
     */
    private void drawEndNodeName(Canvas canvas, int height, FlowChartBean mNodes) {
        mPaint.setColor(ResourcesUtil.getColor(R.color.text_black));
        mPaint.setTextSize(34);
        float offset3 = mPaint.measureText(mNodes.getNodeName());
        // Unlike drawNodeName, the final node's name is centred under its icon, 30 below the
        // lifted Y.
        canvas.drawText(mNodes.getNodeName(), mCenterX - offset3 / 2, height + 30, mPaint);
    }

    /**
     * 绘制审核人（字符串+状态）（一条）
     */
    private void drawEndTips(Canvas canvas, int height, FlowChartBean bean) {
        mPaint.setColor(ResourcesUtil.getColor(R.color.text_gray));
        mPaint.setTextSize(32);
        String tips = "";
        if (bean.getNodeStatus() != null) {
            if (bean.getNodeStatus().getValue() == TicketNodeStatusEnum.AUDITING.getValue()) {
                if (bean.getAccounts() != null && bean.getAccounts().size() > 0) {
                    tips = bean.getAccounts().get(0).getLabel()
                            + (bean.getAccounts().size() > 1 ? "等" : "");
                }
            } else {
                tips = bean.getAuditor() == null ? "" : bean.getAuditor().getLabel();
            }
        }
        // Layout of the single line: people text ends 10 left of centre and the status starts 10
        // right of it. If only one of them is present, it is centred on its own.
        float offset2 = mPaint.measureText(tips);
        if (bean.getNodeStatus() != null && !TextUtils.isEmpty(bean.getNodeStatus().getLabel())) {
            canvas.drawText(tips, mCenterX - offset2 - 10, height + 65, mPaint);
            mPaint.setColor(FlowChartHandle.getFlowStateColor(bean.getNodeStatus().getValue()));
            // With empty people text the label is re-measured and centred instead of being pushed
            // right of an empty string.
            if (TextUtils.isEmpty(tips)) {
                offset2 = mPaint.measureText(bean.getNodeStatus().getLabel());
                canvas.drawText(bean.getNodeStatus().getLabel(), mCenterX - offset2 / 2, height + 65, mPaint);
            } else {
                canvas.drawText(bean.getNodeStatus().getLabel(), mCenterX + 10, height + 65, mPaint);
            }
        } else {
            canvas.drawText(tips, mCenterX - offset2 / 2, height + 65, mPaint);
        }
        // 绘制时间
        if (!TextUtils.isEmpty(bean.getEndTime())) {
            mPaint.setTextSize(30);
            String timeTip = DateUtils.formatDate(bean.getEndTime(),"yyyy-MM-dd HH:mm");
            offset2 = mPaint.measureText(timeTip);
            // 绘制时间
            mPaint.setColor(ResourcesUtil.getColor(R.color.gray_white));
            // The time is centred 100 below the lifted Y, the lowest text line of the final row.
            canvas.drawText(timeTip, mCenterX - offset2 / 2, height + 100, mPaint);
        }
    }

    /**
     * 绘制线（最后一个节点到上一个节点）
     */
    private void drawEndLine(Canvas canvas, int height, FlowChartBean bean, int index) {
        // 判断线的颜色
        int lineColor = FlowChartHandle.getFlowStateLineColor(bean.getNodeStatus() == null ? null : bean.getNodeStatus().getValue());
        if (lineColor == 0) {// 虚线
            PathEffect effects = new DashPathEffect(new float[]{10, 10}, 10);
            mPaint.setColor(ResourcesUtil.getColor(R.color.gray_e5));// 绘制垂线的颜色(01)
            mPaint.setPathEffect(effects);
        } else {// 实线
            mPaint.setColor(lineColor);
            mPaint.setPathEffect(null);
        }
        // The line runs from bottom - 300, the previous row's bottom since the final plain row
        // adds exactly 300, to bottom - 150. That end is just above the icon at the lifted
        // position. Example: previous end 1150 and final end 1450 give a line from 1150 to 1300.
        mPaint.setStrokeWidth(3);
        // 绘制垂线
        canvas.drawLine(mCenterX, height - NODE_HEIGHT - 100, mCenterX, height - 100 - 50, mPaint);
    }
}
