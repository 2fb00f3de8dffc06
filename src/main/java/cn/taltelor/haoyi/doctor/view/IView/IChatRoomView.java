/*
 * Contract for the chat-room screen. It extends IBaseProgressView, so the same implementer also
 * shows and hides a loading indicator. Otherwise it receives patient data, message and
 * consultation lists, per-message status updates, do-not-disturb results and end-of-service
 * notices. Every method returns void, so results reach the screen only through these calls.
 */
package cn.taltelor.haoyi.doctor.view.IView;

import cn.taltelor.haoyi.doctor.model.im.ConsultationModel;
import cn.taltelor.haoyi.doctor.model.im.IMMsgBean;
import cn.taltelor.haoyi.doctor.model.im.OpenIMBean;
import cn.taltelor.haoyi.doctor.view.base.IBaseProgressView;

import java.util.List;

public interface IChatRoomView extends IBaseProgressView {

    void setHasPatientDataView(OpenIMBean openIMBean);

    /***
     * 获取到新的消息，会跟新聊天页面上显示
     */
    void setChatMsgs(List<IMMsgBean> msgs);

    void setHasSingleConsultDataView(List<ConsultationModel> consultations,boolean isGetSkip0,boolean dirForTop);

    void setNoPatientInfoView();

    /***
     * 更新 本地数据库中 某一条 数据的发送状态 /localPath/status
     * */
    void toastRefleshLocalSingleItem(String msgId, String localPath, String createTime, String status, String title, String type, boolean isReceive);

    /***
     * 更新 本地数据库中 某一条 数据的发送状态 /localPath/status
     * */
    void toastRefleshLocalSingleItem_videoOrImg(String msgId, String localPath, String createTime, String status, String title, String type, boolean isReceive);

    void updateSendMsgItemData(ConsultationModel consultation);

    /***
     * 开启、关闭 消息免扰 的状态
     * 如果出错，就回退 操作
     * @param status 要改为什么状态
     * @param isSuccess 是否成功
     */
    void hintOpenNodisturb(boolean status, boolean isSuccess);

    /**
     * Despite the get prefix, this returns nothing; sortKey and the direction flag are simply
     * handed to the implementer.
     */
    void getReverse20DataList(String sortKey,boolean isDirForTop);

    /***
     * 服务停止
     * */
    void hintEndInquiry();

    void inviteSuccess();

    void closeLoadingView();

    /***
     * 展示某一条消息 正在转发、或者已转发
     * */
    void setManageStatus(String msgId);

    void setNodataView();
}
