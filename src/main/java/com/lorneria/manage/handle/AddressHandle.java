/*
 * Static helpers for address forms. verifyData checks an AddressBean field by field and toasts the
 * first problem it finds, and getChooseMap turns the bean's stored region codes and names into a
 * three-level CityBean map.
 */
package com.lorneria.manage.handle;

import android.text.TextUtils;

import com.base.utils.VerificationUtil;
import com.base.utils.toast.ToastUtils;
import com.lorneria.common.bean.CityBean;
import com.lorneria.manage.bean.AddressBean;

import java.util.HashMap;
import java.util.Map;

public class AddressHandle {

    public static final int TICKET_TYPE_SPECIAL = 1;
    public static final int TICKET_TYPE_NORMAL = 2;

    /**
     * Checks run in a fixed order and stop at the first failure, so only one prompt is shown. A
     * bean with an empty receiver and a bad phone reports only the receiver. Of the region fields,
     * only province is checked.
     */
    public static boolean verifyData(AddressBean addressBean) {
        if (TextUtils.isEmpty(addressBean.getReceiver())) {
            ToastUtils.show("请填写收件人姓名");
            return false;
        } else if (!VerificationUtil.matcherTel(addressBean.getPhone()) && !VerificationUtil.matcherPhoneNum(addressBean.getPhone())) {
            ToastUtils.show("请填写正确的电话号码");
            return false;
        } else if (TextUtils.isEmpty(addressBean.getProvince())) {
            ToastUtils.show("请选择所在区域");
            return false;
        } else if (TextUtils.isEmpty(addressBean.getAddress())) {
            ToastUtils.show("请输入详细地址信息");
            return false;
        }
        return true;
    }

    /**
     * Keys 0, 1 and 2 hold province, city and area, each with the display name as label and the
     * code as value. A new CityBean is made for each level so the three entries stay separate
     * objects.
     */
    public static Map<Integer, CityBean> getChooseMap(AddressBean addressBean) {
        Map<Integer, CityBean> map = new HashMap<>();
        CityBean cityBean = new CityBean();
        cityBean.setLabel(addressBean.getProvinceName());
        cityBean.setValue(addressBean.getProvince());
        map.put(0, cityBean);

        cityBean = new CityBean();
        cityBean.setLabel(addressBean.getCityName());
        cityBean.setValue(addressBean.getCity());
        map.put(1, cityBean);

        cityBean = new CityBean();
        cityBean.setLabel(addressBean.getAreaName());
        cityBean.setValue(addressBean.getArea());
        map.put(2, cityBean);
        return map;
    }
}
