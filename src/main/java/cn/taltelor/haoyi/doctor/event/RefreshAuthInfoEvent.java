/*
 * Wraps one AuthInfo reference, assigned from the constructor argument without any checks.
 */
package cn.taltelor.haoyi.doctor.event;

import cn.taltelor.haoyi.doctor.modules.bean.AuthInfo;

/**
 * 身份认证信息事件总线
 */
public class RefreshAuthInfoEvent {
    public AuthInfo authInfo;
    public RefreshAuthInfoEvent(AuthInfo mData) {
        authInfo = mData;
    }
}
