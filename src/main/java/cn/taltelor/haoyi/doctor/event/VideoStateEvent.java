/*
 * Pairs a result String with an int message type, both stored unchanged.
 */
package cn.taltelor.haoyi.doctor.event;

//视频状态通知
public class VideoStateEvent {
    public String result;
    public int msgType;

    public VideoStateEvent(String result, int msgType) {
        this.result = result;
        this.msgType = msgType;
    }
}
