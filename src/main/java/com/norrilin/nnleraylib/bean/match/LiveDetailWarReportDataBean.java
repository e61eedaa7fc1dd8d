/*
 * Holds one report entry for a live match detail: an int modeType alongside a nested ModeDataBean
 * carrying title, author, publish time, image URL and body text. Both levels are plain mutable
 * holders with no checks, so a caller reading getModeData() must handle null when it was never
 * set, and pubTime stays an unparsed string.
 */
package com.norrilin.nnleraylib.bean.match;

public class LiveDetailWarReportDataBean {
    /**
     * modeType is an int, so it reads 0 until set, and nothing here ties its value to what
     * modeData holds.
     */
    private int modeType;
    private ModeDataBean modeData;
    public static class ModeDataBean {
        private String title;
        private String author;
        private String pubTime;
        private String imgUrl;
        private String content;
        public String getTitle() {
            return title;
        }
        public void setTitle(String title) {
            this.title = title;
        }
        public String getAuthor() {
            return author;
        }
        public void setAuthor(String author) {
            this.author = author;
        }
        public String getPubTime() {
            return pubTime;
        }
        public void setPubTime(String pubTime) {
            this.pubTime = pubTime;
        }
        public String getImgUrl() {
            return imgUrl;
        }
        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }
        public String getContent() {
            return content;
        }
        public void setContent(String content) {
            this.content = content;
        }
    }
    public int getModeType() {
        return modeType;
    }
    public void setModeType(int modeType) {
        this.modeType = modeType;
    }
    public ModeDataBean getModeData() {
        return modeData;
    }
    public void setModeData(ModeDataBean modeData) {
        this.modeData = modeData;
    }
}
