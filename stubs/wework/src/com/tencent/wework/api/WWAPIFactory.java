// Stand-in for WWAPIFactory (com.tencent.wework.api), the WeWork SDK factory; WeWork can't run here.
package com.tencent.wework.api;

import android.content.Context;

import com.tencent.wework.api.model.BaseMessage;

/** Makes the IWWAPI; with no WeWork client installed, registerApp and sendMessage answer false and no answer comes. */
public class WWAPIFactory {

    public static IWWAPI createWWAPI(Context context) {
        return new IWWAPI() {
            @Override
            public boolean registerApp(String schema) {
                return false;
            }

            @Override
            public void unregisterApp() {
            }

            @Override
            public boolean sendMessage(BaseMessage message, IWWAPIEventHandler handler) {
                return false;
            }
        };
    }
}
