/*
 * Groups selectable entries under a title. strTitle names the group, and scoreList holds its
 * ScoreSelectSaveBean entries, each with a comId and comName.
 */
package valmenex.com.leray.bean.match;

import java.util.List;

public class ScoreSelectBean {
    private String strTitle;
    /**
     * No default is given, so the list is null until setScoreList is called.
     */
    private List<ScoreSelectSaveBean> scoreList;
    public String getStrTitle() {
        return strTitle;
    }
    public void setStrTitle(String strTitle) {
        this.strTitle = strTitle;
    }
    public List<ScoreSelectSaveBean> getScoreList() {
        return scoreList;
    }
    public void setScoreList(List<ScoreSelectSaveBean> scoreList) {
        this.scoreList = scoreList;
    }
}
