/*
 * A tab strip above a ViewPager: the view stacks a horizontal row of tabs, a one-pixel divider and
 * the pager, and keeps tab selection and page selection in step. addItemsView appends titles and
 * fragments to lists that the pager adapter also holds, notifyTabDataSetChanged builds a
 * TabItemView for each new page, and setCurrentItem highlights one tab and shows its page. Taps on
 * a tab and page swipes both go through setCurrentItem. Each tab also owns a hidden badge, kept in
 * tipTextViews by tab index and shown through setTipMsg.
 */
package com.lorneria.resicoentp.myview;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.base.adapter.CommonPagerViewAdapter;
import com.lorneria.resicoentp.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 顶部Tab视图
 */
public class TopTabView extends LinearLayout {

    private static final String TAG = "TopTabView";

    /**
     * 上下文对象
     */
    private Context mContext;

    /**
     * Tab标题文字字体大小
     */
    private float tabTextSize = getResources().getDimension(R.dimen.x12);
    /**
     * Tab标题文字颜色
     */
    private int tabTextColor = getResources().getColor(R.color.text_333);
    /**
     * Tab指示条颜色
     */
    private int tabColor = getResources().getColor(R.color.btn_backgroup_down);

    /**
     * Tab高度，单位px
     */
    private int tabHeight = (int) getResources().getDimension(R.dimen.top_tab_height);

    /**
     * Tabs容器：LinearLayout
     */
    private LinearLayout tabLayout;
    /**
     * ViewPager控件
     */
    private ViewPager viewPager;

    /**
     * 标题列表
     */
    private List<String> strings;

    /**
     * 页面列表
     */
    private List<Fragment> fragments;
    /**
     * ViewPager适配器对象
     */
    private CommonPagerViewAdapter mAdapter;

    /**
     * 布局Item的集合
     */
    private List<TabItemView> itemViews;

    /**
     * Badge views are stored in tab-creation order, so entry i belongs to the tab with index i;
     * each TabItemView adds its own badge while being constructed.
     */
    private List<TextView> tipTextViews = new ArrayList<TextView>();

    /**
     * This counter is shared by all instances: each new TopTabView gives its pager the current
     * value and then increments it, so no two of these pagers in one process get the same id.
     */
    private static int nextViewId = 1992;

    public TopTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        strings = new ArrayList<String>();
        itemViews = new ArrayList<TabItemView>();

        // The children are stacked top to bottom: tab row, divider, pager.
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(Color.rgb(255, 255, 255));
        tabLayout = new LinearLayout(context);

