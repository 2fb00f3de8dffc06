package cn.taltelor.haoyi.doctor.event;

//通知首页刷新数据
public class RefleshHomeDataEvent {
}
