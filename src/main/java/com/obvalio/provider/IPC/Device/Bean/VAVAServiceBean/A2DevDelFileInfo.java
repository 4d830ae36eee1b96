/*
 * Describes a set of directories and the file names in each, as nested beans. The outer object
 * holds a list of DirlistBean, and each DirlistBean holds a name, a flag, a channel and a list of
 * FilelistBean. Both inner beans are built through constructors that take every field, and
 * hasFileByname searches one directory's list.
 */
package com.obvalio.provider.IPC.Device.Bean.VAVAServiceBean;

import java.util.List;

public class A2DevDelFileInfo {


    private List<DirlistBean> dirlist;

    public List<DirlistBean> getDirlist() {
        return dirlist;
    }

    public void setDirlist(List<DirlistBean> dirlist) {
        this.dirlist = dirlist;
    }

    /**
     * This bean has no no-argument constructor, so each instance is created with all four values
     * at once.
     */
    public static class DirlistBean {

        private String dirname;
        private int flag;
        private int channel;
        private List<FilelistBean> filelist;

        public DirlistBean(String dirname, int flag, int channel, List<FilelistBean> filelist) {
            this.dirname = dirname;
            this.flag = flag;
            this.channel = channel;
            this.filelist = filelist;
        }

        public int getChannel() {
            return channel;
        }

        public void setChannel(int channel) {
            this.channel = channel;
        }

        public String getDirname() {
            return dirname;
        }

        public void setDirname(String dirname) {
            this.dirname = dirname;
        }

        public int getFlag() {
            return flag;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

        public List<FilelistBean> getFilelist() {
            return filelist;
        }

        public void setFilelist(List<FilelistBean> filelist) {
            this.filelist = filelist;
        }
        /**
         * Scans filelist in order and returns true at the first entry whose filename equals name
         * exactly; an empty list gives false. filelist and each stored filename must be non-null,
         * because the loop iterates the list and calls equals on the stored name.
         */
        public boolean hasFileByname(String name){
            for (FilelistBean file:filelist){
                if (file.getFilename().equals(name))
                return true;
            }
            return false;
        }
        public static class FilelistBean {

            private String filename;

            public FilelistBean(String filename) {
                this.filename = filename;
            }

            public String getFilename() {
                return filename;
            }

            public void setFilename(String filename) {
                this.filename = filename;
            }
        }
    }
}
