/*
 * Binds patient rows with age, sex, avatar, name and tags. Age is computed from the birthday, and
 * a parse failure leaves it blank. The avatar first loads a gender default and is then replaced by
 * the patient's photo when one exists. Tags fill a TagFlowLayout through a TagAdapter made on each
 * bind, with one inflated TextView per tag, and the layout is hidden when there are none.
 */
package cn.taltelor.haoyi.doctor.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.config.GlideConfig;
import cn.taltelor.haoyi.doctor.constant.SConstant;
import cn.taltelor.haoyi.doctor.model.patient.PatientListModel;
import cn.taltelor.haoyi.doctor.utils.DateUtils;
import cn.taltelor.haoyi.doctor.utils.NetUtils;
import cn.taltelor.haoyi.doctor.utils.StringUtils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class HealthManageAdapter extends BaseQuickAdapter<PatientListModel, BaseViewHolder> {

    public HealthManageAdapter(List<PatientListModel> mDataList) {
        super(R.layout.health_manage_item, mDataList);
    }

    @Override
    protected void convert(BaseViewHolder helper, PatientListModel itemData) {
        if (null != itemData) {
            // Clears the age first, so a recycled row does not keep the previous patient's age
            // when the birthday is empty or fails to parse.
            helper.setText(R.id.tv_age, "");
            if (!StringUtils.isEmptyWithNullStr(itemData.getPatientBirthday())) {
                // A parse failure is caught and logged. tv_age then stays empty.
                try {
                    int age = DateUtils.getAge(DateUtils.getYYYYMMToDate(itemData.getPatientBirthday()));
                    // age is an int, so its text never contains 岁 and the suffix is always added;
                    // for example, 35 becomes 35岁.
                    helper.setText(R.id.tv_age, String.valueOf(age).contains("岁") ? String.valueOf(age) : String.valueOf(age) + "岁");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Only gender 2 is shown as 女 with the girl default; any other value, including 0,
            // gets 男 and the boy default.
            if (2 == itemData.getPatientGender()) {
                helper.setText(R.id.tv_sex, "女");
                Glide.with(mContext).load(R.drawable.defaulthead_girl).apply(GlideConfig.getOptionsWithCircleTransform(mContext)).into((ImageView) helper.getView(R.id.iv_photo));
            } else {
                helper.setText(R.id.tv_sex, "男");
                Glide.with(mContext).load(R.drawable.defaulthead_boy).apply(GlideConfig.getOptionsWithCircleTransform(mContext)).into((ImageView) helper.getView(R.id.iv_photo));
            }
            // 当地址不为空时，即加载地址，否则使用默认头像
            if (!StringUtils.isEmptyWithNullStr(itemData.getPatientPhoto())) {
                Glide.with(mContext).load(NetUtils.Judgeurl(itemData.getPatientPhoto(), SConstant.Internet_HOST)).apply(GlideConfig.getOptionsWithCircleTransform(mContext)).into((ImageView) helper.getView(R.id.iv_photo));
            }
            helper.setText(R.id.tv_name, StringUtils.processNullStr(itemData.getPatientName()));
            // A new TagAdapter is set on each bind, and each tag is inflated from tag_patient_list
            // into its own TextView.
            final TagFlowLayout mFlowLayout = (TagFlowLayout) helper.getView(R.id.tag_fl);
            final List<String> tagList = itemData.getTagList();
            if (tagList != null && tagList.size() > 0) {
                mFlowLayout.setVisibility(View.VISIBLE);
                mFlowLayout.setAdapter(new TagAdapter<String>(tagList) {
                    @Override
                    public View getView(FlowLayout parent, int position, String message) {
                        TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.tag_patient_list,
                                mFlowLayout, false);
                        tv.setText(message);
                        return tv;
                    }
                });
            } else {
                // Hiding the layout when there are no tags keeps a recycled row from showing the
                // previous patient's tags.
                mFlowLayout.setVisibility(View.GONE);
            }
        }
    }
}
