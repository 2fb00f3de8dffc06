package cn.taltelor.haoyi.doctor.event;

//通知号源列表刷新
public class RefleshSourceNumListEvent {
}