        tabLayout.setOrientation(HORIZONTAL);
        // The row height is read here only once, so calling setTabHeight afterwards does not
        // resize the row.
        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                tabHeight);

        tabLayout.setLayoutParams(params);
        viewPager = new ViewPager(context);
        viewPager.setId(nextViewId++);

        // Height 0 with weight 1 lets the pager take all the height left under the tab row and the
        // divider.
        viewPager.setLayoutParams(new LayoutParams(
                LayoutParams.MATCH_PARENT, 0, 1.0F));


        addView(tabLayout);
        TextView line = new TextView(mContext);
        line.setBackgroundColor(getResources().getColor(R.color.line_e8e));
        line.setHeight(1);
        addView(line);
        addView(viewPager);

        // This only logs; the cast below still throws ClassCastException when the context is not a
        // FragmentActivity.
        if (!(mContext instanceof FragmentActivity)) {
            Log.e(TAG,
                    "构造AbSlidingTabView的参数context,必须是FragmentActivity的实例。");
        }

        FragmentManager fragmentManager = ((FragmentActivity) mContext)
                .getSupportFragmentManager();
        fragments = new ArrayList<>();
        // The same list object is passed to the adapter here and appended to later by
        // addItemsView.
        mAdapter = new CommonPagerViewAdapter(fragmentManager, fragments);
        viewPager.setAdapter(mAdapter);
        viewPager.setOffscreenPageLimit(1);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Swipes are routed through setCurrentItem so that the tab highlight follows the
                // page.
                setCurrentItem(position);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }


    /**
     * 给特定的Tab设置上标显示内容
     */
    public void setTipMsg(int index, String tipMsg) {
        TextView tv = tipTextViews.get(index);
        // Null, blank, or "0" after trimming hides the badge: " 0 " hides it and "12" shows 12. An
        // index without a tab throws IndexOutOfBoundsException.
        if (tipMsg == null || tipMsg.trim().length() == 0
                || (tipMsg.trim()).equals("0")) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setMinWidth(45);
            tv.setMinHeight(45);
            tv.setText(tipMsg);
            tv.setVisibility(View.VISIBLE);
        }
    }

    public ViewPager getViewPager() {
        return this.viewPager;
    }

    /**
     * 添加内容项
     */
    public void addItemsView(List<String> addstrings, List<Fragment> items) {
        // Titles and pages are appended, never replaced. The titles list needs an entry for every
        // page the adapter reports, because tab building calls strings.get(i) for each new page.
        strings.addAll(addstrings);
        fragments.addAll(items);
        notifyTabDataSetChanged();
        mAdapter.notifyDataSetChanged();
        // Selection always returns to the first tab, so at least one tab must exist by this point.
        setCurrentItem(0);
    }

    /**
     * 这个方法一定要在为设置各种参数或者监听器之后再调用
     * 如果设置太多的参数或者监听器在这个方法后面会不起作用的
     */
    public void notifyTabDataSetChanged() {
        // Builds one tab for every adapter page that has no tab yet and appends it after the tabs
        // already in the row.
        int count = mAdapter.getCount();
        for (int i = itemViews.size(); i < count; i++) {
            TabItemView tabItemView = new TabItemView(mContext);
            // Style values are read when a tab is built, so the size setter and the indicator
            // colour only reach tabs created after a setter call.
            tabItemView.init(i, strings.get(i), tabTextColor, tabTextSize,
                    tabColor);
            tabItemView.setOnClickListener(myOnClickListener);
            tabLayout.addView(tabItemView);
            itemViews.add(tabItemView);
        }
        // Requests a new layout pass so the row picks up the added tabs.
        requestLayout();
    }

    /**
     * 切换到指定的Tab和页面
     */
    public void setCurrentItem(int position) {

        // All indicators are hidden first, so exactly one is visible afterwards.
        for (TabItemView view : itemViews) {
            view.getImageView().setVisibility(INVISIBLE);
        }
        itemViews.get(position).getImageView().setVisibility(VISIBLE);
        itemViews.get(position).getTextView().setTextColor(tabColor);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, 5);
        lp.gravity = Gravity.CENTER;
        // The indicator keeps a height of 5 px, is centred in its tab, and takes its width from
        // ScreenUtil.getViewHeight on the title.
        lp.width = ScreenUtil.getViewHeight(itemViews.get(position).getTextView(), false);
        itemViews.get(position).getImageView().setLayoutParams(lp);
        // Every other title gets the normal colour back. tabColor and tabTextColor are read on
        // each call, so the colour setters also affect existing titles from the next selection
        // onwards.
        for (int i = 0; i < itemViews.size(); i++) {
            if (i != position) {
                itemViews.get(i).getTextView().setTextColor(tabTextColor);

            }
        }

        // A position without a tab throws before this point is reached, because itemViews.get runs
        // first.
        viewPager.setCurrentItem(position);
    }

    /**
     * 点击事件
     */
    private OnClickListener myOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // The cast holds because this listener is attached only to TabItemView instances, in
            // notifyTabDataSetChanged.
            TabItemView tabItemView = (TabItemView) v;
            setCurrentItem(tabItemView.getIndex());
        }
    };

    private class TabItemView extends LinearLayout {

        private Context mContext;
        private TextView textView;
        private TextView tipsTextView;
        private ImageView imageView;

        private int index;

        public TabItemView(Context context) {
            this(context, null);
        }

        public TabItemView(Context context, AttributeSet attrs) {
            super(context, attrs);
            setOrientation(VERTICAL);
            // Width 0 with weight 1 splits the tab row equally among all tabs.
            setLayoutParams(new LayoutParams(0,
                    LayoutParams.MATCH_PARENT, 1.0f));
            mContext = context;

            textView = new TextView(mContext);
            // The fixed id lets the badge's RIGHT_OF rule refer to the title. Each tab has its own
            // RelativeLayout, so the same id in every tab does not clash.
            textView.setId(100);
            LayoutParams textViewParams = new LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

            textView.setLayoutParams(textViewParams);
            textView.setGravity(Gravity.CENTER);

            imageView = new ImageView(mContext);
            // A 5 px strip under the title serves as the selection indicator; it stays invisible
            // until setCurrentItem picks this tab.
            LayoutParams imageViewParams = new LayoutParams(
                    LayoutParams.MATCH_PARENT, 5);
            imageView.setLayoutParams(imageViewParams);
            imageView.setScaleType(ImageView.ScaleType.MATRIX);
            imageView.setBackgroundColor(getResources().getColor(R.color.btn_backgroup_down));
            imageView.setVisibility(View.INVISIBLE);

            tipsTextView = new TextView(mContext);

            tipsTextView.setBackgroundColor(getResources().getColor(R.color.btn_backgroup_down));
            tipsTextView.setTextSize(12);
            tipsTextView.setTextColor(Color.WHITE);
            tipsTextView.setGravity(Gravity.CENTER);
            tipsTextView.setVisibility(View.GONE);

            //添加上标
            RelativeLayout relativeLayout = new RelativeLayout(mContext);
            // Height 0 with weight 1 gives the title area all the height the indicator leaves.
            relativeLayout.setLayoutParams(new LayoutParams(
                    LayoutParams.MATCH_PARENT, 0, 1.0f));


            RelativeLayout.LayoutParams rl_Tab = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            RelativeLayout.LayoutParams rl_Text = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            rl_Text.addRule(RelativeLayout.CENTER_IN_PARENT);
            relativeLayout.addView(textView, rl_Text);

            // The badge sits to the right of the centred title, 10 px down and 10 px across from
            // it.
            rl_Tab.addRule(RelativeLayout.RIGHT_OF, textView.getId());
            rl_Tab.topMargin = 10;
            rl_Tab.leftMargin = 10;
            tipsTextView.setLayoutParams(rl_Tab);
            tipsTextView.setPadding(5, 0, 5, 0);
            relativeLayout.addView(tipsTextView, rl_Tab);

            addView(relativeLayout);
            addView(imageView);
            /*保存对应的tipsText用来实时设定textView的值*/
            tipTextViews.add(tipsTextView);
        }

        public void init(int indexArg, String title, int titleColor,
                         float titleSize, int strokeColor) {
            index = indexArg;
            textView.setText(title);
            textView.setTextColor(titleColor);
            imageView.setBackgroundColor(strokeColor);
            // The size is given in pixels, which matches tabTextSize because that value comes from
            // getDimension and is already in px.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);

        }

        /**
         * This is the tab's position in the pager, which the click listener uses to pick the page.
         */
        public int getIndex() {
            return index;
        }


        public ImageView getImageView() {
            return imageView;
        }

        public TextView getTextView() {
            return textView;
        }

    }

    /**
     * Affects only tabs built after this call.
     */
    public void setTabTextSize(float textSize) {
        tabTextSize = textSize;
    }

    /**
     * New tabs use this colour when they are built, and existing tabs from the next setCurrentItem
     * call.
     */
    public void setTabTextColor(int textColor) {
        tabTextColor = textColor;
    }

    /**
     * Colours the selected title on the next setCurrentItem call, and the indicator of tabs built
     * later.
     */
    public void setTabColor(int color) {
        tabColor = color;
    }

    /**
     * Has no effect on the tab row once the view is constructed, because the height is only read
     * in the constructor.
     */
    public void setTabHeight(int height) {
        tabHeight = height;
    }

}
