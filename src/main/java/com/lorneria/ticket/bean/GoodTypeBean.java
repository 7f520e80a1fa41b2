/*
 * Tree node for goods codes: an id, a name and nested child nodes of the same type; equals and
 * hashCode also include the SelectObjectBean fields.
 */
package com.lorneria.ticket.bean;

import com.lorneria.common.bean.SelectObjectBean;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class GoodTypeBean extends SelectObjectBean {

    //商品编码id
    private Integer typeId;
    //商品编码名称
    private String typeName;
    //商品编码子集
    private List<GoodTypeBean> childs;
}
