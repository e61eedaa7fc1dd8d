/*
 * Plain pair of comId and comName strings; both are null until set.
 */
package valmenex.com.leray.bean.match;

public class ScoreSelectSaveBean {
    private String comId;
    private String comName;
    public String getComId() {
        return comId;
    }
    public void setComId(String comId) {
        this.comId = comId;
    }
    public String getComName() {
        return comName;
    }
    public void setComName(String comName) {
        this.comName = comName;
    }
}
