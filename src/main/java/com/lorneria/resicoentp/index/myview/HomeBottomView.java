/*
 * Fills the home screen's bottom section in one of two states that share one inflated layout.
 * setEmtpy shows the empty state (home_bot_state1) and reveals four step images one per timer
 * tick. The setData overloads show the data state (home_bot_state2), with a one-row grid of
 * MidItemBean items and a vertical list of OpenTicketBean records. The reveal keeps its position
 * in the mCount field, which the timer callback counts down and the replay button resets.
 */
package com.lorneria.resicoentp.index.myview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.base.adapter.BaseRvAdapter;
import com.lorneria.resicoentp.index.activity.IndexFragmentActivity;
import com.lorneria.resicoentp.index.adapter.HomeBotAdapter;
import com.lorneria.resicoentp.index.adapter.HomeMidAdapter;
import com.lorneria.resicoentp.index.adapter.ListSpacingItemDecoration;
import com.lorneria.resicoentp.index.bean.MidItemBean;
import com.lorneria.resicoentp.index.widget.AnimationImageView;
import com.lorneria.resicoentp.ticket_record.bean.OpenTicketBean;
import com.lorneria.resicoentp.utils.MyTimeCount;
import com.lorneria.resicoentp.utils.TextViewFonts;

import java.util.List;

public class HomeBottomView extends LinearLayout {
    /**
     * Index into the images array of setEmtpy for the next step image to show; it runs from 3 down
     * to 0, becomes -1 once all four are shown, and the replay button sets it back to 3.
     */
    private int mCount = 3;
    private MyTimeCount mTimer;
    private AnimationImageView imgStep1;
    private AnimationImageView imgStep2;
    private AnimationImageView imgStep3;
    private AnimationImageView imgStep4;

    public HomeBottomView(Context context) {
        super(context);
        init();
    }

