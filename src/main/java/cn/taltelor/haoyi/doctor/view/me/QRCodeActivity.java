/*
 * Shows the signed-in doctor's card (name, title, introduction, avatar) with a QR code fetched
 * from the server, and lets the user share the card as a picture. initData fills the text and
 * avatar from the stored staff info and then calls getMyQrCode. getMyQrCode shows a progress
 * dialog and loads the returned address into iv_qrCode with Glide. Tapping the toolbar's share
 * text captures rel_share_pic as a bitmap and opens a full-screen popup whose two icons pass that
 * bitmap to ShareSDKUtil.
 */
package cn.taltelor.haoyi.doctor.view.me;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.common.BaseApiCallback;
import cn.taltelor.haoyi.doctor.common.localctrl.PersonalCtrl;
import cn.taltelor.haoyi.doctor.config.CommonMethod;
import cn.taltelor.haoyi.doctor.config.GlideConfig;
import cn.taltelor.haoyi.doctor.constant.SConstant;
import cn.taltelor.haoyi.doctor.model.login.LoginStatusModel;
import cn.taltelor.haoyi.doctor.utils.KeyboardUtils;
import cn.taltelor.haoyi.doctor.utils.LogUtil;
import cn.taltelor.haoyi.doctor.utils.MySpManger;
import cn.taltelor.haoyi.doctor.utils.NetUtils;
import cn.taltelor.haoyi.doctor.utils.ShareSDKUtil;
import cn.taltelor.haoyi.doctor.utils.StringUtils;
import cn.taltelor.haoyi.doctor.utils.ToastUtil;
import cn.taltelor.haoyi.doctor.view.base.BaseAppCompatActivity;

import com.bumptech.glide.Glide;

public class QRCodeActivity extends BaseAppCompatActivity implements View.OnClickListener {

    private View mCommonBack;
    private ImageView img_headview, iv_qrCode;
    private TextView tv_doctorName, tv_content, tv_position, tv_hospital, share_qr;
    private RelativeLayout rel_share_pic;

