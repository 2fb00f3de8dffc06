/*
 * Wraps one AuthStatus reference exactly as passed; a null argument is stored as null.
 */
package cn.taltelor.haoyi.doctor.event;

import cn.taltelor.haoyi.doctor.modules.bean.AuthStatus;

/**
 * 刷新身份认证状态总线
 */
public class RefreshAuthStatusEvent {
    public AuthStatus authStatus;

    public RefreshAuthStatusEvent(AuthStatus authStatus) {
        this.authStatus = authStatus;
    }
}
