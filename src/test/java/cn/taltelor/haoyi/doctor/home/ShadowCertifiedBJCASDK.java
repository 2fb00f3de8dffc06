package cn.taltelor.haoyi.doctor.home;

import android.content.Context;

import cn.org.bjca.sdk.core.kit.BJCASDK;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * A device on which the pharmacist has downloaded a BJCA certificate and set a stamp (the Me tab's
 * rows do that on a device).
 */
@Implements(BJCASDK.class)
public class ShadowCertifiedBJCASDK {
    @Implementation
    protected boolean existsCert(Context context) {
        return true;
    }

    @Implementation
    protected boolean existsStamp(Context context) {
        return true;
    }
}
