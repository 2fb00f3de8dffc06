// Stand-in for the Tencent IM SDK's message element: a message's elements form a chain, the first one held by the message.
package com.tencent.imsdk.v2;

public class V2TIMElem {
    private V2TIMElem nextElem;

    /** Puts the element at the end of this element's chain. */
    public void appendElem(V2TIMElem elem) {
        V2TIMElem last = this;
        while (last.nextElem != null) {
            last = last.nextElem;
        }
        last.nextElem = elem;
    }

    /** The element after this one, or null. */
    public V2TIMElem getNextElem() {
        return nextElem;
    }
}
