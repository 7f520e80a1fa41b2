/*
 * Builds a three-tab picker over the region tree and keeps the chosen entry of each level in
 * mChooseMap. getCityView inflates the layout, loads the shared tree once, swaps any preset choice
 * for the matching tree nodes and opens the deepest level that can still be chosen. Tapping a row
 * records it for the current level and drops deeper choices when the value changes. It then moves
 * down a level, or at a leaf fills the remaining levels and reports a copy of the map to the
 * listener. Tapping a tab reopens that level. setChooseData must run before getCityView to be
 * shown.
 */
package com.lorneria.common.widget.pop.city;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.adapter.BaseRecyclerAdapter;
import com.base.utils.ResourcesUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorneria.R;
import com.lorneria.common.bean.CityBean;
import com.lorneria.common.widget.pop.AnimationDialogFragment;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述: 省市区三级选择。选择结果以层级为键：0 省，1 市，2 区。
 * The regions are a tree of CityBean (childrenCitys) read once from the app's assets/city.json.
 */
public class CityChooseViewHelper {

    /**
     * 区域数据文件（assets）
     */
    private static final String CITY_DATA_FILE = "city.json";
    /**
     * 层级数：省、市、区
     */
    private static final int LEVEL_COUNT = 3;

    /**
     * Shared by every helper and filled once by loadData; after a failed read it becomes an empty
     * list, so it is not null once loadData has run.
     */
    private static List<CityBean> sProvinces;

    /**
     * 已选数据，键为层级
     */
    private final Map<Integer, CityBean> mChooseMap = new HashMap<>();
    /**
     * 当前显示的层级
     */
    private int mLevel;
    /**
     * One tab per level, indexed like mChooseMap; only getCityView sets it, so showLevel and
     * refreshTabs must not run before it.
     */
    private TextView[] mTvLevels;
    private CityAdapter mAdapter;
    private CityChooseListener mListener;

    /**
     * Receives a new HashMap, so later taps do not alter the map it was given; the CityBean
     * objects inside are still the shared ones.
     */
    public interface CityChooseListener {
        void onChoose(Map<Integer, CityBean> map);
    }

    /**
     * 设置已选数据（编辑时回显），只需 value；在区域数据中按 value 找到对应项
     */
    public void setChooseData(Map<Integer, CityBean> map) {
        // Replaces the earlier choice rather than merging; a null map just clears it. The beans
        // are matched to tree nodes only later, in getCityView.
        mChooseMap.clear();
        if (map != null) {
            mChooseMap.putAll(map);
        }
    }

