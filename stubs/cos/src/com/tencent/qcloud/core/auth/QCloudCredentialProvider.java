// Stand-in for the Tencent Cloud SDK's credential provider, given to the COS service.
package com.tencent.qcloud.core.auth;

public interface QCloudCredentialProvider {
    QCloudCredentials getCredentials();

    void refresh();
}