    public HomeBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HomeBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        /** 布局相关 **/
        setOrientation(LinearLayout.VERTICAL);// 初始布局方式设置为竖向布局
        // attachToRoot is true, so the layout's views become children of this LinearLayout and
        // findViewById on this view reaches them.
        LayoutInflater.from(getContext()).inflate(R.layout.base_home_bottom, this, true);
        imgStep1 = (AnimationImageView) findViewById(R.id.home_bot_step1);
        imgStep2 = (AnimationImageView) findViewById(R.id.home_bot_step2);
        imgStep3 = (AnimationImageView) findViewById(R.id.home_bot_step3);
        imgStep4 = (AnimationImageView) findViewById(R.id.home_bot_step4);
        TextViewFonts.setFonts((TextView) findViewById(R.id.ticket_tip));
    }

    /**
     * empty data
     */
    public void setEmtpy() {
        findViewById(R.id.home_bot_state1).setVisibility(VISIBLE);
        findViewById(R.id.home_bot_state2).setVisibility(GONE);

        imgStep1.setXYOffset(-300, 300);
        imgStep2.setXYOffset(0, 250);
        imgStep3.setXYOffset(200, 100);
        imgStep4.setXYOffset(300, -150);

        // Listed in reverse so that counting mCount down from 3 shows imgStep1 first, then
        // imgStep2, imgStep3 and imgStep4.
        final AnimationImageView[] images = {imgStep4, imgStep3, imgStep2, imgStep1};

        mTimer = new MyTimeCount(1200, 200);
        mTimer.timeCountUtilListener(new MyTimeCount.TimeCountUtil() {
            @Override
            public void onTick(long millisUntilFinished) {
                // With mCount at 3 the ticks show images[3], [2], [1] and [0]; after that mCount
                // is -1 and later ticks take the else branch.
                if (mCount >= 0) {
                    images[mCount].setVisibility(VISIBLE);
                    mCount--;
                } else {
                    mCount = -1;
                    onFinish();
                }
            }

            @Override
            public void onFinish() {

            }
        });
        mTimer.start();

        findViewById(R.id.home_bot_img_start_ani).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // mCount goes back to 3 before the timer is started again, so the following ticks
                // walk the array from imgStep1 once more.
                mTimer.onFinish();
                mCount = 3;
                mTimer.start();
            }
        });
    }

    /**
     * data display
     */
    public void setData(List<MidItemBean> recy1, List<OpenTicketBean> recy2) {
        // Filling the grid first also switches the view to the data state, which
        // setDataOpenTicketBean on its own does not do.
        setData(recy1);
        setDataOpenTicketBean(recy2);
    }

    public void setDataOpenTicketBean(List<OpenTicketBean> recy2) {
        // A null or empty list shows the shared empty layout, restyled here with a white
        // background, the home empty icon and the text "暂无开票记录"; the recycler is left untouched.
        if (recy2 == null || recy2.size() == 0) {
            findViewById(R.id.base_layout_empty).setVisibility(View.VISIBLE);
            View v = findViewById(R.id.base_layout_empty);
            v.setBackgroundColor(getContext().getResources().getColor(R.color.white));
            ImageView iv_base_img = findViewById(R.id.iv_base_img);
            iv_base_img.setImageResource(R.mipmap.icon_home_bot_empty);
            LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(-1, -2);
            llp.topMargin = 100;
            iv_base_img.setLayoutParams(llp);
            TextView tv_base_tv = findViewById(R.id.tv_base_tv);
            tv_base_tv.setText("暂无开票记录");
        } else {
            findViewById(R.id.base_layout_empty).setVisibility(View.GONE);
            RecyclerView home_bot_recycler = (RecyclerView) findViewById(R.id.home_bot_recycler);
            home_bot_recycler.setLayoutManager(new LinearLayoutManager(getContext()));

            ListSpacingItemDecoration itemDecoration = new ListSpacingItemDecoration(1, 0, 0, 0);
            itemDecoration.setDivider(50, 0);
            // Removes the decoration added by an earlier call so spacing does not stack on
            // refreshes; on the first call there is none and the resulting exception is swallowed.
            try {
                home_bot_recycler.removeItemDecorationAt(0);
            } catch (Exception e) {
            }
            home_bot_recycler.addItemDecoration(itemDecoration);

            HomeBotAdapter mHomeBotAdapter = new HomeBotAdapter(getContext(), recy2);
            home_bot_recycler.setAdapter(mHomeBotAdapter);
            mHomeBotAdapter.setItemClickListener(new BaseRvAdapter.OnItemClickListener<OpenTicketBean>() {
                @Override
                public void onItemClick(View view, OpenTicketBean openTicketBean) {
                    // && binds tighter than ||, so this reads (node 1015 with status 3 or 6) or
                    // node 1010. Node 1015 with status 6, or node 1010 with any status, opens the
                    // edit route; node 1015 with status 4 opens details.
                    if (openTicketBean.getNode() == 1015 && (openTicketBean.getStatus() == 3 || openTicketBean.getStatus() == 6) || openTicketBean.getNode() == 1010) {
                        ARouter.getInstance().build("/com/lorneria/entp/ticket/edit/apply").withString("mInvoiceId", openTicketBean.getInvoiceId()).withInt("mNode", openTicketBean.getNode()).navigation();
                    } else {
                        ARouter.getInstance().build("/com/lorneria/entp/ticket/details").withString("mInvoiceId", openTicketBean.getInvoiceId()).withInt("mNode", openTicketBean.getNode()).navigation();
                    }
                }
            });
        }

        // Set in both branches, so "view all" works even with no records; a host that is not an
        // IndexFragmentActivity makes the click do nothing.
        findViewById(R.id.view_all).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getContext() instanceof IndexFragmentActivity) {
                    ((IndexFragmentActivity) getContext()).chooseItem(2);
                }
            }
        });
    }

    public void setData(List<MidItemBean> recy1) {
        /**
         * 显示状态布局显示
         */
        findViewById(R.id.home_bot_state1).setVisibility(GONE);
        findViewById(R.id.home_bot_state2).setVisibility(VISIBLE);

        RecyclerView home_mid_recycler = (RecyclerView) findViewById(R.id.home_mid_recycler);
        // The span count equals the list size so all items sit in one row, e.g. 4 items give 4
        // columns. The size check also keeps the span count from being 0, which GridLayoutManager
        // rejects.
        if (recy1 != null && recy1.size() > 0) {
            home_mid_recycler.setVisibility(VISIBLE);
            home_mid_recycler.setLayoutManager(new GridLayoutManager(getContext(), recy1.size()));
            HomeMidAdapter mHomeMidAdapter = new HomeMidAdapter(getContext(), recy1);
            home_mid_recycler.setAdapter(mHomeMidAdapter);
        } else {
            home_mid_recycler.setVisibility(GONE);
        }
    }
}
