/*
 * Holds one follower entry in four private fields, each read and written only through its getter
 * and setter, with no checks, defaults or conversions.
 */
package cn.taltelor.haoyi.doctor.model.me;

/** One follower of the doctor (userGender 1 male, 2 female). */
public class MyFansListModel {
    private String userName;
    private int userGender;
    private String userPortrait;
    /**
     * Age is kept as text rather than a number, so it is shown as received and is not computed
     * from any date here.
     */
    private String userAge;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getUserGender() {
        return userGender;
    }

    public void setUserGender(int userGender) {
        this.userGender = userGender;
    }

    public String getUserPortrait() {
        return userPortrait;
    }

    public void setUserPortrait(String userPortrait) {
        this.userPortrait = userPortrait;
    }

    public String getUserAge() {
        return userAge;
    }

    public void setUserAge(String userAge) {
        this.userAge = userAge;
    }
}
