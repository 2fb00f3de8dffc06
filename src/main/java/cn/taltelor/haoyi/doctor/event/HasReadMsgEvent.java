package cn.taltelor.haoyi.doctor.event;

/**
 * 消息已读
 */
public class HasReadMsgEvent {
}
