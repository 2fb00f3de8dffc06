package cn.taltelor.haoyi.doctor.event;

//视频问诊下单成功
public class VideoOrderSuccessEvent {
}
