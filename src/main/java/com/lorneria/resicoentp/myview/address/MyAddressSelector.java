/*
 * Builds a popup that picks an address in three levels: province, 州 and area, each a RecyclerView
 * page in a ViewPager with a tab above it. Picking in one level shows the next tab and page and
 * asks the caller, through GetCity or GetArea, for that level's entries. Those picks stay
 * temporary until an area is picked, which commits all three and reports them through
 * GetProvinceCityArea. Preset beans and callbacks must be set before showPop, which only creates
 * the popup; the caller shows it. On dismissal the temporary picks are reset to the committed ones
 * and their lists are requested again.
 */
package com.lorneria.resicoentp.myview.address;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.zhouwei.library.CustomPopWindow;
import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.base.activity.BaseActivity;
import com.lorneria.resicoentp.base.adapter.BaseRvAdapter;
import com.lorneria.resicoentp.base.bean.ValueLabelBean;
import com.lorneria.resicoentp.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 *     地址选择
 * </p>
 */

public class MyAddressSelector {

    /**
     * The three committed picks are changed only by the area click handler or the setters. They
     * decide which pages and tabs a new popup starts with.
     */
    private ValueLabelBean mValueLabelBean; // 标准的省Bean
    private ValueLabelBean mCityBean; // 标准的州Bean
    private ValueLabelBean mAreaBean; // 标准的区Bean
    /**
     * Province and city picked during this opening; they replace the committed beans only when an
     * area is then picked, and dismissal resets them to the committed ones.
     */
    private ValueLabelBean mTemporaryProvince; // 临时变换的变量用于前面的标记
    private ValueLabelBean mTemporaryCity; //临时变换的变量

    /**
     * Replaced by the lists passed to showPop; the click handlers read them to decide whether the
     * next level must be requested.
     */
    private List<ValueLabelBean> mValueLabelBeanList = new ArrayList<>(); // 省数据源
    private List<ValueLabelBean> mCityBeanList = new ArrayList<>(); // 州数据源
    private List<ValueLabelBean> mAreaBeanList = new ArrayList<>(); // 区数据源

    private CustomPopWindow mPopCity; // 自定义PopWindow

    private GetProvince mGetProvince; // 获取省数据
    private GetCity mGetCity; // 获取州数据
    private GetArea mGetArea; // 获取区数据
    private GetProvinceCityArea mGetProvinceCityArea; // 获取归属地
    private CityViewSelectAdapter mProvinceSelectAdapter; // 省
    private CityViewSelectAdapter mCitySelectAdapter; // 州
    private CityViewSelectAdapter mDistinguishSelectAdapter; // 区

    /**
     * Pending scroll targets, one pair per level, set by smoothMoveToPosition when a target lies
     * below the visible rows and consumed by that level's scroll listener.
     */
    private int mToPositionProvince; // 省
    private int mToPositionCity; // 州
    private int mToPositionArea; // 区
    private boolean mShouldScrollProvince; // 省
    private boolean mShouldScrollCity; // 州
    private boolean mShouldScrollArea; // 区
    /**
     * Guard the adding of the city and area pages across clicks; both are cleared on dismissal.
     */
    boolean isAddCityView = false; // 是否添加城市视图
    boolean isAddDistinguishView = false; // 是否添加区视图

