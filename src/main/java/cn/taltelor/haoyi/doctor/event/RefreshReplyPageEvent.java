package cn.taltelor.haoyi.doctor.event;

/**
 * 刷新回复列表界面数据
 */
public class RefreshReplyPageEvent {
}
