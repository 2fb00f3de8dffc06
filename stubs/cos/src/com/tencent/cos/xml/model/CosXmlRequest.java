// Stand-in for the Tencent COS SDK's request, as handed back to a result listener.
package com.tencent.cos.xml.model;

public class CosXmlRequest {
}
