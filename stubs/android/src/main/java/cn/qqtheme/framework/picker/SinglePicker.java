// Stand-in for AndroidPicker's cn.qqtheme.framework.picker.SinglePicker: one wheel over a list,
// rows showing each item's toString(). The selection changes only when submitted.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import cn.qqtheme.framework.widget.WheelView;

public class SinglePicker<T> extends WheelPicker {

    public interface OnItemPickListener<T> {
        void onItemPicked(int index, T item);
    }

    private List<T> items;
    private int selectedIndex;
    private OnItemPickListener<T> onItemPickListener;
    private WheelView wheelView;

    public SinglePicker(Activity activity, List<T> items) {
        super(activity);
        setItems(items);
    }

    public void setItems(List<T> items) {
        this.items = items;
        if (selectedIndex >= items.size()) selectedIndex = 0;
    }

    public List<T> getItems() {
        return items;
    }

    /** Selects the first item equal to the given one; an item not in the list changes nothing. */
    public void setSelectedItem(T item) {
        int index = items.indexOf(item);
        if (index >= 0) selectedIndex = index;
    }

    public T getSelectedItem() {
        return items.get(selectedIndex);
    }

    public void setOnItemPickListener(OnItemPickListener<T> listener) {
        onItemPickListener = listener;
    }

    @Override
    protected void makeWheels(LinearLayout row) {
        List<String> names = new ArrayList<>();
        for (T item : items) names.add(String.valueOf(item));
        wheelView = addWheel(row);
        wheelView.setItems(names, selectedIndex);
    }

    @Override
    protected void onSubmit() {
        if (items.isEmpty()) return;
        selectedIndex = wheelView.getSelectedIndex();
        if (onItemPickListener != null) onItemPickListener.onItemPicked(selectedIndex, items.get(selectedIndex));
    }
}