    public View getCityView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_city_choose, null);
        mTvLevels = new TextView[]{view.findViewById(R.id.tv_city_level_0),
                view.findViewById(R.id.tv_city_level_1), view.findViewById(R.id.tv_city_level_2)};
        RecyclerView recyclerView = view.findViewById(R.id.rv_city_choose);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new CityAdapter(recyclerView, new ArrayList<>());
        // Null rows are ignored; a tap always applies to mLevel, the level currently listed.
        mAdapter.setOnItemClickListener((item, position) -> {
            if (item != null) {
                choose(item);
            }
        });
        for (int i = 0; i < LEVEL_COUNT; i++) {
            // Copied into a final local because the lambda cannot capture the changing loop
            // variable.
            final int level = i;
            mTvLevels[i].setOnClickListener(v -> showLevel(level));
        }
        // Must run before resolveChooseData, which walks sProvinces.
        loadData(context);
        resolveChooseData();
        // With a complete earlier choice the last level is shown, otherwise the first one still open.
        int level = 0;
        // Example: a preset province with a city that has children opens level 2; a preset
        // province alone opens level 1; no preset opens level 0. The loop never goes past
        // LEVEL_COUNT - 1.
        while (level < LEVEL_COUNT - 1 && mChooseMap.get(level) != null && hasChildren(mChooseMap.get(level))) {
            level++;
        }
        showLevel(level);
        return view;
    }

    public void initWidget(View view, AnimationDialogFragment dialog, CityChooseListener listener) {
        mListener = listener;
    }

    /**
     * Synchronized on the class so that two helpers cannot both read the file; once sProvinces is
     * set, later calls return at once.
     */
    private static synchronized void loadData(Context context) {
        if (sProvinces != null) {
            return;
        }
        // try-with-resources closes the reader whether parsing succeeds or throws; a failure is
        // only printed.
        try (Reader reader = new InputStreamReader(context.getAssets().open(CITY_DATA_FILE), StandardCharsets.UTF_8)) {
            sProvinces = new Gson().fromJson(reader, new TypeToken<List<CityBean>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Covers a read failure as well as a null parse result, so later code walks an empty tree
        // instead of null.
        if (sProvinces == null) {
            sProvinces = new ArrayList<>();
        }
    }

    /**
     * 把回显数据（只有 value、label）换成区域数据中的对应项；找不到的层级及其下级被清除
     */
    private void resolveChooseData() {
        List<CityBean> list = sProvinces;
        // Walks down the tree one level at a time, looking up each preset value among the children
        // of the node found one level up. Example: the province is found but the city value is not
        // among its children, so levels 1 and 2 are cleared and the province is kept.
        for (int i = 0; i < LEVEL_COUNT; i++) {
            CityBean choose = mChooseMap.get(i);
            CityBean found = choose == null ? null : findByValue(list, choose.getValue());
            if (found == null) {
                clearFrom(i);
                return;
            }
            // Swapping in the tree node gives the next round its childrenCitys and gives the tabs
            // its label.
            mChooseMap.put(i, found);
            list = found.getChildrenCitys();
        }
    }

    /**
     * Linear search by value; an empty value never matches, and when values repeat the first equal
     * entry wins.
     */
    private static CityBean findByValue(List<CityBean> list, String value) {
        if (list == null || TextUtils.isEmpty(value)) {
            return null;
        }
        for (CityBean bean : list) {
            if (TextUtils.equals(bean.getValue(), value)) {
                return bean;
            }
        }
        return null;
    }

    /**
     * A null child list and an empty one both count as a leaf.
     */
    private static boolean hasChildren(CityBean bean) {
        return bean.getChildrenCitys() != null && bean.getChildrenCitys().size() > 0;
    }

    /**
     * Removes the given level and each deeper one; a start at LEVEL_COUNT or beyond, such as
     * clearFrom(3), removes nothing.
     */
    private void clearFrom(int level) {
        for (int i = level; i < LEVEL_COUNT; i++) {
            mChooseMap.remove(i);
        }
    }

    /**
     * 当前层级的可选列表：第0级为省，其余为上一级已选项的下级
     */
    private List<CityBean> getLevelData(int level) {
        if (level == 0) {
            return sProvinces;
        }
        // Without a chosen parent this returns null, which showLevel treats as a closed tab.
        CityBean parent = mChooseMap.get(level - 1);
        return parent == null ? null : parent.getChildrenCitys();
    }

    private void showLevel(int level) {
        List<CityBean> data = getLevelData(level);
        // A level opens only once its parent is chosen.
        if (data == null) {
            return;
        }
        // mLevel changes only after the data check, so tapping a closed tab leaves the list and
        // the tabs as they were.
        mLevel = level;
        CityBean choose = mChooseMap.get(level);
        // The select flags are written to the tree nodes themselves, which every helper shares.
        for (CityBean bean : data) {
            bean.setSelect(choose != null && TextUtils.equals(bean.getValue(), choose.getValue()));
        }
        // A copy is passed, so nothing the adapter does to its list reaches the tree's own child
        // list.
        mAdapter.refreshDatas(new ArrayList<>(data));
        refreshTabs();
    }

    private void choose(CityBean bean) {
        CityBean old = mChooseMap.get(mLevel);
        // Only a different value clears deeper levels; choosing the same entry again keeps the
        // levels already picked below it.
        if (old == null || !TextUtils.equals(old.getValue(), bean.getValue())) {
            clearFrom(mLevel + 1);
        }
        mChooseMap.put(mLevel, bean);
        // Below the last level and the entry has children: move on to the next level without
        // notifying the listener.
        if (mLevel < LEVEL_COUNT - 1 && hasChildren(bean)) {
            showLevel(mLevel + 1);
            return;
        }
        // A region without lower levels ends the choice early; the missing levels get the same
        // code with an empty name, so the full address text is not repeated.
        for (int i = mLevel + 1; i < LEVEL_COUNT; i++) {
            // Example: a level-0 entry without children fills levels 1 and 2 with its value and an
            // empty label, so refreshTabs hides those two tabs.
            mChooseMap.put(i, new CityBean(bean.getValue(), ""));
        }
        // Redraws the current level so the new row shows as selected and its tab shows the new
        // label.
        showLevel(mLevel);
        if (mListener != null) {
            // Called on every completed choice, including a repeat tap on the same leaf.
            mListener.onChoose(new HashMap<>(mChooseMap));
        }
    }

    private void refreshTabs() {
        for (int i = 0; i < LEVEL_COUNT; i++) {
            TextView tv = mTvLevels[i];
            CityBean choose = mChooseMap.get(i);
            // A tab shows up to the current level, and past it only while it holds a choice with a
            // label; filled-in entries with an empty label stay hidden.
            if (i <= mLevel || (choose != null && !TextUtils.isEmpty(choose.getLabel()))) {
                tv.setVisibility(View.VISIBLE);
                tv.setText(choose == null || TextUtils.isEmpty(choose.getLabel()) ? "请选择" : choose.getLabel());
                // Only the tab of the current level takes the highlight colour.
                tv.setTextColor(ResourcesUtil.getColor(i == mLevel ? R.color.main_color : R.color.text_black));
            } else {
                tv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Each row shows its label and picks its colour from the select flag that showLevel set.
     */
    private static class CityAdapter extends BaseRecyclerAdapter<CityBean> {

        CityAdapter(RecyclerView recyclerView, List<CityBean> datas) {
            super(recyclerView, datas);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_city_choose;
        }

        @Override
        public void bindData(ItemViewHolder holder, CityBean item, int position) {
            TextView tv = holder.getView(R.id.tv_city_name);
            tv.setText(item == null ? "" : item.getLabel());
            tv.setTextColor(ResourcesUtil.getColor(item != null && item.isSelect() ? R.color.main_color : R.color.text_black));
        }
    }
}
