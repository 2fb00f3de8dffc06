/*
 * Manages the doctor's CA signing certificate, PIN and stamp through BJCASDK. init restyles the
 * SDK's own screens, initView binds the rows, and initListener sends every row's click to onClick.
 * Local checks (clear certificate, clear PIN, certificate or stamp present) answer at once with a
 * toast. The other rows open SDK flows (download, view, update, PIN reset, stamp drawing, PIN-free
 * mode), and each flow passes its JSON reply to dealWithCallbackMsg, which reports only failures
 * that carry a message.
 */
package cn.taltelor.haoyi.doctor.view.me;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.config.AllUtilConfig;
import cn.taltelor.haoyi.doctor.constant.SType;
import cn.taltelor.haoyi.doctor.model.CaSignCallbackBean;
import cn.taltelor.haoyi.doctor.utils.FastJsonUtil;
import cn.taltelor.haoyi.doctor.utils.LogUtil;
import cn.taltelor.haoyi.doctor.utils.MySpManger;
import cn.taltelor.haoyi.doctor.utils.StringUtils;
import cn.taltelor.haoyi.doctor.utils.ToastUtil;
import cn.taltelor.haoyi.doctor.view.base.BaseAppCompatActivity;
import cn.org.bjca.sdk.core.bean.ActionbarBean;
import cn.org.bjca.sdk.core.kit.BJCASDK;
import cn.org.bjca.sdk.core.kit.YWXListener;

public class PrescribeManageActivity extends BaseAppCompatActivity implements View.OnClickListener {

    private View mCommonBack, mLay_lookCert, mLay_downloadCert, mLay_updaterCert, mLay_rebornPwd, mLay_signSetting,mLay_openMianMi;
    private View mLay_clearZhengshu,mLay_clearpwd,mLay_ifExistZhengshu,mLay_ifExistSign;
    /**
     * Client id read from AllUtilConfig.CASignClientId when the activity is constructed; every SDK
     * flow below, except the local clear and exists checks, is given it.
     */
    private  String mSignClientID = AllUtilConfig.CASignClientId;
    public PrescribeManageActivity() {
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_prescribe_manage;
    }