    // 显示选择城市的PopWindow
    public CustomPopWindow showPop(final BaseActivity activity, List<ValueLabelBean> provinceBeanList, List<ValueLabelBean> cityBeanList, List<ValueLabelBean> areaBeanList) {
        // New adapters on every call, so the getters return those of the latest popup.
        mProvinceSelectAdapter = new CityViewSelectAdapter(activity, provinceBeanList); // 省
        mCitySelectAdapter = new CityViewSelectAdapter(activity, cityBeanList); // 州
        mDistinguishSelectAdapter = new CityViewSelectAdapter(activity, areaBeanList); // 区
        mAreaBeanList = areaBeanList;
        mValueLabelBeanList = provinceBeanList;
        mCityBeanList = cityBeanList;
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_select_address_city, null);
        LinearLayout ll_close = (LinearLayout) view.findViewById(R.id.ll_close_select_city);
        ll_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // dissmiss is the library's own spelling.
                if (mPopCity != null) mPopCity.dissmiss();
            }
        });

        final LinearLayout linearLayoutProvince = (LinearLayout) view.findViewById(R.id.ll_select_province);
        final LinearLayout linearLayoutCity = (LinearLayout) view.findViewById(R.id.ll_select_city);
        final LinearLayout linearLayoutDistinguish = (LinearLayout) view.findViewById(R.id.ll_select_distinguish);

        final View vwProvince = view.findViewById(R.id.vw_select_province);
        final View vwCity = view.findViewById(R.id.vw_select_city);
        final View vwDistinguish = view.findViewById(R.id.vw_select_distinguish);


        final TextView tvProvince = (TextView) view.findViewById(R.id.tv_select_province);
        final TextView tvCity = (TextView) view.findViewById(R.id.tv_select_city);
        final TextView tvDistinguish = (TextView) view.findViewById(R.id.tv_select_distinguish);


        // Pages of the pager in level order; its size is the number of reachable levels: 1 for
        // province only, 2 with 州, 3 with area.
        final List<View> views = new ArrayList<>();
        final RecyclerView provinceLayoutRecyclerView = new RecyclerView(activity);
        provinceLayoutRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        provinceLayoutRecyclerView.setAdapter(mProvinceSelectAdapter);
        final RecyclerView cityLayoutRecyclerView = new RecyclerView(activity);
        cityLayoutRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        cityLayoutRecyclerView.setAdapter(mCitySelectAdapter);
        final RecyclerView distinguishRecyclerView = new RecyclerView(activity);
        distinguishRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        distinguishRecyclerView.setAdapter(mDistinguishSelectAdapter);

        // Second half of a two-step scroll: once the first scroll stops, smoothMoveToPosition runs
        // again, finds the target among the visible rows and moves it to the top.
        provinceLayoutRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (mShouldScrollProvince && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mShouldScrollProvince = false;
                    smoothMoveToPosition(provinceLayoutRecyclerView, mToPositionProvince, 1);
                }
            }
        });

        cityLayoutRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (mShouldScrollCity && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mShouldScrollCity = false;
                    smoothMoveToPosition(cityLayoutRecyclerView, mToPositionCity, 2);
                }
            }
        });
        distinguishRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (mShouldScrollArea && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mShouldScrollArea = false;
                    smoothMoveToPosition(distinguishRecyclerView, mToPositionArea, 3);
                }
            }
        });


        final ViewPager viewPager = (ViewPager) view.findViewById(R.id.viewpager_city);

        // The province page is always present; the other pages and the tabs appear only for preset
        // beans.
        views.add(provinceLayoutRecyclerView);
        if (mValueLabelBean != null) {
            linearLayoutProvince.setVisibility(View.VISIBLE);
        }
        if (mCityBean != null) {
            views.add(cityLayoutRecyclerView);
            linearLayoutCity.setVisibility(View.VISIBLE);
        }
        // A preset area also dereferences the preset province and city, so all three must be set
        // together. getPosition marks each preset as selected and gives the row to scroll to.
        if (mAreaBean != null) {
            views.add(distinguishRecyclerView);
            linearLayoutDistinguish.setVisibility(View.VISIBLE);
            smoothMoveToPosition(provinceLayoutRecyclerView,mProvinceSelectAdapter.getPosition(mValueLabelBean),1);
            smoothMoveToPosition(cityLayoutRecyclerView,mCitySelectAdapter.getPosition(mCityBean),2);
            smoothMoveToPosition(distinguishRecyclerView,mDistinguishSelectAdapter.getPosition(mAreaBean),3);
            tvProvince.setText(mValueLabelBean.getLabel());
            tvCity.setText(mCityBean.getLabel());
            tvDistinguish.setText(mAreaBean.getLabel());
        }

        final PagerAdapter pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(views.get(position));
            }

            @Override
            public View instantiateItem(ViewGroup container, int position) {
                // 页面已挂在别的父布局上时先移除，避免重复添加
                ViewGroup parent = (ViewGroup) views.get(position).getParent();
                // A view can be attached to only one parent, so it is detached before being added
                // to the pager again.
                if (parent != null) {
                    parent.removeAllViews();
                }
                container.addView(views.get(position));
                return views.get(position);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        };
        // Tab clicks jump to pages 0, 1 and 2; a tab is visible only once its page is in views.
        linearLayoutProvince.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewPager.setCurrentItem(0);
            }
        });
        linearLayoutCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewPager.setCurrentItem(1);
            }
        });
        linearLayoutDistinguish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewPager.setCurrentItem(2);
            }
        });
        mProvinceSelectAdapter.setItemClickListener(new BaseRvAdapter.OnItemClickListener<ValueLabelBean>() {
            @Override
            public void onItemClick(View view, ValueLabelBean addressBean) {
                tvProvince.setText(addressBean.getLabel());
                // Adds the 州 page only while its tab is hidden and not yet added in this opening,
                // or if views fell below two pages.
                if (linearLayoutCity.getVisibility() == View.GONE && (!isAddCityView || views.size() < 2)) {
                    views.add(cityLayoutRecyclerView);
                }
                // When the 州 list already has entries, it is cleared and requested again only when
                // its first entry's value differs from the picked value. When it is null or empty,
                // it is requested whenever GetCity is set.
                if (mCityBeanList != null && mCityBeanList.size() != 0 || mGetCity == null) {
                    if (mGetCity != null && mCityBeanList.get(0).getValue()!= addressBean.getValue()){
                        mCitySelectAdapter.clearList();
                        mCitySelectAdapter.notifyDataSetChanged();
                        mGetCity.getCityList(addressBean.getValue());
                    }
                }else {
                    mGetCity.getCityList(addressBean.getValue());
                }
                // A new province invalidates any later pick: the 州 tab shows the 请选择 placeholder,
                // the area tab is hidden and the area page dropped. For example, three pages
                // become two, and the pager moves to the 州 page.
                isAddCityView = true;
                linearLayoutCity.setVisibility(View.VISIBLE);
                mTemporaryProvince = addressBean;
                tvCity.setText("请选择");
                linearLayoutDistinguish.setVisibility(View.GONE);
                if (views.size() == 3) {
                    // 为了不被重复添加
                    views.remove(2);
                }
                pagerAdapter.notifyDataSetChanged();
                viewPager.setCurrentItem(1);
            }
        });

        mCitySelectAdapter.setItemClickListener(new BaseRvAdapter.OnItemClickListener<ValueLabelBean>() {
            @Override
            public void onItemClick(View view, ValueLabelBean addressBean) {
                // Same guard as for the 州 page, with three pages as the limit.
                if (linearLayoutDistinguish.getVisibility() == View.GONE && (!isAddDistinguishView || views.size() < 3)) {
                    views.add(distinguishRecyclerView);
                }
                // Same reload rule as for 州 one level down: a filled list is reloaded only when
                // its first value differs from the picked one, and an empty one is requested
                // whenever GetArea is set.
                if (mAreaBeanList != null && mAreaBeanList.size() != 0 || mGetArea == null) {
                    if (mGetArea != null && mAreaBeanList.get(0).getValue() != addressBean.getValue()){
                        mDistinguishSelectAdapter.clearList();
                        mDistinguishSelectAdapter.notifyDataSetChanged();
                        mGetArea.getAreaList(addressBean.getValue());
                    }
                }else {
                    mGetArea.getAreaList(addressBean.getValue());
                }
                // mTemporaryCity was just assigned the clicked entry, so the 州 tab shows that
                // entry's label and the area tab shows the placeholder.
                isAddDistinguishView = true;
                mTemporaryCity = addressBean;
                if (mTemporaryCity == null){
                    tvCity.setText("请选择");
                }else {
                    tvCity.setText(mTemporaryCity.getLabel());
                }
                linearLayoutDistinguish.setVisibility(View.VISIBLE);
                tvDistinguish.setText("请选择");
                pagerAdapter.notifyDataSetChanged();
                viewPager.setCurrentItem(2);
            }
        });
        mDistinguishSelectAdapter.setItemClickListener(new BaseRvAdapter.OnItemClickListener<ValueLabelBean>() {
            @Override
            public void onItemClick(View view, ValueLabelBean addressBean) {
                tvDistinguish.setText(addressBean.getLabel());
                // Commits the picks. A temporary bean is copied only when set, so an opening that
                // only changes the area keeps the committed province and 州.
                mAreaBean = addressBean;
                if (mTemporaryProvince != null){
                    mValueLabelBean = mTemporaryProvince;
                }
                if (mTemporaryCity != null){
                    mCityBean = mTemporaryCity;
                }
                // The beans are committed before dismissal, so the dismiss listener requests the
                // lists for the new picks.
                mPopCity.dissmiss();
                if (mGetProvinceCityArea != null)
                    mGetProvinceCityArea.getProvinceList(mValueLabelBean, mCityBean, mAreaBean);
            }
        });

        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        vwProvince.setVisibility(View.VISIBLE);
                        vwCity.setVisibility(View.INVISIBLE);
                        vwDistinguish.setVisibility(View.INVISIBLE);
                        break;
                    case 1:
                        vwProvince.setVisibility(View.INVISIBLE);
                        vwCity.setVisibility(View.VISIBLE);
                        vwDistinguish.setVisibility(View.INVISIBLE);
                        break;
                    case 2:
                        vwProvince.setVisibility(View.INVISIBLE);
                        vwCity.setVisibility(View.INVISIBLE);
                        vwDistinguish.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // With a preset area the popup opens on the area page.
        if (mAreaBean != null) {
            viewPager.setCurrentItem(2);
        }

        // Full screen width and wrapped height. It is focusable and closes on an outside touch,
        // and either way of closing runs the listener below.
        mPopCity = new CustomPopWindow.PopupWindowBuilder(activity)
                .setView(view)
                .size(ScreenUtil.getScreenWidth(activity), WindowManager.LayoutParams.WRAP_CONTENT)//显示大小
                .setFocusable(true)//是否获取焦点
                .setOutsideTouchable(true)//是否PopupWindow 以外触摸dissmiss
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Discards browsing done without a final area pick: flags cleared,
                        // temporary picks reset to the committed ones, and the lists for the
                        // committed province and 州 requested again. These requests are skipped for
                        // any missing bean or callback.
                        isAddCityView = false;
                        isAddDistinguishView = false;
                        mTemporaryCity = mCityBean;
                        mTemporaryProvince = mValueLabelBean;
                        if (mValueLabelBean != null && mGetCity != null) {
                            mGetCity.getCityList(mValueLabelBean.getValue());
                        }
                        if (mCityBean != null && mGetArea != null){
                            mGetArea.getAreaList(mCityBean.getValue());
                        }
                    }
                })
                .create();
        return mPopCity;
    }

    /**
     * The three preset setters are read only when showPop builds the popup, so calls made
     * afterwards affect the next popup.
     */
    public void setmValueLabelBean(ValueLabelBean mValueLabelBean) {
        this.mValueLabelBean = mValueLabelBean;
    }

    public void setmCityBean(ValueLabelBean mCityBean) {
        this.mCityBean = mCityBean;
    }

    public void setmAreaBean(ValueLabelBean mAreaBean) {
        this.mAreaBean = mAreaBean;
    }

    public void setmGetProvince(GetProvince mGetProvince) {
        this.mGetProvince = mGetProvince;
    }

    /**
     * Callbacks are read at click or dismiss time, so they may be set after showPop too.
     */
    public void setmGetCity(GetCity mGetCity) {
        this.mGetCity = mGetCity;
    }

    public void setmGetArea(GetArea mGetArea) {
        this.mGetArea = mGetArea;
    }

    public void setmGetProvinceCityArea(GetProvinceCityArea mGetProvinceCityArea) {
        this.mGetProvinceCityArea = mGetProvinceCityArea;
    }

    /**
     * Null until showPop first runs; callers reach the adapters here to fill each level's list.
     */
    public CityViewSelectAdapter getmProvinceSelectAdapter() {
        return mProvinceSelectAdapter;
    }

    public CityViewSelectAdapter getmCitySelectAdapter() {
        return mCitySelectAdapter;
    }

    public CityViewSelectAdapter getmDistinguishSelectAdapter() {
        return mDistinguishSelectAdapter;
    }


    // 获取省
    public interface GetProvince {
        void getProvinceList(int countryId);
    }

    // 获取城市
    public interface GetCity {
        /**
         * Receives the value of the picked province, or of the committed one on dismissal.
         */
        void getCityList(int provinceId);
    }

    // 获取地区
    public interface GetArea {
        /**
         * Receives the value of the picked 州, or of the committed one on dismissal.
         */
        void getAreaList(int cityId);
    }


    public interface GetProvinceCityArea {
        /**
         * Receives the three committed beans after an area is picked and the popup is dismissed.
         */
        void getProvinceList(ValueLabelBean provinceId, ValueLabelBean cityId, ValueLabelBean areaId);
    }

    /**
     * 滑到顶部
     */
    private void smoothMoveToPosition(RecyclerView mRecyclerView, int n, int type) {
        // Layout positions of the first and last rows now attached, which bound the visible range.
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));

        // Three cases, shown with rows 5 to 12 visible. A target of 3 is above, so the view
        // scrolls until it appears at the top. For 8, child 8 - 5 = 3 is measured and the list
        // scrolls by its top, putting row 8 at the top. For 20, the list scrolls only until row 20
        // enters at the bottom, so the target is stored for the scroll listener to finish.
        if (n < firstItem) {
            mRecyclerView.smoothScrollToPosition(n);
        } else if (n <= lastItem) {
            int top = n - firstItem;
            if (top >= 0 && top < mRecyclerView.getChildCount()) {
                int y = mRecyclerView.getChildAt(top).getTop();
                mRecyclerView.smoothScrollBy(0, y);
            }
        } else {
            mRecyclerView.smoothScrollToPosition(n);

            // type picks the pending pair: 1 province, 2 州, 3 area.
            switch (type) {
                case 1:
                    mToPositionProvince = n;
                    mShouldScrollProvince = true;
                    break;
                case 2:
                    mToPositionCity = n;
                    mShouldScrollCity = true;
                    break;
                case 3:
                    mToPositionArea = n;
                    mShouldScrollArea = true;
                    break;
            }

        }
    }

}
