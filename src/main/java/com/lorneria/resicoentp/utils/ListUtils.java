/*
 * Small list helpers: build query strings, remove duplicates or null-valued entries, and copy
 * lists through Java serialization.
 */
package com.lorneria.resicoentp.utils;

import com.lorneria.resicoentp.base.bean.ValueLabelStrBean;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * 列表处理
 */
public class ListUtils {

    /**
     * 多选条件拼成逗号分隔的查询值，如 [1, 2] 为 "1,2"
     */
    public static String formatCondition(List<?> list) {
        // An empty list gives "", and null items are appended as the text "null".
        StringBuilder s = new StringBuilder();
        for (Object item : list) {
            if (s.length() > 0) {
                s.append(",");
            }
            s.append(item);
        }
        return s.toString();
    }

    /**
     * 去掉重复项，保留首次出现的顺序；修改并返回原列表
     */
    public static List<String> removeDuplicate(List<String> list) {
        // LinkedHashSet keeps each first occurrence in order, so [b, a, b] becomes [b, a]. The
        // list passed in must support clear and addAll.
        List<String> distinct = new ArrayList<>(new LinkedHashSet<>(list));
        list.clear();
        list.addAll(distinct);
        return list;
    }

    /**
     * 去掉值为空的项
     */
    public static void removeNullValueList(List<ValueLabelStrBean> list) {
        // Removing through the iterator avoids a ConcurrentModificationException during the loop.
        Iterator<ValueLabelStrBean> it = list.iterator();
        while (it.hasNext()) {
            ValueLabelStrBean bean = it.next();
            if (bean == null || bean.getValue() == null) {
                it.remove();
            }
        }
    }

    /**
     * 经序列化复制，元素须实现Serializable
     */
    @SuppressWarnings("unchecked")
    public static <T> List<T> deepCopy(List<T> src) throws IOException, ClassNotFoundException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        // Wrapping src in an ArrayList makes the serialized root serializable whatever list type
        // src is. A non-serializable element raises NotSerializableException, which is an
        // IOException.
        out.writeObject(new ArrayList<>(src));
        out.close();
        // Reads the bytes back into a new ArrayList of new element objects, so edits to the copy
        // do not reach src.
        return (List<T>) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
    }
}
