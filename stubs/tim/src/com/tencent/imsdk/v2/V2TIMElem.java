// Stand-in for the Tencent IM SDK's message element.
package com.tencent.imsdk.v2;

public class V2TIMElem {
    /** Messages here carry a single element, so none follows. */
    public V2TIMElem getNextElem() {
        return null;
    }
}
