package cn.taltelor.haoyi.doctor.event;

//通知消息中心刷新列表
public class RefleshMsgcenterListEvent {
}
