/*
 * Removes, in place, every entry whose value is null or whose toString is empty, plus any
 * isShowDialog key, and returns the same map.
 */
package com.lorneria.resicoentp.utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 关于Map的工具类
 */
public class MapUtils {
    /**
     * 移除Map中value为空的一对
     */
    public static Map<String,Object> removeMapEmptyValue(Map<String,Object> map){
        Iterator<String> iterator = map.keySet().iterator();
        // Keys are collected first because removing from the map while walking its keySet iterator
        // can throw ConcurrentModificationException.
        List<String> removeList = new ArrayList<>();
        while (iterator.hasNext()) {
            String next = iterator.next();
            if (map.get(next) == null || "".equals(map.get(next).toString())) {
                removeList.add(next);
            }
        }
        for (String s : removeList) {
            map.remove(s);
        }
        map.remove("isShowDialog");
        return map;
    }
}
