/*
 * Builds the views and styling for a feedback detail screen. It sets a feedback's type label and
 * icon and colours its status text. It assembles the detail list from a header, one view per
 * answer and an optional rating line. When rating is offered it also creates a row of two rating
 * buttons. Each button keeps its value in its tag, and on click it posts an EventFeedBackBtn
 * holding its label/value bean to the default EventBus, so the screen showing the row must be
 * registered there to react. All methods are static and keep no state.
 */
package com.lorneria.mine.handle;

import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.utils.ResourcesUtil;
import com.lorneria.R;
import com.lorneria.common.bean.ValueLabelBean;
import com.lorneria.mine.bean.FeedBackBean;
import com.lorneria.mine.event.EventFeedBackBtn;
import com.lorneria.mine.view.FeedBackMeowView;
import com.lorneria.mine.view.FeedBackReplyStatuView;
import com.lorneria.mine.view.FeedBackTopView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FeedBackHandle {
    /**
     * 反馈类型  反馈类型：1.产品反馈  2.消息反馈 3.预警反馈  4.其他
     */
    public static void setFeedBackType(ImageView ivType, TextView textView, ValueLabelBean<Integer> typeBean) {
        // A null type bean leaves both the text and the icon views untouched.
        if (typeBean != null) {
            textView.setText(typeBean.getLabel());
            // Starts as the "other" icon, so value 4 and any value outside 1 to 3 (for example 7)
            // keep it.
            int resId = R.mipmap.icon_feedback_other;
            switch (typeBean.getValue()) {
                case 1:
                    resId = R.mipmap.icon_feedback_pro;
                    break;
                case 2:
                    resId = R.mipmap.icon_feedback_msg;
                    break;
                case 3:
                    resId = R.mipmap.icon_feedback_warn;
                    break;
                case 4:
                default:
                    break;
            }
            // The icon is applied as the view's background, not as its image source.
            ivType.setBackgroundResource(resId);
        }
    }

    /**
     * 反馈状态文字及颜色
     */
    public static void setFeedBackStatu(TextView tvStatu, ValueLabelBean<Integer> statuBean) {
        tvStatu.setText(statuBean.getLabel());
        // Holds a colour resource id that ResourcesUtil.getColor resolves below. Value 1 gives
        // yellow, 2 gives green, and anything else (for example 0 or 3) gives gray.
        int color = 0;
        int value = statuBean.getValue();
        if (value == 1) {
            color = R.color.yellow;
        } else if (value == 2) {
            color = R.color.green;
        } else {
            color = R.color.gray;
        }
        tvStatu.setTextColor(ResourcesUtil.getColor(color));
    }

    /**
     * 获取意见反馈详情列表
     */
    public static List<View> getDtlViews(FeedBackBean detailBean, Context mContext) {
        List<View> list = new ArrayList<>();
        // The header is added first and without a check, and setData receives detailBean as it is,
        // null included.
        list.add(new FeedBackTopView(mContext).setData(detailBean));
        if (detailBean != null && detailBean.answerResInfoList != null && detailBean.answerResInfoList.size() > 0) {
            // Adds one answer view per entry in list order, so two answers give header, answer,
            // answer.
            for (int i = 0; i < detailBean.answerResInfoList.size(); i++) {
                list.add(new FeedBackMeowView(mContext).setData(detailBean.answerResInfoList.get(i)));
            }
        }
        // The rating line comes last and only when markGrade is set. It shows only the grade's
        // label.
        if (detailBean != null && detailBean.markGrade != null) {
            list.add(new FeedBackReplyStatuView(mContext).setData(detailBean.markGrade.getLabel()));
        }
        return list;
    }

    /**
     * 获取意见反馈详情底部评价按钮，不可评价时返回null
     */
    public static View getDtlBotBtn(FeedBackBean detailBean, Context mContext) {
        // Stays null unless detailBean is non-null, markFlag's value is 1 and answerResInfoList is
        // non-null, even if that list is empty. Callers therefore get null when rating is not
        // offered.
        LinearLayout btnlayout = null;
        if (detailBean != null) {
            LinearLayout layout = new LinearLayout(mContext);
            layout.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams parameter_bottom = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            layout.setLayoutParams(parameter_bottom);
            // Two fixed choices in a fixed order: 不满意 with value 2 first, then 满意 with value 1.
            // This order sets their left-to-right placement and decides which button gets the
            // right margin.
            ValueLabelBean<Integer> labelBean1 = new ValueLabelBean<>();
            ValueLabelBean<Integer> labelBean2 = new ValueLabelBean<>();
            List<ValueLabelBean<Integer>> data = new ArrayList<>();
            labelBean1.setLabel("不满意");
            labelBean1.setValue(2);
            labelBean2.setLabel("满意");
            labelBean2.setValue(1);
            data.add(labelBean1);
            data.add(labelBean2);
            if (detailBean.markFlag.getValue() == 1 && detailBean.answerResInfoList != null) {
                for (int i = 0; i < data.size(); i++) {
                    // i == 1 marks the second button, the only one given a right margin. Both
                    // buttons then sit 20dp from the row's edges and 20dp apart.
                    TextView btn = getButton(mContext, data.get(i), i == 1);
                    layout.addView(btn);
                }
                btnlayout = layout;
            }
        }
        return btnlayout;
    }

    private static TextView getButton(Context mContext, ValueLabelBean<Integer> bean, boolean lastBean) {
        TextView tv = new TextView(mContext);
        tv.setText(bean.getLabel());
        // The tag carries the rating value (2 or 1), so code holding only the view can read which
        // choice it is.
        tv.setTag(bean.getValue());
        tv.setGravity(Gravity.CENTER);
        // A width of 0 with weight 1 makes the two buttons share the row's width equally after
        // margins. The height is fixed at 40dp.
        LinearLayout.LayoutParams parameter_bottom = new LinearLayout.LayoutParams(0, ResourcesUtil.dip2px(40));
        parameter_bottom.gravity = Gravity.CENTER_VERTICAL;
        parameter_bottom.weight = 1;
        parameter_bottom.leftMargin = ResourcesUtil.dip2px(20);
        if (lastBean) {
            parameter_bottom.rightMargin = ResourcesUtil.dip2px(20);
        }
        tv.setLayoutParams(parameter_bottom);
        tv.setOnClickListener(getListener(bean));
        controlBtn(tv, bean);
        return tv;
    }

    private static void controlBtn(TextView tv, ValueLabelBean<Integer> bean) {
        if (bean == null) {
            tv.setBackground(ResourcesUtil.getDrawable(R.drawable.shp_bg_maincolor_cor_5));
            tv.setTextColor(ResourcesUtil.getColor(R.color.white));
        } else {
            // Value 2 gets main_color text over the cor_4_1e5 shape. Any other value, here 1, gets
            // white text over the cor_4_e00 shape.
            if (bean.getValue() == 2) {
                tv.setBackground(ResourcesUtil.getDrawable(R.drawable.shp_bg_bgcolor_cor_4_1e5));
                tv.setTextColor(ResourcesUtil.getColor(R.color.main_color));
            } else {
                tv.setBackground(ResourcesUtil.getDrawable(R.drawable.shp_bg_bgcolor_cor_4_e00));
                tv.setTextColor(ResourcesUtil.getColor(R.color.white));
            }
        }

        // View.setForeground exists only from API 23 (M), so older devices get no ripple overlay.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            tv.setForeground(ResourcesUtil.getDrawable(R.drawable.rip_fg_white_cor_5));
        }
    }

    private static View.OnClickListener getListener(ValueLabelBean<Integer> bean) {
        // The lambda captures this button's bean, so receivers tell the two choices apart by the
        // event's bean rather than by the clicked view.
        View.OnClickListener listener = v -> {
            EventFeedBackBtn event = new EventFeedBackBtn(bean);
            EventBus.getDefault().post(event);
        };
        return listener;
    }

}
