/*
 * Holds one row of the message centre: display name, time, latest title, avatar and unread count,
 * plus the category code. All access goes through plain getters and setters without checks.
 */
package cn.taltelor.haoyi.doctor.model.message;

/** One message-centre category with its latest message. */
public class ClassifyValueBean {
    private String name;
    /**
     * The update time is stored as text, so any formatting or ordering by time is left to the
     * caller.
     */
    private String updateTime;
    private String lastMsgTitle;
    private String headUrl;
    /**
     * The count reads as 0 when it was never set.
     */
    private int notReadNum;
    /** The category's code, which the read marking sends and the local messages are kept under. */
    private String classify;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getLastMsgTitle() {
        return lastMsgTitle;
    }

    public void setLastMsgTitle(String lastMsgTitle) {
        this.lastMsgTitle = lastMsgTitle;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public int getNotReadNum() {
        return notReadNum;
    }

    public void setNotReadNum(int notReadNum) {
        this.notReadNum = notReadNum;
    }

    public String getClassify() {
        return classify;
    }

    public void setClassify(String classify) {
        this.classify = classify;
    }
}
