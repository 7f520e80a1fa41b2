/*
 * A filter panel that inflates a layout holding a time label and a start/end date range, and turns
 * the chosen dates into request parameters. The int overload of setMap picks the label text,
 * initTimePicker wires the date pickers, saveData copies the two dates into a query map and
 * resetListData clears them. The panel keeps one map instance and returns that same instance from
 * every saveData call.
 */
package com.lorneria.resicoentp.myview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.base.bean.ValueLabelBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScreenViewUtil extends LinearLayout {


    private Context mContext;
    private TextView mTvTime2;
    private TimeStartEndView mCreatTiemView;
    private HashMap<String, Object> mQueryMap = new HashMap<>();

    private Integer mFromActivity;

    public ScreenViewUtil(Context context) {
        super(context);
        this.mContext = context;
    }

    /**
     * Only this constructor inflates the layout and finds the views; the other methods need those
     * views, so the panel has to be created from XML.
     */
    public ScreenViewUtil(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.crm_screen_base, this);

        mTvTime2 = (TextView) findViewById(R.id.tv_time_2);
        mCreatTiemView = (TimeStartEndView) findViewById(R.id.timeview_time_2);

    }


    public void setMap(Map<String, List<ValueLabelBean>> selectedMap, int fromActivity) {
        mFromActivity = fromActivity;
        // Source 5 gets the finance-handover time label, and any other value gets the pick-up time
        // label. The incoming map is not read here.
        if (fromActivity == 5) {
            mTvTime2.setText("交财务时间");
        } else {
            mTvTime2.setText("领取时间");
        }
    }


    /**
     * 筛选时间控件
     */
    public void initTimePicker(Activity activity) {
        mCreatTiemView.dataPicker(activity);

    }


    public HashMap<String, Object> saveData() {
        // Both keys are written on every call, so a cleared date replaces an earlier value with
        // null instead of leaving the old one in place.
        setMap("startDate", mCreatTiemView.getStartTime());
        setMap("endDate", mCreatTiemView.getEndTime());
        return mQueryMap;
    }

    /**
     * 把map的值加到请求的queryMap中
     */
    void setMap(String para, String value) {
        // Empty text maps to null, which is what TimeStartEndView yields after resetTime.
        if (value != null && !value.equals("")) {
            mQueryMap.put(para, value);
        } else {
            mQueryMap.put(para, null);
        }
    }


    public void resetListData() {
        mCreatTiemView.resetTime();
    }
}
