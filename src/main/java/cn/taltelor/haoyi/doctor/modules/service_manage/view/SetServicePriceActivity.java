/*
 * Lets the user pick a price for one service from a grid, add a custom whole-number price, and
 * save it. The service id arrives as an intent extra set by startAction. The grid starts with six
 * fixed prices, and a tap selects the entry with that text and clears the others. Adding a price
 * selects it and re-sorts the list by number. Saving maps the id to a type code, multiplies the
 * chosen price by 1000 and sends it through the presenter. On success, a bus event makes
 * ServiceManageActivity reload, and then this screen closes.
 */
package cn.taltelor.haoyi.doctor.modules.service_manage.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.model.setting.ServeManageBean;
import cn.taltelor.haoyi.doctor.modules.bean.BaseText;
import cn.taltelor.haoyi.doctor.modules.bean.SchedulingData;
import cn.taltelor.haoyi.doctor.modules.service_manage.contract.ServiceManageContract;
import cn.taltelor.haoyi.doctor.modules.service_manage.model.ServiceManageModel;
import cn.taltelor.haoyi.doctor.modules.service_manage.presenter.ServiceManagePresenter;
import cn.taltelor.haoyi.doctor.utils.GridDividerItemDecoration;
import cn.taltelor.haoyi.doctor.utils.MySpManger;
import cn.taltelor.haoyi.doctor.utils.ObjectUtils;
import cn.taltelor.haoyi.doctor.utils.ScreenUtils;
import cn.taltelor.haoyi.doctor.utils.ToastUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.kyleduo.switchbutton.SwitchButton;
import com.yz.baseframe.base.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SetServicePriceActivity extends BaseActivity<ServiceManagePresenter, ServiceManageModel> implements ServiceManageContract.Views {
    @BindView(R.id.price_EditText)
    EditText priceEditText;
    @BindView(R.id.recy)
    RecyclerView recy;
    /**
     * Extra key shared by startAction, which writes it, and initView, which reads it.
     */
    private static String INQUIRYID = "inquiryId";
    String inquiryId;
    /**
     * The value stored under this key is read back as the service id and matched against "1" to
     * "7" when saving.
     */
    public static void startAction(Context context, String jsonStr) {
        Intent intent = new Intent(context, SetServicePriceActivity.class);
        intent.putExtra(INQUIRYID, jsonStr);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.service_activity_set_price;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        fullScreen();
        setTitle("价格设置");
        // Four columns, so the six starting prices fill one full row and half of a second.
        recy.setLayoutManager(new GridLayoutManager(mContext, 4));
        recy.addItemDecoration(new GridDividerItemDecoration(ScreenUtils.mm2px(mContext, 10), ContextCompat.getColor(mContext, R.color.transparent)));
        recy.setAdapter(priceAdapter);
        List<BaseText> datas = new ArrayList<>();
        // No price starts selected, so saving without a tap shows the choose-a-price toast.
        datas.add(new BaseText("0", false, 0));
        datas.add(new BaseText("10", false, 1));
        datas.add(new BaseText("20", false, 2));
        datas.add(new BaseText("40", false, 3));
        datas.add(new BaseText("50", false, 4));
        datas.add(new BaseText("100", false, 5));
        priceAdapter.replaceData(datas);
        // If the extra is missing, inquiryId stays null, which maps to an empty type code on save.
        inquiryId = getIntent().getStringExtra(INQUIRYID);
    }
    /**
     * Built as a field initializer, so the adapter already exists when initView attaches it to the
     * grid.
     */
    BaseQuickAdapter<BaseText, BaseViewHolder> priceAdapter = new BaseQuickAdapter<BaseText, BaseViewHolder>(R.layout.arrange_recommend_time_tem) {
        @Override
        protected void convert(BaseViewHolder helper, BaseText item) {
            TextView text = helper.getView(R.id.text);
            // Each label is the price text followed by the currency character, e.g. "20" shows as
            // "20元".
            text.setText(ObjectUtils.emptyIfNull(item.getText()) + "元");
            // Selected entries get the filled background and white text; the rest get the light
            // background.
            if (item.isChoose()) {
                text.setBackgroundResource(R.drawable.shape_r4_51_bg);
                text.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            } else {
                text.setBackgroundResource(R.drawable.shape_r4_ea_bg);
                text.setTextColor(ContextCompat.getColor(mContext, R.color.color4C));
            }
            // The listener is set again on every bind and captures that bind's item, so a reused
            // cell always selects the price it now shows.
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<BaseText> data = priceAdapter.getData();
                    // Selection goes by text match, so one entry ends up chosen as long as no two
                    // texts are equal, which the add step checks.
                    for (BaseText baseText : data) {
                        baseText.setChoose(baseText.getText().equals(item.getText()));

                    }
                    // Called on the adapter itself, so every cell rebinds with its new style.
                    notifyDataSetChanged();
                }
            });
        }
    };

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {
        ToastUtil.showMessage(msg);
    }

    @Override
    public void returnServeManageList(List<ServeManageBean> serveManageList) {

    }

    @Override
    public void switchServiceSuccess(SwitchButton switchButton) {

    }

    @Override
    public void queryArrange(SchedulingData schedulingData) {

    }

    @OnClick({R.id.add_TextView, R.id.sure_TextView})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_TextView:
                // Adding checks three things in order: the field is not empty, the same text is
                // not already listed, and the text parses as an int. Each failure shows a toast
                // and adds nothing.
                String s = priceEditText.getText().toString().trim();
                if (TextUtils.isEmpty(s)) {
                    ToastUtil.showMessage("请输入价格");
                    return;
                }
                List<BaseText> data = priceAdapter.getData();
                if (ObjectUtils.hasItems(data)) {
                    for (BaseText datum : data) {
                        if (datum.getText().equals(s)) {
                            ToastUtil.showMessage("该价格已存在");
                            return;
                        }
                    }
                }
                // Only whole numbers pass. Input such as "12.5", or a value beyond int range, gets
                // the same toast as an empty field.
                try {
                    Integer.parseInt(s);
                } catch (NumberFormatException e) {
                    ToastUtil.showMessage("请输入价格");
                    return;
                }
                // The new entry is added already selected, and the loop then clears every other
                // selection.
                data.add(new BaseText(s, true, 100));
                for (BaseText datum : data) {
                    datum.setChoose(datum.getText().equals(s));
                }
                // Sorts by numeric value. For example, adding 30 to 0, 10, 20, 40, 50, 100 places
                // it between 20 and 40, where plain string order would have put "100" before "20".
                Collections.sort(data, new Comparator<BaseText>() {
                    @Override
                    public int compare(BaseText o1, BaseText o2) {
                        int a = Integer.parseInt(o1.getText());
                        int b = Integer.parseInt(o2.getText());
                        if (a > b) {
                            return 1;
                        } else if (a < b) {
                            return -1;
                        } else {
                            return 0;
                        }
                    }
                });
                // replaceData redraws the grid from the sorted list.
                priceAdapter.replaceData(data);
                break;
            case R.id.sure_TextView:
                // The first selected entry is used; if none is selected, nothing is sent.
                List<BaseText> data1 = priceAdapter.getData();
                BaseText baseText = null;
                for (BaseText datum : data1) {
                    if (datum.isChoose()) {
                        baseText = datum;
                        break;
                    }
                }
                if (baseText == null) {
                    ToastUtil.showMessage("请选择价格");
                    return;
                }
                // Service id "1" to "7" maps to the codes TW, SP, DH, FR, QC, PAC and TS in that
                // order. Any other value, null included, gives an empty code.
                String inquiryType = "1".equals(inquiryId) ? "TW" :
                        ("2".equals(inquiryId) ? "SP" :
                                ("3".equals(inquiryId) ? "DH" :
                                        ("4".equals(inquiryId) ? "FR" :
                                                ("5".equals(inquiryId) ? "QC" :
                                                        ("6".equals(inquiryId) ? "PAC" : ("7".equals(inquiryId) ? "TS" : ""))
                                                )
                                        )
                                )
                        );
                // The chosen text is either one of the fixed prices or passed the int check when
                // added, so this parse does not throw.
                int price = Integer.parseInt(baseText.getText());
                // The price is multiplied by 1000 in long arithmetic, e.g. 50 is sent as "50000".
                // Using a long means a large int price cannot overflow.
                mPresenter.setServicePrice(MySpManger.getLoginUserInfoModel(mContext).getId(), (price * 1000L) + "", inquiryType);
                break;
        }


    }

    @Override
    public void setServicePriceSuccess() {
        ToastUtil.showMessage("修改成功");
        // This event is what makes ServiceManageActivity reload its list; this screen then closes.
        getRxManager().post("set_service_price_succeed_key", "");
        finish();
    }
}
