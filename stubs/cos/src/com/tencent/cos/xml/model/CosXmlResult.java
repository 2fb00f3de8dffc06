// Stand-in for the Tencent COS SDK's result of a request: the address of the stored object.
package com.tencent.cos.xml.model;

public class CosXmlResult {
    public String accessUrl;

    public String printResult() {
        return "accessUrl: " + accessUrl;
    }
}
