// Stand-in for the Tencent COS SDK's upload task: tells its listener, on the main thread, that COS is not available here.
package com.tencent.cos.xml.transfer;

import android.os.Handler;
import android.os.Looper;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;

public class COSXMLUploadTask {
    private CosXmlResultListener listener;

    COSXMLUploadTask() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onFail(new CosXmlRequest(), new CosXmlClientException("COS not available here"), null);
            }
        });
    }

    public void setCosXmlResultListener(CosXmlResultListener listener) {
        this.listener = listener;
    }
}
