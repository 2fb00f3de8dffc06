// Stand-in for IWWAPI (com.tencent.wework.api), the WeWork SDK entry point; WeWork can't run here.
package com.tencent.wework.api;

import com.tencent.wework.api.model.BaseMessage;

/** Link to the WeWork client: registering and sending requests. */
public interface IWWAPI {

    boolean registerApp(String schema);

    void unregisterApp();

    boolean sendMessage(BaseMessage message, IWWAPIEventHandler handler);
}
