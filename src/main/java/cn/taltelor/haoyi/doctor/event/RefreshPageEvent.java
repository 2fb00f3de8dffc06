package cn.taltelor.haoyi.doctor.event;

//页面刷新的通知
public class RefreshPageEvent {

}
