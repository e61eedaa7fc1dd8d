/*
 * Holds one user's profile, counters and session values exactly as they are set, with a getter and
 * setter per field and no checks or derived values. LoginCallBack in LoginUtils passes the bean
 * from a successful sign-in straight to UserDataManager.saveUserData. Java serialization writes
 * the fields by name and type, and no serialVersionUID is declared. Renaming, retyping, adding or
 * removing a field therefore stops copies written earlier from reading back.
 */
package com.norrilin.nnleraylib.bean.user;

import com.norrilin.nnleraylib.bean.LrLitePalSupport;
import com.norrilin.nnleraylib.bean.match.TeamBean;
import java.io.Serializable;

/**
 * A user: the logged-in user (kept by UserDataManager), the authors, follows and fans the server lists, and the
 * followed users stored at login (currentTime = when stored).
 */
public class UserBean extends LrLitePalSupport implements Serializable {
    /**
     * Text id that stays null until set; no format is checked here.
     */
    private String userId;
    /**
     * nickName and the lower-case nickname below are two separate fields with separate accessors.
     * Setting one leaves the other as it was, so readers must use the one their data source fills.
     */
    private String nickName;
    private String nickname;
    private String headImageUrl;
    /**
     * The name is kept as it stands, and so are its accessors getSignaTure and setSignaTure. A
     * rename must change all three together.
     */
    private String signaTure;
    private String phone;
    private String gender;
    private String province;
    private String city;
    private String persondomain;
    private String hobby;
    private String fishAge;
    private String introduce;
    /**
     * From here down to msgNoReadCount, the counts, currency and score are text rather than
     * numbers. They may be null or hold non-digits, so parse them before arithmetic.
     * MethodBean.getNumFormatW(String) formats such text, returns anything that is not an integer
     * as it came, and turns null into empty text.
     */
    private String articleCount;
    private String fansCount;
    private String flowCount;
    /**
     * Follow times are kept as text in whatever form they were set; nothing here parses them.
     */
    private String flowTime;
    private String flowedTime;
    private String lerayCurrency;
    private String score;
    private String noReadCount;
    private String msgNoReadCount;
    private String regTime;
    /**
     * Sign-in token held as plain text; this class neither checks nor clears it.
     */
    private String userToken;
    private String unionid;
    private String hxUserId;
    private String validTitle;
    /**
     * Follow state as an int that stays 0 until set; no value range is enforced here.
     */
    private int isFlow;
    /**
     * level, userType and contentCount are ints and exp is a long, all 0 until set. Nothing here
     * derives one of them from another.
     */
    private int level;
    private int userType;
    private int contentCount;
    private long exp;
    /**
     * Nested object that stays null until set, so check it before use. Java serialization writes
     * it along with the user, so TeamBean must be serializable or writing a UserBean fails.
     */
    private TeamBean homeTeam;
    /**
     * A long stamp that stays 0 until set; no method of this class fills it in.
     */
    private long currentTime;
    /**
     * false until set. It is separate from SignResult, and this class never updates it from one.
     */
    private boolean todaySign;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * Reads only the lower-case nickname field, never nickName.
     */
    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public String getSignaTure() {
        return signaTure;
    }

    public void setSignaTure(String signaTure) {
        this.signaTure = signaTure;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPersondomain() {
        return persondomain;
    }

    public void setPersondomain(String persondomain) {
        this.persondomain = persondomain;
    }

    public String getHobby() {
        return hobby;
    }

    public void setHobby(String hobby) {
        this.hobby = hobby;
    }

    public String getFishAge() {
        return fishAge;
    }

    public void setFishAge(String fishAge) {
        this.fishAge = fishAge;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getArticleCount() {
        return articleCount;
    }

    public void setArticleCount(String articleCount) {
        this.articleCount = articleCount;
    }

    public String getFansCount() {
        return fansCount;
    }

    public void setFansCount(String fansCount) {
        this.fansCount = fansCount;
    }

    public String getFlowCount() {
        return flowCount;
    }

    public void setFlowCount(String flowCount) {
        this.flowCount = flowCount;
    }

    public String getFlowTime() {
        return flowTime;
    }

    public void setFlowTime(String flowTime) {
        this.flowTime = flowTime;
    }

    public String getFlowedTime() {
        return flowedTime;
    }

    public void setFlowedTime(String flowedTime) {
        this.flowedTime = flowedTime;
    }

    public String getLerayCurrency() {
        return lerayCurrency;
    }

    public void setLerayCurrency(String lerayCurrency) {
        this.lerayCurrency = lerayCurrency;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getNoReadCount() {
        return noReadCount;
    }

    public void setNoReadCount(String noReadCount) {
        this.noReadCount = noReadCount;
    }

    public String getMsgNoReadCount() {
        return msgNoReadCount;
    }

    public void setMsgNoReadCount(String msgNoReadCount) {
        this.msgNoReadCount = msgNoReadCount;
    }

    public String getRegTime() {
        return regTime;
    }

    public void setRegTime(String regTime) {
        this.regTime = regTime;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public String getHxUserId() {
        return hxUserId;
    }

    public void setHxUserId(String hxUserId) {
        this.hxUserId = hxUserId;
    }

    public String getValidTitle() {
        return validTitle;
    }

    public void setValidTitle(String validTitle) {
        this.validTitle = validTitle;
    }

    public int getIsFlow() {
        return isFlow;
    }

    public void setIsFlow(int isFlow) {
        this.isFlow = isFlow;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public int getContentCount() {
        return contentCount;
    }

    public void setContentCount(int contentCount) {
        this.contentCount = contentCount;
    }

    public long getExp() {
        return exp;
    }

    public void setExp(long exp) {
        this.exp = exp;
    }

    public TeamBean getHomeTeam() {
        return homeTeam;
    }

    public void setHomeTeam(TeamBean homeTeam) {
        this.homeTeam = homeTeam;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public boolean isTodaySign() {
        return todaySign;
    }

    public void setTodaySign(boolean todaySign) {
        this.todaySign = todaySign;
    }
}
