/*
 * Static helpers for logout, opening the login screen, date strings, image sizing, Glide options
 * and reflection. The logout path runs TUIKit logout first; when asked, it clears the stored user,
 * stops CallService and replaces the task with LoginActivity. dataLogout clears the preference
 * files and posts a sticky LoginStatusChangeEvent. The two ToPopLogin methods share one rule: they
 * do nothing when the given activity is already LoginActivity. The other helpers hold no state and
 * can be called in any order.
 */
package cn.taltelor.haoyi.doctor.config;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RelativeLayout;

import cn.taltelor.haoyi.doctor.DialogActivity;
import cn.taltelor.haoyi.doctor.MyApplication;
import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.common.BaseApiNoValidCallback;
import cn.taltelor.haoyi.doctor.common.localctrl.HomeXGPushCtrl;
import cn.taltelor.haoyi.doctor.constant.SConstant;
import cn.taltelor.haoyi.doctor.event.LoginStatusChangeEvent;
import cn.taltelor.haoyi.doctor.model.im.SendPictureContentModel;
import cn.taltelor.haoyi.doctor.modules.user.login.LoginActivity;
import cn.taltelor.haoyi.doctor.service.CallService;
import cn.taltelor.haoyi.doctor.utils.AppSPUtils;
import cn.taltelor.haoyi.doctor.utils.GlideCircleTransform;
import cn.taltelor.haoyi.doctor.utils.LogUtil;
import cn.taltelor.haoyi.doctor.utils.MySpManger;
import cn.taltelor.haoyi.doctor.utils.SPUtils;
import cn.taltelor.haoyi.doctor.utils.ScreenUtils;
import cn.taltelor.haoyi.doctor.utils.StringUtils;
import cn.taltelor.haoyi.doctor.widget.CustomDialog;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CommonMethod {

    /**
     * The TUIKit logout runs every time, and its outcome is ignored because both callbacks are
     * empty. When needlogout is true, context must be an Activity, because it is cast before it is
     * finished and used to start the login screen.
     */
    public static void LogoutNoToast(Context context, boolean needlogout){

        TUIKit.logout(new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {

            }
            @Override
            public void onError(String module, final int code, final String desc) {

            }
        });
        if (needlogout) {
            MySpManger.clearLoginUserInfoModel(context);
            CallService.stop(context);
            ((Activity)context).finish();
            ToPopLoginWithNoClearNoAlert(((Activity)context));
        }
    }

    public static void dataLogout(Context context){
        SPUtils.clear(context,SConstant.Login_FILE);
        // The login and staff models live in their own files: the next account inherits neither.
        SPUtils.clear(context,SConstant.File_UseInfoModel);
        SPUtils.clear(context,SConstant.File_StaffInfoModel);
        // The sticky event is posted last, after the stored data is gone. A subscriber that
        // registers later still gets the latest event, so it sees the logged-out state.
        AppSPUtils.ToClearSessionId( context);
        EventBus.getDefault().postSticky(new LoginStatusChangeEvent());
    }

    //不弹提示，直接跳转登录页
    public static void ToPopLoginWithNoClearNoAlert(Activity activity) {
        // Leaving here when already on the login screen stops a second LoginActivity from opening
        // over the first.
        if (activity.getComponentName().getClassName().equals(LoginActivity.class.getName())) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(activity, LoginActivity.class);
        // NEW_TASK with CLEAR_TASK leaves the login screen as the only activity in its task, so
        // pressing back cannot reach the pages of the old session.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.in_bottomtoup, 0);
    }

    //弹出登录过期提示，确认后跳转登录页
    public static void ToPopLoginWithNoClear(Activity activity) {
        CustomDialog customDialog = new CustomDialog(activity, "提醒", "登录身份过期，请重新登录", "确定", false, false);
        customDialog.show();
        // The dialog can be cancelled with back. Cancelling closes it without moving to the login
        // screen; only the confirm button moves there.
        customDialog.setCancelable(true);
        customDialog.setClicklistener(new CustomDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                if (customDialog != null) {
                    customDialog.dismiss();

                    if (activity.getComponentName().getClassName().equals(LoginActivity.class.getName())) {
                        return;
                    }
                    Intent intent = new Intent();
                    intent.setClass(activity, LoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.in_bottomtoup, 0);
                }

            }

            @Override
            public void doCancel() {
                if (customDialog != null) {
                    customDialog.dismiss();
                }

            }
        });

    }


    //注销信鸽账号
    private static void delAccount()
    {
        // Removes the push account tied to the stored user id; success and failure are only
        // logged.
        HomeXGPushCtrl.delAccount(MySpManger.getUseId(MyApplication.getContext()), new BaseApiNoValidCallback() {
            @Override
            protected void onAPISuccess(String result) {
                LogUtil.e("-----注销信鸽成功---");
            }
            @Override
            protected void onAPIFailure(String message) {
                LogUtil.e("----注销信鸽失败，"+message);
            }
        });
    }



    /**
     * 判断包是否安装
     * @param context  上下文对象
     * @param packageName  包名
     * @return 已安装返回true
     */
    public static boolean isInstallApp(Context context, String packageName) {
        if (packageName == null || packageName.isEmpty()) {
            return false;
        }
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> info = packageManager.getInstalledPackages(0);
        if(info == null || info.isEmpty()) {
            return false;
        }
        for ( int i = 0; i < info.size(); i++ ) {
            // Only the installed package name is lower-cased, in the English locale, so a
            // packageName that contains capitals never matches. "com.example.App" returns false
            // even when it is installed.
            if ( packageName.equals(info.get(i).packageName.toLowerCase(Locale.ENGLISH)) ) {
                return true;
            }
        }
        return false;//没有安装
    }

    public static void toLoginAct (String type) {
        // Needs a current activity from MyApplication. The type goes to DialogActivity as the
        // "value" extra, and the transition has no animation.
        Activity am = MyApplication.getInstance().currentActivity();
        Intent intent = new Intent(am, DialogActivity.class);
        intent.putExtra("value", type);
        am.startActivity(intent);
        am.overridePendingTransition(0, 0);
    }

    //获取当前日期之周一
    public static String getMondayOfThisWeek() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        // DAY_OF_WEEK runs from Sunday=1 to Saturday=7. Subtracting 1 and turning Sunday's 0 into
        // 7 gives Monday=1 through Sunday=7. On a Wednesday, 4 becomes 3 and the date moves by -2,
        // which lands on Monday. On a Sunday it moves by -6, back to the Monday before.
        int day_of_week = c.get(Calendar.DAY_OF_WEEK) - 1;
        if (day_of_week == 0)
            day_of_week = 7;
        c.add(Calendar.DATE, -day_of_week + 1);
        System.out.println(c.getTime());
        return sdf.format(c.getTime());
    }

    //获取当前日期之周日
    public static String getSundayOfThisWeek() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        int day_of_week = c.get(Calendar.DAY_OF_WEEK) - 1;
        if (day_of_week == 0)
            day_of_week = 7;
        // This adds 7 minus the day number: a Wednesday (3) moves +4 to Sunday, and a Sunday (7)
        // moves 0, so it stays on the same day.
        c.add(Calendar.DATE, -day_of_week + 7);
        return sdf.format(c.getTime());
    }

    /**
     * Returns the text before the first maker. With maker "#", "abc#def" gives "abc". An empty
     * maker is found at index 0, so the result is "". A message that
     * StringUtils.isEmptyWithNullStr treats as empty is returned unchanged.
     */
    public static String getPreText(String maker, String message) {
        if (StringUtils.isEmptyWithNullStr(message)) {
            return message;
        }

        if (message.contains(maker)) {
            return message.substring(0, message.indexOf(maker));
        } else {
            return message;
        }
    }
    /**
     * Changes imagelp in place and returns it. The longer side is capped at Maxwidth dp, converted
     * to pixels, and the other side is scaled in proportion. If the cap is 400 px, an 800x600
     * image becomes 400x300 and a 300x900 one becomes 133x400. A portrait image under the cap that
     * is narrower than 200 px is widened to 250 with its ratio kept, so 100x150 becomes 250x375.
     */
    public  static RelativeLayout.LayoutParams getCalculateLayoutParams(SendPictureContentModel info, RelativeLayout.LayoutParams imagelp, int Maxwidth) {
        int screenWidth = ScreenUtils.dip2px(Maxwidth);//最大宽度

        float width = info.getWidth();
        float height = info.getHeight();

        if (width > height) {
            if (width > screenWidth) {
                imagelp.width = screenWidth;
                imagelp.height = (int) (screenWidth * (height / width));
            } else {
                imagelp.width = (int) width;
                imagelp.height = (int) height;
            }
        } else {
            if (height > screenWidth) {
                imagelp.height = screenWidth;
                imagelp.width = (int) (screenWidth * (width / height));
            } else {
                if(width < 200){
                    imagelp.width = 250;
                    imagelp.height =  (int) height;

                    imagelp.height = (int) (250 * (height / width));

                }else {
                    imagelp.width = (int) width;
                    imagelp.height = (int) height;
                }
            }
        }
        return imagelp;
    }

    public static RequestOptions getCustomDrawable(Drawable errorDrawable, int id, Context context){
        // Circle-cropped avatar options: the placeholder is a Drawable and the error image is a
        // resource id. DiskCacheStrategy.RESOURCE keeps only the decoded, transformed result on
        // disk.
        return  new RequestOptions()
                .centerCrop()
                .placeholder(errorDrawable)
                .error(id)
                .skipMemoryCache(false)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transform(new GlideCircleTransform(context));
    }
    //强转float，保留两位小数点
    public static String txfloat(int tx1, int tx2){
        DecimalFormat df = new DecimalFormat("0.00");
        // Both ints become floats before dividing, so nothing is lost to integer division. 1 and 3
        // give "0.33", because the "0.00" pattern always shows two decimals.
        return   df.format((float) tx1 / (float) tx2);
    }

    //对象转map
    public static Map<String, Object> objectToMap(Object obj) {
        Map<String, Object> map = new HashMap<>();
        // getDeclaredFields returns only fields declared by the object's own class, both static
        // and instance, and none from its superclasses. A field that cannot be read is skipped
        // after its stack trace is printed, and the map keeps the rest.
        Field[] fields = obj.getClass().getDeclaredFields();
        for (Field field : fields) {
            try {
                boolean flag = field.isAccessible();
                field.setAccessible(true);
                Object o = field.get(obj);
                map.put(field.getName(), o);
                field.setAccessible(flag);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return map;
    }

    /**
     * View转换成Bitmap
     *
     * @param v
     * @return
     */
    public static Bitmap viewToBitmap(View v) {
        // Uses the view's current size, so the view must already be laid out. A width or height of
        // 0 makes Bitmap.createBitmap throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        v.draw(canvas);
        return bitmap;
    }
}
