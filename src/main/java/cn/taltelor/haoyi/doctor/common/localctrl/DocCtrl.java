/*
 * Queries, reads and saves documents by posting string maps through ApiRequest.postNormalAPI to
 * user-ms doc paths on SConstant.Internet_HOST. The owner argument of queryDoc and the ownerId
 * argument of saveDoc both go out under the key docKey. Each path field is declared just above the
 * method that uses it, and results arrive only through the callback.
 */
package cn.taltelor.haoyi.doctor.common.localctrl;

import cn.taltelor.haoyi.doctor.common.ApiRequest;
import cn.taltelor.haoyi.doctor.common.BaseApiCallback;
import cn.taltelor.haoyi.doctor.constant.SConstant;

import java.util.HashMap;
import java.util.Map;

/**
 * Doc 查
 */

public class DocCtrl {
    private static String queryDoc= "user-ms/doc/query";

    public static void queryDoc(String owner,String type,String docSubject,String classify,BaseApiCallback baseApiCallback) {

        Map<String, String> jsonParams = new HashMap<>();
        // owner is renamed to docKey in the request; type, docSubject and classify are put into
        // the map even when null, since HashMap accepts null values.
        jsonParams.put("docKey", owner);
        jsonParams.put("type", type);
        jsonParams.put("docSubject", docSubject);
        jsonParams.put("classify", classify);

        ApiRequest.postNormalAPI(SConstant.Internet_HOST + queryDoc, jsonParams, baseApiCallback);
    }

    // Doc 详情 /read
    private static String getDocReadDetial= "user-ms/doc/read";

    public static void getDocReadDetial(String id,BaseApiCallback baseApiCallback) {

        Map<String, String> jsonParams = new HashMap<>();
        // Reads the detail of one document by its id alone.
        jsonParams.put("id",id);

        ApiRequest.postNormalAPI(SConstant.Internet_HOST + getDocReadDetial, jsonParams, baseApiCallback);
    }


    //Doc保存
    private static String saveDoc= "user-ms/doc/save";

    public static void saveDoc(String id,String ownerId,
                               String type, String docSubject,String classify,
                               String cover, String image,String thumb,
                               String summary,String label,
                               String source,String content, BaseApiCallback baseApiCallback) {

        Map<String, String> jsonParams = new HashMap<>();
        // Twelve values are put into the map, each under its own name except two: ownerId is sent
        // as docKey and thumb as thumbnail. id is included as given.
        jsonParams.put("id", id);
        jsonParams.put("docKey",ownerId);
        jsonParams.put("type",type);
        jsonParams.put("docSubject", docSubject);
        jsonParams.put("classify", classify);
        jsonParams.put("cover",cover);
        jsonParams.put("image", image);
        jsonParams.put("thumbnail", thumb);
        jsonParams.put("summary",summary);
        jsonParams.put("label", label);
        jsonParams.put("source", source);
        jsonParams.put("content",content);
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + saveDoc, jsonParams, baseApiCallback);
    }

}
