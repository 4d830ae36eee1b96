/*
 * Holds a file with its name and md5 string, and optionally a size, all as public fields set by
 * the constructors.
 */
package com.obvalio.provider.MBase.API.Common.Response.Data;

import java.io.File;

/**************************************************
 * 图片信息反馈结果
 **************************************************/
public class DataImageFeedBack {
    public File file;
    public String filename;
    public String md5;
    public long size;

    /**
     * Leaves size at 0, so a size of 0 cannot be told apart from an unknown size.
     */
    public DataImageFeedBack(File file, String filename, String md5) {
        this.file = file;
        this.filename = filename;
        this.md5 = md5;
    }

    public DataImageFeedBack(File file, String filename, String md5, long size) {
        this.file = file;
        this.filename = filename;
        this.md5 = md5;
        this.size = size;
    }
}
