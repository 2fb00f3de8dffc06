// Stand-in for the Tencent Cloud SDK's credentials: what a credential provider hands to a COS service.
package com.tencent.qcloud.core.auth;

public interface QCloudCredentials {
}
