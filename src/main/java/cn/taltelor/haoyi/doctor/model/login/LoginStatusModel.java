/*
 * Serializable holder of the signed-in doctor's session token, user and staff ids, profile text
 * and organization fields. Every value is a String stored exactly as given by its setter, and the
 * class contains no logic. Implementing Serializable lets the whole object be passed or written
 * with Java serialization.
 */
package cn.taltelor.haoyi.doctor.model.login;

import java.io.Serializable;

/** The signed-in doctor (login and staff record), stored as JSON. */
public class LoginStatusModel implements Serializable {
    /**
     * token is stored here as plain text, so it is included wherever this object is serialized or
     * written out.
     */
    private String token;
    /**
     * userId and id are two separate fields, and nothing here keeps them equal, so use the one the
     * receiving code expects.
     */
    private String userId;
    private String id;
    /**
     * type is a String, so its codes must be compared with equals.
     */
    private String type;
    private String staffName;
    private String photo;
    private String mobile;
    private String titleCode;
    private String detpName;
    private String skill;
    private String intro;
    private String orgCode;
    /**
     * Like every other field, this is null until set, so check it before display.
     */
    private String orgRegName;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStaffName() {
        return staffName;
    }

    public void setStaffName(String staffName) {
        this.staffName = staffName;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getTitleCode() {
        return titleCode;
    }

    public void setTitleCode(String titleCode) {
        this.titleCode = titleCode;
    }

    public String getDetpName() {
        return detpName;
    }

    public void setDetpName(String detpName) {
        this.detpName = detpName;
    }

    public String getSkill() {
        return skill;
    }

    public void setSkill(String skill) {
        this.skill = skill;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getOrgRegName() {
        return orgRegName;
    }

    public void setOrgRegName(String orgRegName) {
        this.orgRegName = orgRegName;
    }
}
