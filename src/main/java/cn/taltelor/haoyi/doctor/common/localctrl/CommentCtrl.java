/*
 * Sends comment create and query requests. Each static method maps its string arguments onto
 * request keys and posts them through ApiRequest.postNormalAPI to a user-ms comment path on
 * SConstant.Internet_HOST. The outcome is delivered to the given callback, and each path field is
 * declared just above the method that uses it.
 */
package cn.taltelor.haoyi.doctor.common.localctrl;

import cn.taltelor.haoyi.doctor.common.ApiRequest;
import cn.taltelor.haoyi.doctor.common.BaseApiCallback;
import cn.taltelor.haoyi.doctor.constant.SConstant;

import java.util.HashMap;
import java.util.Map;

/**
 * Comment 增删改查
 */

public class CommentCtrl {
    //Comment 增加
    private static String createComment = "user-ms/comment/create";

    public static void createComment(String commentKey,String owner,String author,
                                     String commentSubject,String label,String content, BaseApiCallback baseApiCallback) {

        Map<String, String> jsonParams = new HashMap<>();
        jsonParams.put("commentKey", commentKey);
        // On create, owner and author are sent as ownerId and authorId, whereas the two query
        // methods send plain owner and author keys.
        jsonParams.put("ownerId",owner);
        jsonParams.put("authorId", author);
        jsonParams.put("commentSubject", commentSubject);
        jsonParams.put("label", label);
        jsonParams.put("content",content);
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + createComment, jsonParams, baseApiCallback);
    }

    //Comment 查
    private static String queryCommentByOwner= "user-ms/comment/queryByOwner";

    /**
     * staffSave posts to the queryCommentByOwner path with only the key owner, so it looks up
     * comments by owner and saves nothing on this side.
     */
    public static void staffSave(String owner,BaseApiCallback baseApiCallback) {

        Map<String, String> jsonParams = new HashMap<>();
        jsonParams.put("owner",owner);
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + queryCommentByOwner, jsonParams, baseApiCallback);
    }

    private static String queryCommentByAuthor= "user-ms/comment/queryByAuthor";

    /**
     * Looks up comments by author by posting the single key author to queryCommentByAuthor.
     */
    public static void queryCommentByAuthor(String author,BaseApiCallback baseApiCallback) {

        Map<String, String> jsonParams = new HashMap<>();
        jsonParams.put("author",author);
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + queryCommentByAuthor, jsonParams, baseApiCallback);
    }
}
