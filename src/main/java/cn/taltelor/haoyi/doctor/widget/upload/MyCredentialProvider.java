package cn.taltelor.haoyi.doctor.widget.upload;

import com.tencent.qcloud.core.auth.QCloudCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudCredentials;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;

/** Hands COS the temporary credential fetched from the backend for one upload. */
public class MyCredentialProvider implements QCloudCredentialProvider {

    private final SessionQCloudCredentials mCredentials;

    public MyCredentialProvider(SessionQCloudCredentials credentials) {
        mCredentials = credentials;
    }

    @Override
    public QCloudCredentials getCredentials() {
        return mCredentials;
    }

    /** A new credential is fetched from the backend before each upload, so there is nothing to renew here. */
    @Override
    public void refresh() {
    }
}