    @Override
    protected void init() {
        // Styles the action bar of the screens BJCASDK opens; setBackIcon replaces the icon given
        // to the constructor before the bean is handed to changeActionBar.
        ActionbarBean actionbarBean = new ActionbarBean("#4785ff", "#4785ff", R.drawable.icon_back_white, "证书详情", "#FFFFFF");
        actionbarBean.setActionBarColor("#4785ff");
        actionbarBean.setBackIcon(R.mipmap.mo_ywqmodule_back);
        actionbarBean.setStatusBarColor("#4785ff");
        BJCASDK.getInstance().changeActionBar(actionbarBean);
    }
    @Override
    protected void initView() {
        setImmerseLayout();
        setBottomBar();
        mCommonBack = findViewById(R.id.common_back);
        TextView tv_title = findViewById(R.id.common_title);
        tv_title.setVisibility(View.VISIBLE);
        tv_title.setText("处方签名管理");
        mLay_lookCert = findViewById(R.id.lay_lookCert);
        mLay_downloadCert = findViewById(R.id.lay_downloadCert);
        mLay_updaterCert = findViewById(R.id.lay_updaterCert);
        mLay_rebornPwd = findViewById(R.id.lay_rebornPwd);
        mLay_signSetting = findViewById(R.id.lay_signSetting);    //签章设置

        mLay_openMianMi = findViewById(R.id.lay_openMianMi);    //开启免密
        mLay_clearZhengshu = findViewById(R.id.lay_clearZhengshu);    //清除本地证书
        mLay_clearpwd = findViewById(R.id.lay_clearpwd);    //清除本地密码
        mLay_ifExistZhengshu = findViewById(R.id.lay_ifExistZhengshu);    //判断本地证书是否存在
        mLay_ifExistSign = findViewById(R.id.lay_ifExistSign);    //判断本地签章是否存在
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        mCommonBack.setOnClickListener(this);
        mLay_lookCert.setOnClickListener(this);
        mLay_downloadCert.setOnClickListener(this);
        mLay_updaterCert.setOnClickListener(this);
        mLay_rebornPwd.setOnClickListener(this);
        mLay_signSetting.setOnClickListener(this);

        mLay_openMianMi.setOnClickListener(this);
        mLay_clearZhengshu.setOnClickListener(this);
        mLay_clearpwd.setOnClickListener(this);
        mLay_ifExistZhengshu.setOnClickListener(this);
        mLay_ifExistSign.setOnClickListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // Read from the stored staff info on every click; only the certificate download uses it,
        // as the user identifier next to the client id.
        String userPhone = MySpManger.getStaffInfoModel(this).getMobile();
        switch (v.getId()) {
            case R.id.common_back:
                onBackPressed();
                break;
            case R.id.lay_clearZhengshu://清除本地证书
                // Only an empty result string counts as success. Any other result is the reason.
                String resultInfo = BJCASDK.getInstance().clearCert(this);
                if (TextUtils.isEmpty(resultInfo)) {
                    ToastUtil.showMessage("本地证书已清除");
                } else {
                    ToastUtil.showMessage(resultInfo);
                }

                break;
            case R.id.lay_clearpwd://清除本地密码
                // true is reported as a removed PIN, false as no saved PIN on the device.
                boolean flagpwd = BJCASDK.getInstance().clearPin(this);
                if (flagpwd) {
                    ToastUtil.showMessage("密码已清除");
                } else {
                    ToastUtil.showMessage("本地没有保存的密码");
                }


                break;
            case R.id.lay_downloadCert:
                // The download runs inside the SDK and reports back later through the listener,
                // not as a return value.
                BJCASDK.getInstance().certDown(this, mSignClientID, userPhone, new YWXListener() {
                    @Override
                    public void callback(String backMsg) {
                        dealWithCallbackMsg(backMsg);
                    }
                });


                break;
            case R.id.lay_ifExistSign://判断本地签章是否存在
                // Only local storage is checked; when no stamp is found, the toast points the user
                // to the stamp-setting row.
                if (BJCASDK.getInstance().existsStamp(this)) {
                    ToastUtil.showMessage("签章已存在");
                } else {

                    ToastUtil.showMessage("本地签章未设置，可以选择签章设置");
                }

                break;
            case R.id.lay_ifExistZhengshu://判断本地证书是否存在
                // Mirrors the stamp check: a missing certificate is answered by pointing to the
                // download row.
                if (BJCASDK.getInstance().existsCert(this)) {
                    ToastUtil.showMessage("本地证书已存在");
                } else {

                    ToastUtil.showMessage("本地证书不存在，可以选择下载证书");
                }
                break;
            case R.id.lay_lookCert:
                if (!TextUtils.isEmpty(mSignClientID)) {
                    LogUtil.e("============== mSignClientID = " + mSignClientID);
                }
                BJCASDK.getInstance().showCertActivity(this, mSignClientID, new YWXListener() {
                    @Override
                    public void callback(String backMsg) {
                        dealWithCallbackMsg(backMsg);
                    }
                });
                break;
            case R.id.lay_openMianMi:
                // Turns on PIN-free signing through the SDK with the fixed value 60; the outcome
                // arrives in the listener like every other flow here.
                BJCASDK.getInstance().keepPin(this, mSignClientID, 60, new YWXListener() {
                    @Override
                    public void callback(String backMsg) {
                        dealWithCallbackMsg(backMsg);
                    }
                });
                break;

            case R.id.lay_rebornPwd:
                BJCASDK.getInstance().certResetPin(this, mSignClientID, new YWXListener() {
                    @Override
                    public void callback(String backMsg) {
                        dealWithCallbackMsg(backMsg);
                    }
                });
                break;
            case R.id.lay_signSetting:
                BJCASDK.getInstance().drawStamp(this, mSignClientID, new YWXListener() {
                    @Override
                    public void callback(String backMsg) {
                        dealWithCallbackMsg(backMsg);
                    }
                });
                break;
            case R.id.lay_updaterCert:
                BJCASDK.getInstance().certUpdate(this,mSignClientID, new YWXListener() {
                    @Override
                    public void callback(String backMsg) {
                        dealWithCallbackMsg(backMsg);
                    }
                });
                break;
        }
    }

    /**
     * 处理CA证书回调结果
     */
    private void dealWithCallbackMsg(String backMsg) {
        // Parses the SDK reply with FastJsonUtil into CaSignCallbackBean. A reply that cannot be
        // parsed, or one whose status is empty by StringUtils.isEmptyWithNullStr, is ignored.
        CaSignCallbackBean mCaSignCallbackBean = FastJsonUtil.getObject(backMsg, CaSignCallbackBean.class);
        if (mCaSignCallbackBean != null && !StringUtils.isEmptyWithNullStr(mCaSignCallbackBean.getStatus())) {
            String status = mCaSignCallbackBean.getStatus();
            // Status "0" or SType.CAFlag_3000 counts as success and shows nothing. Any other
            // status with a message is shown as message plus status, so status "1001" with message
            // "x" yields the toast "x(1001)". A failure with an empty message shows nothing.
            if (!("0".equals(status) || SType.CAFlag_3000.equals(status))) {
                if (!StringUtils.isEmptyWithNullStr(mCaSignCallbackBean.getMessage())) {
                    ToastUtil.showMessage(mCaSignCallbackBean.getMessage() + "(" + status + ")", 3000);
                    LogUtil.e("CA!\n错误码：" + mCaSignCallbackBean.getStatus() + "\n错误提示：" + mCaSignCallbackBean.getMessage());
                    return;
                }
            }
        }
    }


}
