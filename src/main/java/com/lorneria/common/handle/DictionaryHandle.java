/*
 * Requests dictionary parameters from the server for one or more keys and builds option lists from
 * the result, backed by a local cache. getDictionary and getDictionaries send the same encrypted
 * parameter request and report to the given observer. getDataFromEnumMap picks one key's list from
 * a map and passes it to getDataFromList. getDataFromList caches non-empty lists under the key and
 * reads the cache when the list is missing or empty.
 */
package com.lorneria.common.handle;

import com.base.utils.SPUtils;
import com.google.gson.reflect.TypeToken;
import com.net.http.ApiStrategy;
import com.net.observer.HttpObserver;
import com.net.util.HttpUtil;
import com.net.util.RequestParamsFactory;
import com.lorneria.common.bean.ValueLabelBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class DictionaryHandle {
   public static void getDictionary(String key, HttpObserver httpObserver){
       RequestBody body = RequestParamsFactory.getSYCEncryptionBody(RequestParamsFactory.getParamsMap(key));
       HttpUtil.postRequest(ApiStrategy.getApiService().getParams(body), httpObserver);
   }
   public static void getDictionaries(HttpObserver httpObserver, String... key){
       RequestBody body = RequestParamsFactory.getSYCEncryptionBody(RequestParamsFactory.getParamsMap(key));
       HttpUtil.postRequest(ApiStrategy.getApiService().getParams(body), httpObserver);
   }

    public static List<ValueLabelBean<Integer>> getDataFromEnumMap(Map<String, List<ValueLabelBean<Integer>>> listMap, String key, String name){
       if(listMap == null){
           // A null map falls back to the cached list for the key, with the all-entry prepended.
           return getDataFromList(null, key, true, name);
       }else {
           return getDataFromList(listMap.get(key), key, true, name);
       }
    }
    public static List<ValueLabelBean<Integer>> getDataFromList(List<ValueLabelBean<Integer>> list, String key, boolean isAll, String name){
        List<ValueLabelBean<Integer>> ret = list;
        if (ret == null || ret.size() == 0) {
            ret = (List<ValueLabelBean<Integer>>) SPUtils.getObject(key, new TypeToken<ArrayList<ValueLabelBean<Integer>>>() {
            }.getType());
        } else {
            SPUtils.putObject(key, ret);
        }
        // When isAll is set, the null-value entry named by name is inserted first, after the list
        // has been cached. A list that is neither supplied nor cached comes back as null, so
        // callers must allow for null.
        if (isAll && ret != null) {
            ret.add(0, new ValueLabelBean<>(null, name));
        }
        return ret;
    }
}
