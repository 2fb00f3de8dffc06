/*
 * Backs the message-center list. It pulls classified message groups for the logged-in staff from
 * the server and sends them to the view or to its empty state, and it marks a classification as
 * read on the server. It also works on the local greenDAO table of consultation messages, either
 * marking every message of an inquiry as read or counting its unread ones. The server callbacks
 * that touch the view return early once it is detached; the local database methods never use the
 * view. setContext must be called before getListForClassifyMsg.
 */
package cn.taltelor.haoyi.doctor.presenter;

import android.content.Context;
import android.text.TextUtils;

import cn.taltelor.haoyi.doctor.common.BaseApiCallback;
import cn.taltelor.haoyi.doctor.common.localctrl.IMCtrl;
import cn.taltelor.haoyi.doctor.common.localctrl.MessageCtrl;
import cn.taltelor.haoyi.doctor.constant.SConstant;
import cn.taltelor.haoyi.doctor.event.HasChangeIMDataStatusEvent;
import cn.taltelor.haoyi.doctor.greendao.gen.ConsultationModelDao;
import cn.taltelor.haoyi.doctor.greendaomanage.GreenDaoManager;
import cn.taltelor.haoyi.doctor.model.im.ConsultationModel;
import cn.taltelor.haoyi.doctor.model.login.LoginStatusModel;
import cn.taltelor.haoyi.doctor.model.message.ClassifyValueBean;
import cn.taltelor.haoyi.doctor.utils.FastJsonUtil;
import cn.taltelor.haoyi.doctor.utils.LogUtil;
import cn.taltelor.haoyi.doctor.utils.MySpManger;
import cn.taltelor.haoyi.doctor.utils.ToastUtil;
import cn.taltelor.haoyi.doctor.view.IView.IMsgCenterListView;

import de.greenrobot.event.EventBus;

import java.util.List;

public class MsgCenterListPresenter implements Presenter<IMsgCenterListView> {
    /**
     * Set by attachView and cleared by detachView; the list callbacks check it before use.
     */
    IMsgCenterListView IView;
    Context mContext;

    public MsgCenterListPresenter() {
    }

    @Override
    public void attachView(IMsgCenterListView view) {
        this.IView = view;
    }

    @Override
    public void detachView() {
        this.IView = null;
    }

    public void setContext(Context mContext) {
        this.mContext = mContext;
    }

    public void getListForClassifyMsg(String startTime, String endTime) {
        // The staff id sent with the request comes from the login info saved through this context.
        LoginStatusModel loginModel = MySpManger.getLoginUserInfoModel(mContext);

        String industryCode = "";
        String staffId = loginModel.getUserId();

        IMCtrl.pullListWithRead(industryCode, staffId, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data) {

                if (IView == null) {
                    return;
                }

                // Only text that parses into at least one item is shown as a list; empty text and
                // an empty parsed list both show the no-message view.
                if (!TextUtils.isEmpty(data)) {
                    List<ClassifyValueBean> classifyMsgList = FastJsonUtil.getListObjects(data, ClassifyValueBean.class);
                    if (classifyMsgList.size() > 0) {
                        IView.getClassifyMsgList(classifyMsgList);
                    } else {
                        IView.setNoMsgView();
                    }
                } else {
                    IView.setNoMsgView();
                }

            }

            @Override
            protected void onAPIFailure(String errorMsg) {

                if (IView == null) {
                    return;
                }

                // On failure the view gets its empty state, and the server message is also toasted
                // for the long duration.
                LogUtil.e("MsgCenterListPresenter--获取分类消息数据----失败！" + errorMsg);
                IView.setNoMsgView();
                ToastUtil.showMessage(errorMsg, SConstant.LongToastTime);

            }
        });
    }

    public void readForClassifyMsg(String classifyCode) {
        // Both outcomes are only logged, and the view is not told.
        MessageCtrl.readForClassifyMsg(classifyCode, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data) {
                LogUtil.e("readForClassifyMsg--将分类消息设置为已读-成功,data = " + data);
            }

            @Override
            protected void onAPIFailure(String errorMsg) {
                LogUtil.e("readForClassifyMsg--将分类消息设置为已读---失败！" + errorMsg);
            }
        });
    }


    /*---------------------------------------------------以下是设置与im进入的标记-----------------------------------------------------------*/

    public void setAllHasRead(final String inquiryRecId) {
        // Loads every local message of this inquiry, whether read or not, and rewrites each with
        // isRead set to true.
        final List<ConsultationModel> localMsglist = queryLocalMsgListBySamenquiryRecId(inquiryRecId);
        if (localMsglist != null && localMsglist.size() > 0) {
            // runInTx wraps all the updates in one database transaction. The sticky event is
            // posted at the end of the runnable, after every row has been updated.
            getConsultationModelDao().getSession().runInTx(new Runnable() {
                @Override
                public void run() {
                    for (int j = 0; j < localMsglist.size(); j++) {
                        ConsultationModel unReadModel = localMsglist.get(j);
                        unReadModel.setIsRead(true);
                        getConsultationModelDao().update(unReadModel);
                    }
                    // Sticky, so a screen that subscribes later still learns that the IM data
                    // status changed.
                    EventBus.getDefault().postSticky(new HasChangeIMDataStatusEvent());
                    LogUtil.e("-----ChatRoomPresenter--- 把该inquiryRecId下的所有消息设置成 -- 已读ok，inquiryRecId = " +
                            inquiryRecId);
                }
            });
        }
    }

    /**
     * Matches on InquiryRecId only, with no read filter; setAllHasRead relies on this to cover
     * every message of the inquiry.
     */
    public List<ConsultationModel> queryLocalMsgListBySamenquiryRecId(String inquiryRecId) {
        List<ConsultationModel> localMsgList = getConsultationModelDao().queryBuilder()
                .where(ConsultationModelDao.Properties.InquiryRecId.eq(inquiryRecId))
                .list();
        return localMsgList;
    }


    /**
     * Counts the unread local messages of one inquiry. For example, three rows for the id with two
     * of them still unread gives 2. A null id makes the helper return null, which gives 0.
     */
    public int getNewLocalUnreadData(String inquiryRecID) {
        List<ConsultationModel> unreadList = queryLocalUnreadMsgByInquiryRecID(inquiryRecID);
        if (unreadList != null) {
            return unreadList.size();
        }
        return 0;
    }

    private List<ConsultationModel> queryLocalUnreadMsgByInquiryRecID(String inquiryRecId) {
        if (inquiryRecId != null) {
            // The two conditions passed to one where call must both hold, so only unread rows of
            // this inquiry are returned.
            List<ConsultationModel> messageList = getConsultationModelDao().queryBuilder()
                    .where(ConsultationModelDao.Properties.InquiryRecId.eq(inquiryRecId),
                    ConsultationModelDao.Properties.IsRead.eq(false))
                    .list();
            return messageList;
        }
        return null;
    }

    private ConsultationModelDao getConsultationModelDao() {
        // Looked up from the GreenDaoManager singleton's session on every call rather than kept in
        // a field.
        return GreenDaoManager.getInstance().getDaoSession().getConsultationModelDao();
    }
}
