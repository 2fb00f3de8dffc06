package cn.taltelor.haoyi.doctor.event;

//IM会话列表数据状态发生变化
public class HasChangeIMDataStatusEvent {
}
