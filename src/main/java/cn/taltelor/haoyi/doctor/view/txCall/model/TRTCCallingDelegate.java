package cn.taltelor.haoyi.doctor.view.txCall.model;

import java.util.List;
import java.util.Map;

/**
 * Receives the events of one call session: the invitation, members joining or leaving, and changes
 * to audio, video and volume. It also reports each way a call can finish: onCallEnd, onReject,
 * onNoResp, onLineBusy, onCallingCancel, onCallingTimeout and onError. An implementation must
 * handle all of these, since the interface gives no defaults.
 */
public interface TRTCCallingDelegate {
    /**
     * 接收到了呼叫请求
     *
     * @param sponsor        邀请者
     * @param userIdList     接收邀请identifierList
     * @param isFromGroup    是否是群聊邀请
     * @param callType       邀请类型
     */
    void onInvited(String sponsor, List<String> userIdList, boolean isFromGroup, int callType);

    /**
     * 有用户加入当前通话
     *
     * @param userId     加入者identifier
     */
    void onUserEnter(String userId);

    /**
     * 有用户离开当前通话
     *
     * @param userId     离开者identifier
     */
    void onUserLeave(String userId);

    /**
     * 用户拒绝了此次通话
     *
     * @param userId     拒绝者identifier
     */
    void onReject(String userId);

    /**
     * 用户无应答
     *
     * @param userId     未应答者ID
     */
    void onNoResp(String userId);

    /**
     * 用戶线路忙
     *
     * @param userId     占线用户id
     */
    void onLineBusy(String userId);

    /**
     * 通话过程中有用户更新视频状态
     *
     * @param userId     用户identifier
     * @param available  是否可用，可用为true，不可用false
     */
    void onUserVideoAvailable(String userId, boolean available);

    /**
     * 通话过程中有用户更新音频状态
     *
     * @param userId     用户identifier
     * @param available  是否可用，可用为true，不可用false
     */
    void onUserAudioAvailable(String userId, boolean available);

    /**
     * 本次通话结束
     */
    void onCallEnd();

    /**
     * 通话错误信息
     *
     * @param code       错误码
     * @param errorInfo  错误信息
     */
    void onError(int code, String errorInfo);

    /**
     * 语音通话过程中，各用户说话的音量大小变化
     *
     * @param volumeMap 音量大小
     */
    void onUserVoiceVolume(Map<String, Integer> volumeMap);

    /**
     * 群组呼叫时的，被邀请者列表更新时抛出此回调
     *
     * @param userIdList 用户id列表
     */
    void onGroupCallInviteeListUpdate(List<String> userIdList);

    /**
     * 主动取消通话
     */
    void onCallingCancel();

    /**
     * 收到邀请超时
     */
    void onCallingTimeout();
}
