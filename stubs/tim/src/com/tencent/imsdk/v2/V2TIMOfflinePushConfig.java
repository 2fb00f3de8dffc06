// Stand-in for the Tencent IM SDK's V2TIMOfflinePushConfig: a vendor certificate id and its push token.
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushConfig {
    private final long businessID;
    private final String token;

    public V2TIMOfflinePushConfig(long businessID, String token) {
        this.businessID = businessID;
        this.token = token;
    }

    long businessID() {
        return businessID;
    }
}
