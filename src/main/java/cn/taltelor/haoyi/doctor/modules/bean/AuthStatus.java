/*
 * Keeps two state strings and derives from them whether each certification must be redone and
 * whether the user is fully authenticated.
 */
package cn.taltelor.haoyi.doctor.modules.bean;

import java.io.Serializable;

public class AuthStatus implements Serializable {
    public static final String EXTRA_KEY = "authstatus";
    public static final String AUTHENTICATION_SUCCESS = "AUTHENTICATION_SUCCESS";
    public static final String AUTHENTICATION_FAIL = "AUTHENTICATION_FAIL";
    public static final String IN_AUTHENTICATION = "IN_AUTHENTICATION";
    public static final String NO_AUTHENTICATION = "NO_AUTHENTICATION";
    public String certificationState;

    public String qualificationState;

    /**
     * A reset is needed for anything but success or in-progress, so null, NO_AUTHENTICATION and
     * AUTHENTICATION_FAIL all return true.
     */
    public boolean isCertAuthNeedReset() {
        return !(AUTHENTICATION_SUCCESS.equals(certificationState) ||
                IN_AUTHENTICATION.equals(certificationState));
    }

    public boolean isQualifyAuthNeedReset() {
        return !(AUTHENTICATION_SUCCESS.equals(qualificationState) ||
                IN_AUTHENTICATION.equals(qualificationState));
    }
    /**
     * This check is stricter than the reset checks: IN_AUTHENTICATION in either field gives false.
     */
    public boolean isUserAuthed(){
        return AUTHENTICATION_SUCCESS.equals(certificationState) && AUTHENTICATION_SUCCESS.equals(qualificationState);
    }
}
