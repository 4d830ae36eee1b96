/*
 * Holds one page of a day's file list: a folder date, a count, an end flag and FilelistBean
 * entries. isDataEnd tells when paging stops. recordFilter drops entries earlier than a cutoff by
 * comparing strings built from getDayDate and FilelistBean.getHHmmss. FilelistBean sorts entries
 * with the larger time prefix first.
 */
package com.obvalio.provider.IPC.Device.Bean.VAVAServiceBean;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.obvalio.commongroup.Utils.log.Logger;
import com.obvalio.commongroup.Utils.helper.DateUtils;
import com.obvalio.commongroup.Utils.helper.NumberUtils;
import com.obvalio.provider.IPC.Device.base.CommandResponse;

import java.util.List;

public class A2DevFileInfo extends CommandResponse {

    // 文件夹日期 yyyyMMdd
    private String date;
    private int filenum;
    private int endflag;
    private List<FilelistBean> filelist;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getFilenum() {
        return filenum;
    }

    public void setFilenum(int filenum) {
        this.filenum = filenum;
    }

    public int getEndflag() {
        return endflag;
    }

    public void setEndflag(int endflag) {
        this.endflag = endflag;
    }

    /**
     * The data ends when the inherited success check fails or endflag is exactly 1; on a
     * successful response any other endflag, such as 0, means more data follows.
     */
    @Override
    public boolean isDataEnd() {
        return !isSuccessResponse() || endflag == 1;
    }

    public List<FilelistBean> getFilelist() {
        return filelist;
    }

    public void setFilelist(List<FilelistBean> filelist) {
        this.filelist = filelist;
    }

    //过滤小于传入时间的文件
    public void recordFilter(String date){
        if (TextUtils.isEmpty(date))return;
        if (filelist==null||filelist.size()==0){
            return;
        }
        String datetmp = date;
        // One exact input string is swapped for a fixed numeric string. Any other input is parsed
        // as a long and scaled by 1000 in long arithmetic before being formatted as the cutoff.
        long cameraTiemStamp = NumberUtils.parseLong("2017-10-18 17".equals(datetmp)?"1508326206":datetmp)*1000L;
        String dayStamprStr = getDayDate();
        // The list is changed in place. After a removal, i steps back because later entries shift
        // left: with three entries and the first one removed, the old second entry is checked next
        // at index 0 instead of being skipped.
        for (int i=0;i<filelist.size();i++){
            String cameraDateStr = dayStamprStr+" "+filelist.get(i).getHHmmss();
            if (DateUtils.isAfter(DateUtils.formatTimestamp(cameraTiemStamp,"yyyy-MM-dd HH:mm:ss"),cameraDateStr)){
                filelist.remove(i);
                i--;
            }
        }


    }
    /**
     * Rebuilds the yyyyMMdd date as yyyy-MM-dd from characters 0-4, 4-6 and 6-8, ignoring anything
     * after them. A null or shorter date throws inside the try and returns the fixed fallback.
     */
    public String getDayDate(){
        try {
            String dayDate = date.substring(0,4)+"-"+date.substring(4,6)+"-"+date.substring(6,8);
            return dayDate;
        }catch (Exception e){
            return "1970-01-01";
        }
    }

    public static class FilelistBean implements Comparable<FilelistBean> {

        private String file;
        private int channel;
        private Integer type;
        private boolean isSelect;
        private int time;

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public String getFile() {
            return file;
        }

        public void setFile(String file) {
            this.file = file;
        }

        public int getChannel() {
            return channel;
        }

        public void setChannel(int channel) {
            this.channel = channel;
        }

        public Integer getType() {
            return type;
        }

        public void setType(Integer type) {
            this.type = type;
        }

        public int getTime() {
            return time;
        }

        public void setTime(int time) {
            this.time = time;
        }


        /**
         * Takes the text before the first underscore and formats its first six characters as
         * hh:mm:ss, so 123456_x gives 12:34:56. A null file or a shorter prefix gives 00:00:00.
         */
        public String getHHmmss(){
            try {
                String timeOfDay = file.split("_")[0];
                String hh = timeOfDay.substring(0,2);
                String mm=timeOfDay.substring(2,4);
                String ss = timeOfDay.substring(4,6);
                return ""+hh+":"+mm+":"+ss;
            }catch (Exception e){
                return "00:00:00";
            }
        }
        public String getHHmm(Context context){
            try {
                    String timeOfDay = file.split("_")[0];
                return DateUtils.formatTime(context,timeOfDay);
            }catch (Exception e){
                return "00:00";
            }
        }

        /**
         * Orders by the integer before the first underscore and returns other minus this, so
         * 120000_a against 093000_b gives 93000 - 120000 = -27000, placing 120000_a first. A name
         * with no underscore is parsed whole and falls back to 0 if not numeric.
         */
        @Override
        public int compareTo(@NonNull FilelistBean o) {
            int x=0;
            int end =0;
            int i = this.file.indexOf("_", 0);
            if(i>0)
            {
                String temp = this.file.substring(0,i);

                x = Integer.parseInt(temp);

            }
            else
            {
                try {
                    x = Integer.parseInt(this.file);
                } catch (NumberFormatException e) {
                    Logger.logException(e);
                }
            }
            i = o.file.indexOf("_", 0);
            if(i>0)
            {
                String temp = o.file.substring(0,i);

                end = Integer.parseInt(temp);

            }
            else
            {
                try {
                    end = Integer.parseInt(o.file);
                } catch (NumberFormatException e) {
                    Logger.logException(e);
                }
            }
            return end-x;
        }

        /**
         * Two entries are equal when their file strings match, with null matching null. The
         * argument must be a FilelistBean, since it is cast without a check.
         */
        @Override
        public boolean equals(@Nullable Object o) {
            return TextUtils.equals(this.file,((FilelistBean)o).file);
        }
    }
}
