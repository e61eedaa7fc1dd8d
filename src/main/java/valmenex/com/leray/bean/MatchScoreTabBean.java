/*
 * Holds one tab's label and a clicked flag. The label is set at construction, and the flag starts
 * false until setClick changes it.
 */
package valmenex.com.leray.bean;

public class MatchScoreTabBean {
    private String strTab;
    private boolean click;
    public MatchScoreTabBean(String strTab) {
        this.strTab = strTab;
    }
    public String getStrTab() {
        return strTab;
    }
    public void setStrTab(String strTab) {
        this.strTab = strTab;
    }
    public boolean isClick() {
        return click;
    }
    public void setClick(boolean click) {
        this.click = click;
    }
}
