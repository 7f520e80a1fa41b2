/*
 * Holds one file's id, name, extension and preview URL, with accessors generated by Lombok's
 * @Data.
 */
package com.base.bean;

import lombok.Data;

/**
 * 文件信息
 */
@Data
public class FileBean {
    private String id;
    /**
     * 带扩展名的文件名
     */
    private String name;
    /**
     * 扩展名（不带点），如 pdf、jpg
     */
    private String mimeType;
    private String previewUrl;
}
