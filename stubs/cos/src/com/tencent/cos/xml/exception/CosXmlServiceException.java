// Stand-in for the Tencent COS SDK's failure answered by the COS server.
package com.tencent.cos.xml.exception;

public class CosXmlServiceException extends Exception {
}
