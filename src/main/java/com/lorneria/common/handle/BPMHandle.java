/*
 * Fetches flow nodes over HTTP and turns a server list of node groups into a picker list with a
 * leading placeholder entry. getNode posts an encrypted body carrying the flow type, while
 * getAllNodes posts with no body; both report to the given observer. getDataFromList caches the
 * matching group's children under "bpm_" plus the tag, and falls back to that cache when no list
 * is supplied.
 */
package com.lorneria.common.handle;

import com.base.utils.SPUtils;
import com.google.gson.reflect.TypeToken;
import com.net.http.ApiStrategy;
import com.net.observer.HttpObserver;
import com.net.util.HttpUtil;
import com.net.util.RequestParamsFactory;
import com.lorneria.common.bean.ValueLabelBean;
import com.lorneria.common.bean.ValueLabelWithChildBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class BPMHandle {
    public static void getNode(int tag, HttpObserver httpObserver){
        Map<String, Object> map = RequestParamsFactory.getMap();
        map.put("flowType", tag);
        RequestBody body = RequestParamsFactory.getSYCEncryptionBody(map);
        HttpUtil.postRequest(ApiStrategy.getApiService().getBPMNodes(body), httpObserver);
    }

    public static void getAllNodes(HttpObserver httpObserver){
        HttpUtil.postRequest(ApiStrategy.getApiService().getAllBPMNodes(), httpObserver);
    }

    public static List<ValueLabelBean<Integer>> getDataFromList(ArrayList<ValueLabelWithChildBean> list, int tag, String name){
        List<ValueLabelBean<Integer>> ret = null;
        final String key = "bpm_" + tag;
        if (list != null && list.size() != 0) {
            for (int i = 0; i < list.size(); i++) {
                // Groups are matched by flow type; for example, tag 3 picks the group whose value
                // is 3, and only the first match is used.
                if (list.get(i).getValue() == tag) {
                    ret = list.get(i).getChildren();
                    SPUtils.putObject(key, ret);
                    break;
                }
            }
        } else {
            ret = (List<ValueLabelBean<Integer>>) SPUtils.getObject(key, new TypeToken<ArrayList<ValueLabelBean<Integer>>>() {
            }.getType());
        }
        if(ret == null) {
            ret = new ArrayList<>();
        }
        // The placeholder has a null value and the given name. It goes in after caching, so a
        // freshly cached list lacks it, but the children list of the matched bean is itself
        // modified.
        ret.add(0, new ValueLabelBean<>(null, name));
        return ret;
    }
}
