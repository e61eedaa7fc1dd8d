/*
 * Wraps the update data under data. DataBean carries code, content and loadUrl with plain getters
 * and setters.
 */
package valmenex.com.leray.bean;

/**
 * The update file (app/update.json): the newest version's code, its notes and the APK address.
 */
public class VersionBean {
    /**
     * Stays null until set, so a reader must check getData() before reaching getCode() or
     * getLoadUrl().
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * An int, so it reads 0 until set rather than null.
         */
        private int code;
        private String content;
        private String loadUrl;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getLoadUrl() {
            return loadUrl;
        }

        public void setLoadUrl(String loadUrl) {
            this.loadUrl = loadUrl;
        }
    }
}
