/*
 * Holds one page of query results together with paging counters and sort settings. Lombok's @Data
 * generates the accessors, except getPages, which derives a page count when none was set.
 */
package com.widget.layout;

import java.util.List;

import lombok.Data;

/**
 * 分页对象
 */
@Data
public class PageBean <T> {

    /**
     * 当前页数据
     */
    private List<T> records;

    /**
     * 总页数
     */
    private int pages;

    /**
     * 当前页条数
     */
    private int size;

    /**
     * 当前页
     */
    private int current;

    /**
     * 总条数
     */
    private int total;

    /**
     * 排序对象
     */
    private List<Sort> orders;

    /**
     * 获取总页数,未设置时按总条数和每页条数计算
     */
    public int getPages() {
        if (pages == 0) {
            // For example, total 45 with size 20 gives ceil(2.25) = 3 pages.
            return (int) Math.ceil(total * 1.0 / size);
        }

        return pages;
    }

    @Data
    class Sort {
        private String column;

        private boolean isAsc;
    }
}
