/*
 * Binds finished video-service patients: appointment time, name, gender, age, diagnosis and
 * consultation end time, with taps on tv_lookDetail reported through the adapter's child-click
 * callback.
 */
package cn.taltelor.haoyi.doctor.adapter;

import android.text.TextUtils;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.model.ImageConsulModel;
import cn.taltelor.haoyi.doctor.utils.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 一级列表: 视频我的服务完成患者
 */
public class VideoServiceFinishAdapter extends BaseQuickAdapter<ImageConsulModel, BaseViewHolder> {

    public VideoServiceFinishAdapter(List<ImageConsulModel> data) {
        super(R.layout.video_service_finish_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageConsulModel item) {

        // Keeps the first 11 characters of the reservation date and appends the time directly, so
        // the date must have at least 11 characters. Gender 1 shows 男 and any other value shows 女.
        helper
                .setText(R.id.tv_appTime, item.getReservationDate().substring(0, 11) + item.getReservationTime())//预约时间
                .setText(R.id.tv_name, StringUtils.processNullStr(item.getPatientName()))//患者姓名
                .setText(R.id.tv_sex, 1 == item.getPatientGender() ? "男" : "女")
                .setText(R.id.tv_age, StringUtils.processNullStr(item.getPatientAge()) + "岁")//年龄
                .addOnClickListener(R.id.tv_lookDetail );//查看详情

        String endTime = TextUtils.isEmpty(item.getReceiptEndTime())  ? "" : item.getReceiptEndTime();

        // 问诊信息
        helper.setText(R.id.tv_preInfo, "诊断：" + item.getIllState())
                .setGone(R.id.tv_preInfo, true)//问诊信息
                .setGone(R.id.tv_lookDetail, true)//查看详情
                .setText(R.id.tv_endTime, "问诊时间：" + endTime)//问诊时间----结束时间
                ;

    }
}
