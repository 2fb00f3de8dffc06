// Stand-in for IWWAPIEventHandler (com.tencent.wework.api), the WeWork SDK callback; WeWork can't run here.
package com.tencent.wework.api;

import com.tencent.wework.api.model.BaseMessage;

/** Receives WeWork's answer to a request. */
public interface IWWAPIEventHandler {

    void handleResp(BaseMessage resp);
}