    public QRCodeActivity() {
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_qrcode;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initView() {
        setImmerseLayout();
        setBottomBar();
        rel_share_pic = findViewById(R.id.rel_share_pic);
        // The shared toolbar's right-hand title becomes the share button; onClick recognises it by
        // the id rightToolbarTtitle.
        share_qr = findViewById(R.id.rightToolbarTtitle);
        share_qr.setVisibility(View.VISIBLE);
        share_qr.setText("分享");
        mCommonBack = findViewById(R.id.common_back);
        TextView tv_title = findViewById(R.id.common_title);
        tv_title.setVisibility(View.VISIBLE);
        tv_title.setText("我的二维码");
        iv_qrCode = findViewById(R.id.iv_qrCode);
        img_headview = findViewById(R.id.img_headview);
        tv_doctorName = findViewById(R.id.tv_doctorName);
        tv_position = findViewById(R.id.tv_position);
        tv_hospital = findViewById(R.id.tv_hospital);
        tv_content = findViewById(R.id.tv_content);
    }

    @Override
    protected void initData() {
        // When no staff info is stored, every view keeps its layout default, but the QR code is
        // still requested below.
        LoginStatusModel mStaffInfoModel = MySpManger.getStaffInfoModel(this);
        if (mStaffInfoModel != null) {
            tv_doctorName.setText(StringUtils.processNullStr(mStaffInfoModel.getStaffName()));
            // The title row is hidden entirely when there is no title code, instead of showing an
            // empty label.
            if (!StringUtils.isEmptyWithNullStr(mStaffInfoModel.getTitleCode())) {
                tv_position.setText("职称：" + mStaffInfoModel.getTitleCode());
                tv_position.setVisibility(View.VISIBLE);
            } else {
                tv_position.setVisibility(View.GONE);
            }
            // The introduction falls back in order: skill, then intro, then a placeholder. With
            // skill empty and intro "abc", the view reads "医生介绍：abc".
            if (!StringUtils.isEmptyWithNullStr(mStaffInfoModel.getSkill())) {
                tv_content.setText("医生介绍：" + mStaffInfoModel.getSkill());
            } else if (!StringUtils.isEmptyWithNullStr(mStaffInfoModel.getIntro())) {
                tv_content.setText("医生介绍：" + mStaffInfoModel.getIntro());
            } else {
                tv_content.setText("暂无介绍");
            }

            MySpManger.getLoginUserInfoModel(this);
            // An empty photo path loads the bundled default avatar. Otherwise the path goes
            // through NetUtils.Judgeurl with SConstant.Internet_HOST. Both cases are cropped to a
            // circle.
            if (TextUtils.isEmpty(mStaffInfoModel.getPhoto())){
                Glide.with(this).load(R.drawable.defalut_doctorheadview).apply(GlideConfig.getOptionsWithCircleTransform(this)).into(img_headview);

            }else
            Glide.with(this).load(NetUtils.Judgeurl(mStaffInfoModel.getPhoto(), SConstant.Internet_HOST)).apply(GlideConfig.getOptionsWithCircleTransform(this)).into(img_headview);
        }
        getMyQrCode();
    }

    //获取二维码地址
    private void getMyQrCode() {
        // Both callbacks dismiss this dialog, so it closes whether the request succeeds or fails.
        showProgressDialog();
        PersonalCtrl.getMyQrCode(new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data) {
                dismissProgressDialog();
                LogUtil.e("QRCodeActivity --getMyQrCode操作---- 成功！" + data);
                // The returned data is used as the QR image address, resolved against the host
                // like the avatar and drawn with a corner radius of 5.
                Glide.with(QRCodeActivity.this).load(NetUtils.Judgeurl(data, SConstant.Internet_HOST)).apply(GlideConfig.getOptionsWithRoundTransform(QRCodeActivity.this, 5)).into(iv_qrCode);
            }

            @Override
            protected void onAPIFailure(String msg) {
                LogUtil.e("QRCodeActivity --getMyQrCode操作----失败！" + msg);
                // The failure message goes straight to the user, and the QR view keeps its layout
                // default.
                ToastUtil.showMessage(msg);
                dismissProgressDialog();
            }
        });

    }


    @Override
    protected void initListener() {
        mCommonBack.setOnClickListener(this);
        share_qr.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_back://返回
                onBackPressed();
                break;
            case R.id.rightToolbarTtitle:
                // The bitmap captures rel_share_pic as it looks at the moment of the tap, so it
                // includes the QR code only if that has finished loading.
                Bitmap bitmap = CommonMethod.viewToBitmap(rel_share_pic);

                View popContentView = LayoutInflater.from(this).inflate(R.layout.activity_pup_share, null);
                // -1 for width and height is MATCH_PARENT, so the popup covers the whole window;
                // true makes it focusable so it receives touches and the back key.
                final PopupWindow overPopupWindow = new PopupWindow(popContentView, -1, -1, true);
                TextView tv_cancel = popContentView.findViewById(R.id.tv_cancel);
                ImageView iv_weixin = popContentView.findViewById(R.id.iv_weixin);
                ImageView iv_friend = popContentView.findViewById(R.id.iv_friend);
                iv_weixin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the captured bitmap carries content; the three string arguments are
                        // empty. The popup is dismissed right after the share call, just as in the
                        // moments share below.
                        ShareSDKUtil.WeiXinShare(QRCodeActivity.this, "", "", "", bitmap);
                        overPopupWindow.dismiss();
                    }
                });
                iv_friend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShareSDKUtil.WeiXinMomentsShare(QRCodeActivity.this, "", "", "", bitmap);
                        overPopupWindow.dismiss();
                    }
                });
                tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        overPopupWindow.dismiss();
                    }
                });
                overPopupWindow.setTouchable(true);
                overPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                // Hides the soft keyboard on any touch and returns false, so the touch still
                // reaches the popup's own buttons.
                overPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent event) {
                        KeyboardUtils.hideSoftKeyboard(QRCodeActivity.this, popContentView);
                        return false;
                    }
                });
                // A translucent background fills the area around the share panel; the popup is
                // anchored to the bottom of the decor view.
                overPopupWindow.setBackgroundDrawable(ContextCompat.getDrawable(this, R.color.transparent80));
                overPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                break;
        }
    }
}
