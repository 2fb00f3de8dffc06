package cn.taltelor.haoyi.doctor.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/** Shares to WeChat chats (session) or Moments (timeline) through the WeChat open SDK. */
public class ShareSDKUtil {

    /** Placeholder: the WeChat open-platform app id is not in the source. */
    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    private static final int THUMB_SIZE = 150;

    /** Shares the bitmap as a picture, or as a web page when url is given. */
    public static void WeiXinShare(Activity activity, String title, String description, String url, Bitmap bitmap) {
        shareImageOrPage(activity, title, description, url, bitmap, SendMessageToWX.Req.WXSceneSession);
    }

    public static void WeiXinMomentsShare(Activity activity, String title, String description, String url, Bitmap bitmap) {
        shareImageOrPage(activity, title, description, url, bitmap, SendMessageToWX.Req.WXSceneTimeline);
    }

    public static void WeiXinShareWebPage(Activity activity, String title, String url, Bitmap thumb, String description) {
        send(activity, webPageMessage(title, description, url, thumb), SendMessageToWX.Req.WXSceneSession);
    }

    public static void WeiXinMomentsShareWebPage(Activity activity, String title, String url, Bitmap thumb, String description) {
        send(activity, webPageMessage(title, description, url, thumb), SendMessageToWX.Req.WXSceneTimeline);
    }

    private static void shareImageOrPage(Activity activity, String title, String description, String url, Bitmap bitmap, int scene) {
        WXMediaMessage message;
        if (TextUtils.isEmpty(url)) {
            message = new WXMediaMessage(new WXImageObject(bitmap));
            message.title = title;
            message.description = description;
            setThumb(message, bitmap);
        } else {
            message = webPageMessage(title, description, url, bitmap);
        }
        send(activity, message, scene);
    }

    private static WXMediaMessage webPageMessage(String title, String description, String url, Bitmap thumb) {
        WXMediaMessage message = new WXMediaMessage(new WXWebpageObject(url));
        message.title = title;
        message.description = description;
        setThumb(message, thumb);
        return message;
    }

    private static void setThumb(WXMediaMessage message, Bitmap bitmap) {
        if (bitmap != null) {
            message.setThumbImage(Bitmap.createScaledBitmap(bitmap, THUMB_SIZE,
                    Math.max(1, THUMB_SIZE * bitmap.getHeight() / bitmap.getWidth()), true));
        }
    }

    private static void send(Activity activity, WXMediaMessage message, int scene) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, WX_APP_ID, true);
        api.registerApp(WX_APP_ID);
        if (!api.isWXAppInstalled()) {
            ToastUtil.showMessage("您还未安装微信客户端");
            return;
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "share" + System.currentTimeMillis();
        req.message = message;
        req.scene = scene;
        api.sendReq(req);
    }
}
