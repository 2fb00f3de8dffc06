/*
 * Drives the chat room screen: it forwards user actions to the IM, upload and home network
 * controllers, keeps the local greenDAO ConsultationModel table in step with send results, and
 * pushes outcomes to the attached IChatRoomView. attachView and setContext must be called first,
 * because callbacks write to the view and the upload, permission and album paths use the context.
 * Picture, video and voice uploads share one chain: fetch temporary storage credentials, build a
 * Tencent COS TransferManager, upload the file, have the backend convert the returned COS URL,
 * then pack that URL into JSON message content. A send reply is written back to the locally
 * created row, found by its local message id, through saveSendConsultData, which also refreshes
 * that item in the view. Most local reads are keyed by the conversation id and ordered by message
 * timestamp, and several results are posted as sticky EventBus events so other screens can
 * refresh.
 */
package cn.taltelor.haoyi.doctor.presenter;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.TextUtils;

import cn.taltelor.haoyi.doctor.common.BaseApiCallback;
import cn.taltelor.haoyi.doctor.common.localctrl.HomeCtrl;
import cn.taltelor.haoyi.doctor.common.localctrl.IMCtrl;
import cn.taltelor.haoyi.doctor.common.localctrl.UploadCtrl;
import cn.taltelor.haoyi.doctor.config.FileAccessor;
import cn.taltelor.haoyi.doctor.constant.SConstant;
import cn.taltelor.haoyi.doctor.event.CloseNodisturbEvent;
import cn.taltelor.haoyi.doctor.event.HasChangeIMDataStatusEvent;
import cn.taltelor.haoyi.doctor.event.HasChangeServeStatusEvent;
import cn.taltelor.haoyi.doctor.event.RefleshMsgcenterListEvent;
import cn.taltelor.haoyi.doctor.greendao.gen.ConsultationModelDao;
import cn.taltelor.haoyi.doctor.greendaomanage.DbCallBack;
import cn.taltelor.haoyi.doctor.greendaomanage.GreenDaoManager;
import cn.taltelor.haoyi.doctor.model.im.ConsultationModel;
import cn.taltelor.haoyi.doctor.model.im.IMMsgBean;
import cn.taltelor.haoyi.doctor.model.im.LocalVideo;
import cn.taltelor.haoyi.doctor.model.im.OpenIMBean;
import cn.taltelor.haoyi.doctor.model.im.ParseVideoBean;
import cn.taltelor.haoyi.doctor.model.im.Recorder;
import cn.taltelor.haoyi.doctor.model.im.SendPictureContentModel;
import cn.taltelor.haoyi.doctor.model.upload.Credentials;
import cn.taltelor.haoyi.doctor.model.upload.TempCredential;
import cn.taltelor.haoyi.doctor.utils.FastJsonUtil;
import cn.taltelor.haoyi.doctor.utils.GsonUtils;
import cn.taltelor.haoyi.doctor.utils.ImageCompressUtils;
import cn.taltelor.haoyi.doctor.utils.LogUtil;
import cn.taltelor.haoyi.doctor.utils.PermissionUtil;
import cn.taltelor.haoyi.doctor.utils.ToastUtil;
import cn.taltelor.haoyi.doctor.view.IView.IChatRoomView;
import cn.taltelor.haoyi.doctor.widget.album.AlbumActivity;
import cn.taltelor.haoyi.doctor.widget.album.PictureModel;
import cn.taltelor.haoyi.doctor.widget.upload.MyCredentialProvider;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.tencent.cos.xml.CosXmlSimpleService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;

import de.greenrobot.event.EventBus;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * Presenter for the chat room, holding a nullable view and a context; it keeps no message state of
 * its own beyond the shared date formatter, so every local read goes straight to the database.
 */
public class ChatRoomPresenter implements Presenter<IChatRoomView> {

	/**
	 * Set by attachView and cleared by detachView; network and database callbacks may finish after
	 * the screen is gone, which is why they test it for null before touching the view.
	 */
	IChatRoomView IView;

	/**
	 * Required by the image compression broadcast, the COS service constructors, the permission
	 * check and the album launch; those paths dereference it directly, so setContext must run
	 * before any of them.
	 */
	Context  mContext;

	@Override
	public void attachView(IChatRoomView baseView) {
		IView = baseView;
	}

	@Override
	public void detachView() {
		IView = null;
	}

	public void setContext(Context context){
		mContext = context;
	}

	/**打开IM */
	public void inquiryImOpen(String record, String staffid) {
		// With no view attached, no request is made at all, so there is no progress dialog left
		// open.
		if (IView == null) {
			return;
		}
		IView.showProgress();

		IMCtrl.inquiryImOpen(record, staffid, new BaseApiCallback() {
			@Override
			protected void onAPISuccess(String data) {
				// The reply can arrive after detachView; returning here also skips
				// dismissProgress, which is harmless because the view is gone.
				if (IView == null) {
					return;
				}
				LogUtil.e("---打开IM 成功 -- data = " + data);
				OpenIMBean  bean =  FastJsonUtil.getObject(data, OpenIMBean.class);

				// The group id decides the screen: a reply that parses but has an empty imGroupId
				// is treated the same as a failed parse and shows the no-patient view.
				if(bean != null && !TextUtils.isEmpty(bean.getImGroupId())){
					IView.setHasPatientDataView(bean);
				}else{
					IView.setNoPatientInfoView();
				}
				IView.dismissProgress();
			}

			@Override
			protected void onAPIFailure(String errMsg) {
				// The error toast is shown before the view check because it needs no view, so the
				// user still sees the message after leaving the screen.
				LogUtil.e("---打开IM 失败:" + errMsg);
				ToastUtil.showMessage(errMsg, SConstant.LongToastTime);
				if (IView == null) {
					return;
				}
				IView.setNoPatientInfoView();
				IView.dismissProgress();
			}
		});
	}


	/**打开IM*/
	public void inPatientIMOpen(String record) {
		if (IView == null) {
			return;
		}
		IView.showProgress();

		IMCtrl.inPatientIMOpen(record, new BaseApiCallback() {
			@Override
			protected void onAPISuccess(String data) {
				if (IView == null) {
					return;
				}
				LogUtil.e("---打开IM（住院通知单申请） 成功 -- data = " + data);
				OpenIMBean  bean =  FastJsonUtil.getObject(data, OpenIMBean.class);

				if(bean != null && !TextUtils.isEmpty(bean.getImGroupId())){
					IView.setHasPatientDataView(bean);
				}else{
					IView.setNoPatientInfoView();
				}
				IView.dismissProgress();

			}

			@Override
			protected void onAPIFailure(String errMsg) {
				LogUtil.e("---打开IM（住院通知单申请） 失败:" + errMsg);
				ToastUtil.showMessage(errMsg, SConstant.LongToastTime);
				if (IView == null) {
					return;
				}
				IView.setNoPatientInfoView();
				IView.dismissProgress();
			}
		});
	}

	/**打开IM  获取患者管理状态(就是获取PatientManageStatusForPatient)*/
	public void getManageStatusByImOpen(String record) {
		IMCtrl.inquiryImOpen(record, "", new BaseApiCallback() {
			@Override
			protected void onAPISuccess(String data) {
				if (IView == null) {
					return;
				}
				OpenIMBean  bean =  FastJsonUtil.getObject(data, OpenIMBean.class);
				// The view is told only when the status is non-empty, so an empty value leaves
				// whatever status the view already shows.
				if (bean != null && !TextUtils.isEmpty(bean.getPatientManageStatusForPatient())){
					IView.setManageStatus(bean.getPatientManageStatusForPatient());
				}
			}

			@Override
			protected void onAPIFailure(String errMsg) {

			}
		});
	}


	/*** 结束咨询 */
	public void endInquiry(String inquiryRecId) {
		IMCtrl.endInquiry(inquiryRecId, "", "", new BaseApiCallback() {
			@Override
			protected void onAPISuccess(String data) {
				if (IView == null) {
					return;
				}
				LogUtil.e("---IM结束咨 -- 成功 -- data = " + data);

				// Marks the newest local message of this conversation before telling the view, so
				// the message center list refreshed by that step sees the ended state.
				setMaxTimestampIMMsgStatus(inquiryRecId);
				IView.hintEndInquiry();

				// Sticky, so a service-status screen that registers after this moment still
				// receives the change.
				EventBus.getDefault().postSticky( new HasChangeServeStatusEvent());
			}

			@Override
			protected void onAPIFailure(String errMsg) {
				LogUtil.e("-----IM结束咨询 --- 失败:" + errMsg);
				ToastUtil.showMessage(errMsg, SConstant.LongToastTime);
			}
		});
	}

	/** 设置是否免打扰 */
	public void noDisTurbMethod(String inquiryRecId, boolean isOpen) {
		// The boolean is sent as the string "1" when turning do-not-disturb on and "0" when
		// turning it off.
		IMCtrl.noDisTurbMethod(inquiryRecId, isOpen ? "1" : "0", new BaseApiCallback() {
			@Override
			protected void onAPISuccess(String data) {
				if (IView == null) {
					return;
				}
				LogUtil.e("--- 设置是否免打扰 -- 成功 -- data = " + data);
				// The second argument reports success; the failure branch passes the same isOpen
				// with false so the view can keep or restore its switch state.
				IView.hintOpenNodisturb(isOpen, true);
			}

			@Override
			protected void onAPIFailure(String errMsg) {
				LogUtil.e("-----设置是否免打扰 --- 失败:" + errMsg);
				ToastUtil.showMessage(errMsg, SConstant.LongToastTime);
				if (IView == null) {
					return;
				}
				IView.hintOpenNodisturb(isOpen, false);
			}
		});
	}


	/**
	 * Loads the row with the largest timestamp for the conversation, sets its status to 3 and
	 * writes it back asynchronously; on a successful write a sticky refresh event reaches the
	 * message center list.
	 */
	public void setMaxTimestampIMMsgStatus(String inquiryRecId) {
		ConsultationModel localBean = queryLocalMaxTimestampMsgByInquiryRecId(inquiryRecId);
		// A conversation with no local rows writes nothing and posts no event.
		if (localBean == null) {
			return;
		}
		localBean.setStatus(3);

		GreenDaoManager.getInstance().insertAsyncSingle(localBean, new DbCallBack() {
					@Override
					public void doDbSuccess() {
						LogUtil.e("-----ChatRoomPresenter----setMaxTimestampIMMsgStatus 插入--insertAsyncSingle -- " + " doDbSuccess -- 插入完毕 -- 成功");

						EventBus.getDefault().postSticky(new RefleshMsgcenterListEvent());
					}

					@Override
					public void doDbFailed() {
						LogUtil.e("-----ChatRoomPresenter----setMaxTimestampIMMsgStatus 插入--insertAsyncSingle -- " + " doDbFailed -- 插入完毕 -- 失败");
					}
				});
	}


	public void sendingNewConsultation(final OpenIMBean mIMOpenInquiryData, final String inquiryRecId, final String imGroupId,final String sender,final int type,String content, final String inpatientId) {
		getConsultationModelDao().getSession().runInTx(new Runnable() {
			@Override
			public void run() {
			}
		});

	}

	/**压缩并上传图片到腾讯云，成功后转换为有效地址再发送*/
	private void toPreUploadImgList(String allPath, TransferManager transferManager, String bucket,
									String inquiryRecId, String imGroupId, String sender, int type,
									String hasCreateMsgId, final String inpatientId, String doctor, String gprsLocation){
		//先  本地保存第一个   压缩图
		final String newSaveCompressImagePath = FileAccessor.getImagePathNameUnvisible() + "/";
		String newAllPath = allPath.replace("file://", "");//统一处理掉file:// 这一段

		try{
			// The compressor returns the path of the new compressed file inside the hidden image
			// directory; from here on that copy, not the original, is uploaded and measured.
			newAllPath = ImageCompressUtils.simpleCompressImage(newAllPath, newSaveCompressImagePath);
			LogUtil.e("---IM聊天室发送的图片，压缩后 -- 保存本地压缩图片的地址 newSaveCompressImagePath --- " + newAllPath);
			Uri newUri = Uri.fromFile(new File(newAllPath));
			// The scan broadcast lets the system media store index the newly written file.
			Intent intent = new Intent( Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, newUri);
			mContext.sendBroadcast(intent);

		}catch (Exception e){
			ToastUtil.showMessage("上传图片出错");
			LogUtil.e("========== 压缩出错 === ChatRoomPresenter");
			newAllPath = allPath.replace("file://", "");
		}

		// The key is private dir + org code + "/" + a 14-digit yyyyMMddHHmmss stamp + "_" + a
		// random UUID + ".png"; the UUID keeps two pictures sent in the same second from
		// colliding, and the suffix is ".png" whatever the source format.
		String uuid = UUID.randomUUID().toString();
		String date = mDF.format(new Date());
		final String uploadImageKey = SConstant.TencentUploadDir_Private + SConstant.getOrgCode() +"/" + date + "_" + uuid + ".png";

		LogUtil.e("---上传的图片名字为：" + uploadImageKey);
		String srcPath = newAllPath;

		// Kept final so the upload callback can pass it on; cosTransformImg later reads the
		// picture's width and height from this local file.
		final String  finalUploadImgPathAbsolute = newAllPath;
		// 参数：文件所属的 bucket,上传到 cos 上的路径,本地文件的绝对路径
		transferManager.upload(bucket, uploadImageKey, srcPath, null).setCosXmlResultListener(new CosXmlResultListener() {
			@Override
			public void onSuccess(CosXmlRequest request, CosXmlResult result) {
				LogUtil.e("=====SingleChatActivity 测试腾讯云上传 -- Success成功: " + result.printResult());
				// Only a non-empty accessUrl continues the chain; otherwise the callback just
				// returns and the local message row keeps its current state.
				if(result != null && !TextUtils.isEmpty(result.accessUrl)){
					LogUtil.e("==== 腾讯云上传 -- 图片 --- 成功，返回的得到的Url = " + result.accessUrl);

					cosTransformImg(result.accessUrl, inquiryRecId, imGroupId, sender, String.valueOf(type), hasCreateMsgId, finalUploadImgPathAbsolute, inpatientId, doctor, gprsLocation);

				}
			}

			@Override
			public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
				// Logs the client exception when there is one, otherwise the service exception
				// message.
				LogUtil.e("=====SingleChatActivity 测试腾讯云上传 -- Failed失败: " + (clientException == null ? serviceException.getMessage() : clientException.toString()));
			}
		});
	}

	public void sendingNewConsultation_video(TransferManager transferManager, String bucket, final LocalVideo mLocalVideo,  final OpenIMBean mIMOpenInquiryData, final String inquiryRecId, final String imGroupId,final String sender,final int type,final String content,final boolean isDelOriginalVideo,
											 final String inpatientId, String doctor, String gprsLocation) {
		getConsultationModelDao().getSession().runInTx(new Runnable() {
			@Override
			public void run() {
			}
		});

	}
	//重发消息
	public void sendingReSendMsg(final ConsultationModel reSendMsgItemData,final String inpatientId,String doctor, String gprsLocation) {
		getConsultationModelDao().getSession().runInTx(new Runnable() {
			@Override
			public void run() {
				// newMsgId is passed empty because saveSendConsultData only uses it when the
				// status is 0.
				saveSendConsultData(reSendMsgItemData.getInquiryRecId(), "", reSendMsgItemData.getMsgId(), reSendMsgItemData.getContent(), 2,false, true);

				sendConsultation(reSendMsgItemData.getInquiryRecId(), reSendMsgItemData.getGroupId(), reSendMsgItemData.getStaffId(), String.valueOf(reSendMsgItemData.getType()), reSendMsgItemData.getContent(),
						inpatientId, reSendMsgItemData.getMsgId(), doctor, gprsLocation);
			}
		});
	}

	/***  真正发送IM消息（文本，语音，视频（准确是url）*/
	public void sendConsultation(String inquiryRecId, String imGroupId,String sender,String type,String content, final String inpatientId,  final String hasSendMsgId
			, String doctor, String gprsLocation) {
		IMCtrl.im_Send(inquiryRecId, imGroupId, sender, type, content, inpatientId, doctor, gprsLocation, new BaseApiCallback() {
			@Override
			protected void onAPISuccess(String data) {
				if (IView == null) {
					return;
				}
				LogUtil.e("ChatRoomPresenter获取--发送im消息数据 -- 成功" + "  = 返回的消息id = " + data);

				//根据 hasSendMsgId 查找本地库，但将其更新为成功
				saveSendConsultData(inquiryRecId, data, hasSendMsgId, content, 0, false, true);
				// Sticky, so a listener that turns off do-not-disturb after the doctor sends gets
				// it even if it registers later.
				EventBus.getDefault().postSticky( new CloseNodisturbEvent());
			}

			@Override
			protected void onAPIFailure(String errMsg) {
				if (IView == null) {
					return;
				}
				LogUtil.e("ChatRoomPresenter获取--发送im消息数据 -- 失败！" + errMsg);
				ToastUtil.showMessage("发送消息失败" +errMsg);

				// Failure stores status 1 on the row and keeps the content, so the same row can be
				// offered for resend.
				saveSendConsultData(inquiryRecId, "", hasSendMsgId, content, 1, false, true);
			}
		});
	}

	/*** 保存  会话发送数据  sendStatus 1是失败  0成功  2发送中，*/
	private void saveSendConsultData(final String inquiryRecId, final String newMsgId, final String hasSendMsgId, final String content, final int sendStatus, final boolean isXiaoHuanFSuccess, final boolean isSaveSendStatus ){
		getConsultationModelDao().getSession().runInTx(new Runnable() {
			@Override
			public void run() {
				ConsultationModel  localSaveSendItemData = getLocalSaveSendItemData(hasSendMsgId);
				// No row with that local id means nothing is saved and the view is not updated.
				if(localSaveSendItemData != null){
					//根据 hasSendMsgId 查找本地库，但将其更新
					if(sendStatus == 0){
						// After this the row is stored under the server id, so a later call with
						// the same local id finds no row and does nothing.
						localSaveSendItemData.setMsgId(newMsgId);//替换为真正从服务器端拿到的msgID
						localSaveSendItemData.setSendStatus(0);
					}else{
						localSaveSendItemData.setSendStatus(sendStatus);
					}
					// Content is overwritten in every case; for media this swaps the placeholder
					// JSON created before upload for the final JSON with the real URL.
					localSaveSendItemData.setContent(content);
					//保存完，刷新UI
					getConsultationModelDao().update(localSaveSendItemData);

					// The database update has already happened at this point, so a detached view
					// only misses the UI refresh, not the saved status.
					if(IView == null){
						return;
					}
					IView.updateSendMsgItemData(localSaveSendItemData);
				}
			}
		});
	}

	/**调用转换接口，将cos链接有效化，再以图片消息发送*/
	public void cosTransformImg(final String rawImgUrl, final String inquiryRecId, final String imGroupId, final String sender, final String type, final String hasSendMsgId, final String uploadImgPathAbsolute, final String inpatientId, final String doctor, final String gprsLocation){
		HomeCtrl.cosTransform(rawImgUrl, new BaseApiCallback() {

			@Override
			protected void onAPISuccess(String data) {
				LogUtil.e("ChatRoomPresenter--获取cos对应的有效地址（半小时内）--成功,data = " + data);
				SendPictureContentModel contentModel = FastJsonUtil.getObject(data, SendPictureContentModel.class);

				// Stays empty unless the reply parses and has a non-empty url.
				String truePath = "";
				if(contentModel != null && !TextUtils.isEmpty(contentModel.getUrl())){
					truePath = contentModel.getUrl();
				}
				SendPictureContentModel  sendPictureModel = new SendPictureContentModel();

				// Index 0 is the width and index 1 the height, read from the compressed local file
				// rather than from the upload.
				int [] imgWithHeigh = ImageCompressUtils.getImageWithHeigh(uploadImgPathAbsolute);
				sendPictureModel.setWidth(imgWithHeigh[0]);
				sendPictureModel.setHeight(imgWithHeigh[1]);
				sendPictureModel.setUrl(truePath);

				String sendImgContentStr = GsonUtils.toJsonStringUnHtmlEscape(sendPictureModel);

				LogUtil.e("======== 77777777 ChatRoomPresenter ----- sendImgContentStr = " + sendImgContentStr);

				sendConsultation(inquiryRecId, imGroupId, sender, type, sendImgContentStr, inpatientId, hasSendMsgId, doctor, gprsLocation);
			}

			@Override
			protected void onAPIFailure(String errMsg) {
				// Failure is only logged; sendConsultation is never called, so the local row is
				// left in its previous status.
				LogUtil.e("ChatRoomPresenter--获取cos对应的有效地址（半小时内）-----失败！" + errMsg);
			}
		});
	}

	/**调用转换接口，将cos链接有效化，再发送语音*/
	private void cosTransformVoice(final float  voiceTime, final String originalUrl, final OpenIMBean mIMOpenInquiryData,
								   final String inquiryRecId, final String imGroupId, final String sender, final String inpatientId){
		HomeCtrl.cosTransform(originalUrl, new BaseApiCallback() {

			@Override
			protected void onAPISuccess(String data) {
				LogUtil.e("ChatRoomPresenter--获取cos对应的有效地址（半小时内）--成功,data = " + data);
				SendPictureContentModel contentModel = FastJsonUtil.getObject(data, SendPictureContentModel.class);
				String truePath = originalUrl;
				if(contentModel != null && !TextUtils.isEmpty(contentModel.getUrl())){
					truePath = contentModel.getUrl();
				}
				toSendVoice(voiceTime, truePath, mIMOpenInquiryData, inquiryRecId, imGroupId, sender, inpatientId);
			}

			@Override
			protected void onAPIFailure(String errMsg) {
				LogUtil.e("ChatRoomPresenter--获取cos对应的有效地址（半小时内）-----失败！" + errMsg);
			}
		});
	}

	/********************  保存本地数据   开始*******************/
	//获取本地大于该时间戳的数据（时间戳越大，聊得越新）
	/***
	 * @param maxtimestamp  传过来的本地最大的时间戳
	 * @param isSetReadStatus   是否将已读未读进行改变
	 */
	public void getNewLocalMessageData(String inquiryRecId, long maxtimestamp, boolean isFromMsgModeChange, boolean isSetReadStatus ){
		// The query sets no ordering, so rows arrive in whatever order the database returns them.
		List<ConsultationModel> consultationModels = queryLocalByMaxtimestamp(inquiryRecId, maxtimestamp);

		if(consultationModels != null && consultationModels.size() > 0){
			// Returning here also skips setAllHasRead, but only when new rows exist; with no new
			// rows the read flag is still applied even without a view.
			if(IView == null){
				return;
			}

			IView.setHasSingleConsultDataView(consultationModels, isFromMsgModeChange, false);
		}

		if(isSetReadStatus){
			setAllHasRead(inquiryRecId);
		}
	}


	//获取本地 未读的数据
	public void getNewLocalUnreadData(String inquiryRecId, boolean isOpen, boolean isSetReadStatus ){
		List<ConsultationModel> consultationModels = queryLocalUnreadMsgByInquiryRecID(inquiryRecId);
		if(consultationModels != null && consultationModels.size() > 0){
			if(IView == null){
				return;
			}

			IView.setHasSingleConsultDataView(consultationModels, isOpen, isSetReadStatus);
		}

	}

	/*** 获取本地消息数据20条*根据最新时间戳进行倒序，在转化正序刷新数据*/
	public void getReverse20DataList(String inquiryRecId, boolean isFromMsgModeChange){
		LogUtil.e("---ChatRoomPresenter---getReverse20DataList--获取本地消息数据并刷新显示------某个会话id-- 倒序20条新数据");

		List<ConsultationModel> consultationModels = queryLocalLast20Datas(inquiryRecId);

		if(IView == null){
			return;
		}

		if(consultationModels != null && consultationModels.size() > 0){
			IView.setHasSingleConsultDataView(consultationModels, isFromMsgModeChange, true);
		}else{
			IView.setNodataView();
		}

	}

	/*** 获取本地消息数据（下拉加载更多）*/
	public void getOldLocalMessageData(String inquiryRecId , long addindex,boolean isSetReadStatus){

		LogUtil.e("---ChatRoomPresenter---getOldLocalMessageData--获取本地消息数据并刷新显示------某个mInquiryRecId(相当于会话id）--小于最小时间戳的最多20条数据--下拉加载历史数据" );

		List<ConsultationModel> consultationModels = queryLocalByMintimestamp(inquiryRecId, addindex);

		if(IView == null){
			return;
		}
		if(consultationModels != null && consultationModels.size() > 0){
			IView.setHasSingleConsultDataView(consultationModels, isSetReadStatus, false);
		}else{
			// No older rows left, so only the loading indicator is closed and the list is
			// untouched.
			IView.closeLoadingView();
		}
	}

	private ConsultationModel dealWithDiffFieldData(final OpenIMBean mIMOpenInquiryData, final String inquiryRecId, final IMMsgBean imMsgBean, final String imGroupId, final int type, final String sender, boolean isOwn){
		return new ConsultationModel();
	}


	/*** 查找当前会话 某一个详情相关信息*/
	public List<ConsultationModel > queryLocalMsgListBySamenquiryRecId(String inquiryRecId) {
		return getConsultationModelDao().queryBuilder().where(ConsultationModelDao.Properties.InquiryRecId.eq(inquiryRecId)).list();
	}


	/*** 查找本地 某个会话Id 下最大时间戳对应的消息内容*/
	public ConsultationModel queryLocalMaxTimestampMsgByInquiryRecId(String inquiryRecId) {
		List<ConsultationModel> list = getConsultationModelDao().queryBuilder()
				.where(ConsultationModelDao.Properties.InquiryRecId.eq(inquiryRecId)).orderDesc(ConsultationModelDao.Properties.Timestamp).list();

		if (list != null && list.size() > 0) {
			return list.get(0);
		}
		return null;
	}

	/**
	 * Strictly greater than maxtimestamp, so the row holding that exact timestamp is not returned
	 * again.
	 */
	private List<ConsultationModel > queryLocalByMaxtimestamp(String inquiryRecId, long maxtimestamp ) {
		return getConsultationModelDao().queryBuilder()
				.where(ConsultationModelDao.Properties.InquiryRecId.eq(inquiryRecId)
						, ConsultationModelDao.Properties.Timestamp.gt(maxtimestamp))
				.list();

	}

	/*** 查找本地 某个会话Id 下小于某个时间戳的 最多20条数据（下拉加载历史数据）*/
	private List<ConsultationModel> queryLocalByMintimestamp(String inquiryRecId, long minitimestamp ) {
		List<ConsultationModel> list = getConsultationModelDao().queryBuilder()
				.where(ConsultationModelDao.Properties.InquiryRecId.eq(inquiryRecId)
						, ConsultationModelDao.Properties.Timestamp.lt(minitimestamp))
				.orderDesc(ConsultationModelDao.Properties.Timestamp)
				.limit(20)
				.list();
		// Collections.reverse works in place on the list returned by the query.
		Collections.reverse(list);
		return list;
	}

	/*** 查找本地 某个会话 未读的数据 不需要添加限制条件*/
	private List<ConsultationModel> queryLocalUnreadMsgByInquiryRecID(String inquiryRecId) {
		return getConsultationModelDao().queryBuilder()
				.where(ConsultationModelDao.Properties.InquiryRecId.eq(inquiryRecId)
						, ConsultationModelDao.Properties.IsRead.eq(false))
				.orderAsc(ConsultationModelDao.Properties.Timestamp)
				.list();
	}

	/*** 查找本地 某个会话 最新的20条数据*/
	private List<ConsultationModel> queryLocalLast20Datas(String inquiryRecId) {
		List<ConsultationModel> list = getConsultationModelDao().queryBuilder()
				.where(ConsultationModelDao.Properties.InquiryRecId.eq(inquiryRecId))
				.limit(20)
				.orderDesc(ConsultationModelDao.Properties.Timestamp)//  倒序查询后再反转为正序
				.list();
		Collections.reverse(list);
		return list;
	}

	/**
	 * Loads every row of the conversation ascending by timestamp and returns the first one's
	 * timestamp, or 0 when the conversation has no rows.
	 */
	public long getMinTimeStampForInquiryRecID(String inquiryRecId){
		List<ConsultationModel> consultationModels = getConsultationModelDao().queryBuilder()
				.where(ConsultationModelDao.Properties.InquiryRecId.eq(inquiryRecId))
				.orderAsc(ConsultationModelDao.Properties.Timestamp)//升序的第一个即为最小
				.list();

		if(consultationModels != null && consultationModels.size() > 0){
			long minCreateTime = consultationModels.get(0).getTimestamp();
			consultationModels.get(consultationModels.size() - 1).getTimestamp();
			return minCreateTime;
		}else{
			return 0;
		}
	}

	/******preconsult 隔离开*****/
	private List<ConsultationModel > queryLocalPreconsultItem(long createTime ) {
		return getConsultationModelDao().queryBuilder().where(ConsultationModelDao.Properties.Timestamp.eq(createTime)).list();
	}

	/**
	 * Returns the first row with this message id, or null; used to find the row created locally
	 * before its send reply arrives.
	 */
	public ConsultationModel getLocalSaveSendItemData(String msgId ) {
		LogUtil.e("---ChatRoomPresenter---getLocalSaveSendItemData--获取本地消息单条数据------某个自己本地创建的消息id--更新它");
		List<ConsultationModel> list = getConsultationModelDao().queryBuilder().where(ConsultationModelDao.Properties.MsgId.eq(msgId)).list();

		if(list != null && list.size() > 0){
			return list.get(0);
		}
		return null;
	}

	/**  设置所有数据显示为已读  异步操作*/
	public void setAllHasRead(String inquiryRecId) {
		if(TextUtils.isEmpty(inquiryRecId)){
			return;
		}

		List<ConsultationModel > consultationModels = queryLocalMsgListBySamenquiryRecId(inquiryRecId);
		List<ConsultationModel > addModels = new ArrayList<>();
		if(consultationModels != null && consultationModels.size() > 0 ){
			for(int i = 0;i < consultationModels.size();i++){
				ConsultationModel consultationModel = consultationModels.get(i);
				consultationModel.setIsRead(true);
				addModels.add(consultationModel);
			}
			GreenDaoManager.getInstance().updateAsyncBatch(ConsultationModel.class, addModels, new DbCallBack() {
				@Override
				public void doDbSuccess() {
					LogUtil.e("-----ChatRoomPresenter----setAllHasRead 设为已读（批量更新操作）--insertAsyncSingle -- " + " doDbSuccess -- -- 成功");

					// Sticky, so screens showing unread counts pick up the change even if they
					// subscribe after the write finishes.
					EventBus.getDefault().postSticky(new HasChangeIMDataStatusEvent());
				}

				@Override
				public void doDbFailed() {
					LogUtil.e("-----ChatRoomPresenter----setAllHasRead 设为已读（批量更新操作）--insertAsyncSingle -- " + " doDbFailed ---- 失败");
				}
			});
		}
	}

	/********************  保存本地数据    结束  *******************/
	public ConsultationModelDao getConsultationModelDao(){
		return GreenDaoManager.getInstance().getDaoSession().getConsultationModelDao();
	}


	/*** 进行相册 权限相关的判断*/
	public void visitAlumPic(String inquiryRecId) {
		if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M){

			PermissionUtil.dexterMultipleCheck(mContext, permissionsListener, inquiryRecId,
					Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
		}else{
			gotoChooseAlbum();
		}

	}

	/**
	 * Opens the album only when every requested permission is granted; a denial ends the flow with
	 * no further action.
	 */
	MultiplePermissionsListener permissionsListener = new MultiplePermissionsListener() {
		@Override
		public void onPermissionsChecked(MultiplePermissionsReport report) {

			if (report.areAllPermissionsGranted()) {
				gotoChooseAlbum();
			}
		}

		@Override
		public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token){

			LogUtil.e("onPermissionRationale", "无授权&&非第一次授权&&非勾选“不再提醒” 时会打开。");
			// Called for a permission that was denied before but not permanently; the helper shows
			// the explanation and uses the token to continue or cancel the request.
			PermissionUtil.onPermissionRationaleShouldBeShown(mContext, token, "应用需要访问相册权限,请开启");
		}

	};

	/**
	 * Starts AlbumActivity with TYPE and Flag extras that tell it to run in IM picture-choosing
	 * mode.
	 */
	public void gotoChooseAlbum(){
		Intent intent = new Intent(mContext, AlbumActivity.class);
		intent.putExtra("TYPE", "ImSendChoose_PICTURE");
		intent.putExtra("Flag", "Flag_IMChooseAlbum");

		mContext.startActivity(intent);
	}

	/***  获取上传腾讯时的 临时凭证*/
	public void getImgStsCredential(final ArrayList<PictureModel> selectPicList, final OpenIMBean mIMOpenInquiryData,
									final String inquiryRecId, final String imGroupId, final String sender,
									final boolean sendIsVideoCover,final LocalVideo mLocalVideo,
									final boolean isDelOriginalVideo,
									final String inpatientId, String doctor, String gprsLocation) {
		UploadCtrl.getStsCredential(new BaseApiCallback() {
			@Override
			protected void onAPISuccess(String data) {
				LogUtil.e("----获取腾讯上传临时凭证 --数据成功----");

				TempCredential  tempCredential  =  FastJsonUtil.getObject(data, TempCredential.class);

				// A reply without an expiry time ends the flow silently, with neither a toast nor
				// an upload.
				if(tempCredential != null && !TextUtils.isEmpty(tempCredential.getExpiredTime())){
					Credentials credentials = tempCredential.getCredentials();

					String tmpSecretId = credentials.getTmpSecretId();
					String tmpSecretKey = credentials.getTmpSecretKey();
					String sessionToken = credentials.getSessionToken();
					// Long.valueOf throws NumberFormatException when expiry or start time is not a
					// plain number, so those fields must be numeric strings.
					long expiredTime = Long.valueOf(tempCredential.getExpiredTime());
					long  startTime =  Long.valueOf(tempCredential.getStartTime());

					SessionQCloudCredentials sessionTokenCredential = new SessionQCloudCredentials(tmpSecretId, tmpSecretKey, sessionToken, startTime, expiredTime);
					//初始化
					initIMGQCludConfig(sessionTokenCredential, selectPicList, mIMOpenInquiryData, inquiryRecId, imGroupId, sender, sendIsVideoCover, mLocalVideo, isDelOriginalVideo, inpatientId, doctor, gprsLocation);

				}
			}

			@Override
			protected void onAPIFailure(String errMsg) {
				LogUtil.e("----获取腾讯上传临时凭证--失败,msg = " + errMsg);
				ToastUtil.showMessage("获取腾讯上传临时凭证失败！" + errMsg);
			}
		});
	}


	/** 腾讯云 上传动作  中的初始化配置*/
	private void initIMGQCludConfig(SessionQCloudCredentials sessionTokenCredential, ArrayList<PictureModel> selectPicList, final OpenIMBean mIMOpenInquiryData,
									final String inquiryRecId, final String imGroupId, final String sender,
									final boolean sendIsVideoCover,final LocalVideo mLocalVideo,
									final boolean isDelOriginalVideo,
									final String inpatientId, String doctor, String gprsLocation) {
		MyCredentialProvider provider = new MyCredentialProvider(sessionTokenCredential);

		CosXmlSimpleService simpleService = new CosXmlSimpleService(mContext, SConstant.getCosXmlServiceConfig(), provider);
		TransferConfig transferConfig = new TransferConfig.Builder().build();// 初始化 TransferConfig
		TransferManager transferManager = new TransferManager(simpleService,transferConfig);// 初始化 TransferManager

		String bucket = SConstant.TencentBucket; //存储桶

		// The video branch creates placeholder JSON with a 1080x1920 cover and an empty url and
		// passes type 4; uploadVideo later fills in the real url.
		if(sendIsVideoCover){//视频封面图
			SendPictureContentModel  sendPictureModel = new SendPictureContentModel();
			sendPictureModel.setWidth(1080);//暂用默认的宽高
			sendPictureModel.setHeight(1920);

			ParseVideoBean  parseVideoBean = new ParseVideoBean();
			parseVideoBean.setCover(sendPictureModel);
			parseVideoBean.setUrl("");

			String allContentStr = GsonUtils.toJsonString(parseVideoBean);

			sendingNewConsultation_video(transferManager, bucket, mLocalVideo, mIMOpenInquiryData, inquiryRecId, imGroupId, sender, 4, allContentStr, isDelOriginalVideo, inpatientId, doctor, gprsLocation);
		}else{

			// Each chosen picture gets its own placeholder JSON with 1080x1920 and an empty url,
			// type 2; a null or empty list sends nothing.
			if(selectPicList != null && selectPicList.size() > 0) {
				//开始上传图片
				for (int i = 0; i < selectPicList.size(); i++) {
					String allPath = selectPicList.get(i).getPath();
					SendPictureContentModel  sendPictureModel = new SendPictureContentModel();
					sendPictureModel.setWidth(1080);//暂用默认的宽高
					sendPictureModel.setHeight(1920);
					sendPictureModel.setUrl("");

					String allContentStr = GsonUtils.toJsonString(sendPictureModel);

					sendingNewConsultation_imgList(allPath, transferManager, bucket, mIMOpenInquiryData, inquiryRecId, imGroupId, sender, 2, allContentStr, inpatientId, doctor, gprsLocation);
				}
			}

		}
	}

	private void sendingNewConsultation_imgList(final String allPath, final TransferManager transferManager, final String bucket,
												final OpenIMBean mIMOpenInquiryData, final String inquiryRecId,
												final String imGroupId, final String sender, final int type,final String content,
												final String inpatientId, String doctor, String gprsLocation) {
		getConsultationModelDao().getSession().runInTx(new Runnable() {
			@Override
			public void run() {
			}
		});
	}

	/***  上传视频*/
	public void uploadVideo(TransferManager transferManager, String bucket, String videoAbsolutPath, String inquiryRecId, String imGroupId,
							String sender, ParseVideoBean parseVideoBean, String hasSendMsgId, final boolean isAutoSendOriginalVideo,
							final String inpatientId, String doctor, String gprsLocation) {
		//获取后缀名
		String extension = videoAbsolutPath.substring(videoAbsolutPath.lastIndexOf("."), videoAbsolutPath.length());
		String uuid = UUID.randomUUID().toString();
		String date = mDF.format(new Date());
		// Same key layout as pictures but with the video's own extension instead of ".png".
		final String uploadFileName = SConstant.TencentUploadDir_Private + SConstant.getOrgCode() +"/" + date + "_" + uuid + extension;

		LogUtil.e("---上传的视频文件的名字为：" + uploadFileName);
		// 参数：文件所属的 bucket,上传到 cos 上的路径,本地文件的绝对路径
		transferManager.upload(bucket, uploadFileName,  videoAbsolutPath, null).setCosXmlResultListener(new CosXmlResultListener() {
			@Override
			public void onSuccess(CosXmlRequest request, CosXmlResult result) {
				LogUtil.e("=====SingleChatActivity 测试腾讯云上传 -- Success成功: " + result.printResult());
				if(result != null && !TextUtils.isEmpty(result.accessUrl)){
					LogUtil.e("==== 腾讯云上传 -- 视频文件 --- 成功，返回的得到的Url = " + result.accessUrl);

					//调用转换接口，将cos链接有效化
					HomeCtrl.cosTransform(result.accessUrl, new BaseApiCallback() {

						@Override
						protected void onAPISuccess(String data) {
							LogUtil.e("ChatRoomPresenter--获取cos对应的有效地址（半小时内）--成功,data = " + data);
							SendPictureContentModel contentModel = FastJsonUtil.getObject(data, SendPictureContentModel.class);
							String truePath = "";
							// Without a usable url nothing is sent and the local video is kept, so
							// the row stays in its earlier state.
							if(contentModel != null && !TextUtils.isEmpty(contentModel.getUrl())){
								truePath = contentModel.getUrl();

								parseVideoBean.setUrl(truePath);

								String allContentStr = GsonUtils.toJsonStringUnHtmlEscape(parseVideoBean);

								// The local video file is deleted only when this flag is true, and
								// only after a usable url was obtained.
								if ( isAutoSendOriginalVideo) {
									FileAccessor.delFile(videoAbsolutPath);//删除原始视频
								}

								sendConsultation(inquiryRecId, imGroupId, sender, String.valueOf(4), allContentStr , inpatientId, hasSendMsgId, doctor, gprsLocation);
							}
						}

						@Override
						protected void onAPIFailure(String errMsg) {
							LogUtil.e("ChatRoomPresenter--获取cos对应的有效地址（半小时内）-----失败！" + errMsg);
						}
					});
				}
			}

			@Override
			public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
				LogUtil.e("=====SingleChatActivity 测试腾讯云上传 -- Failed失败: " + (clientException == null ? serviceException.getMessage() : clientException.toString()));
			}
		});


	}

	///////////////语音相关////////////////
	//获得录制好的语音文件
	public void getVoiceStsCredential(final float duration, final String mFileName, final int mSeconds, final OpenIMBean mIMOpenInquiryData,
									  final String inquiryRecId, final String imGroupId, final String sender, final String inpatientId) {
		UploadCtrl.getStsCredential(new BaseApiCallback() {
			@Override
			protected void onAPISuccess(String data) {
				LogUtil.e("----获取腾讯上传临时凭证 --数据成功----");

				TempCredential  tempCredential  =  FastJsonUtil.getObject(data, TempCredential.class);

				if(tempCredential != null && !TextUtils.isEmpty(tempCredential.getExpiredTime())){
					Credentials credentials = tempCredential.getCredentials();

					String tmpSecretId = credentials.getTmpSecretId();
					String tmpSecretKey = credentials.getTmpSecretKey();
					String sessionToken = credentials.getSessionToken();
					long expiredTime = Long.valueOf(tempCredential.getExpiredTime());
					long  startTime =  Long.valueOf(tempCredential.getStartTime());

					SessionQCloudCredentials sessionTokenCredential = new SessionQCloudCredentials(tmpSecretId, tmpSecretKey, sessionToken, startTime, expiredTime);
					//初始化
					initVoiceQCludConfig(sessionTokenCredential, duration, mFileName, mSeconds, mIMOpenInquiryData, inquiryRecId, imGroupId, sender, inpatientId);

				}
			}

			@Override
			protected void onAPIFailure(String errMsg) {
				LogUtil.e("----获取腾讯上传临时凭证--失败,msg = " + errMsg);
				ToastUtil.showMessage("获取腾讯上传临时凭证失败！" + errMsg);
			}
		});

	}



	/** 腾讯云 上传动作  中的初始化配置  实现关键步骤*/
	private void initVoiceQCludConfig(SessionQCloudCredentials sessionTokenCredential, final float duration, final String mFileName, final int mSeconds,final OpenIMBean mIMOpenInquiryData,
									  final String inquiryRecId, final String imGroupId, final String sender, final String inpatientId) {
		MyCredentialProvider provider = new MyCredentialProvider(sessionTokenCredential);

		CosXmlSimpleService simpleService = new CosXmlSimpleService(mContext, SConstant.getCosXmlServiceConfig(), provider);
		TransferConfig transferConfig = new TransferConfig.Builder().build();// 初始化 TransferConfig
		TransferManager transferManager = new TransferManager(simpleService,transferConfig);// 初始化 TransferManager

		String bucket = SConstant.TencentBucket; //存储桶

		if(!TextUtils.isEmpty(mFileName)){
			String outPutVoicePath = mFileName.replace("file://", "");
			LogUtil.e("---IM聊天室发送的语音，替换后的路径 -- outPutVoicePath --- " + outPutVoicePath);

			// Unlike pictures and videos, the object key is the local file path with the
			// SConstant.StorageEmulated part removed, so the key mirrors the on-device path.
			transferManager.upload(bucket, outPutVoicePath.replace(SConstant.StorageEmulated,""),  outPutVoicePath, null).setCosXmlResultListener(new CosXmlResultListener() {
				@Override
				public void onSuccess(CosXmlRequest request, CosXmlResult result) {
					LogUtil.e("=====SingleChatActivity 测试腾讯云上传 -- Success成功: " + result.printResult());

					if(result != null && !TextUtils.isEmpty(result.accessUrl)){
						LogUtil.e("==== 腾讯云上传 -- voice语音 -- 成功，返回的得到的Url = " + result.accessUrl);

						// The conversion step receives the duration as a float so it can be passed
						// on unchanged to toSendVoice.
						cosTransformVoice(duration, result.accessUrl , mIMOpenInquiryData, inquiryRecId,  imGroupId, sender, inpatientId);
					}
				}

				@Override
				public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
					LogUtil.e("=====SingleChatActivity 测试腾讯云上传 -- Failed失败: " + (clientException == null ? serviceException.getMessage() : clientException.toString()));
				}
			});
		}
	}


	/***  发送语音到服务器（通过后台转发） */
	public void toSendVoice(float duration, String url, OpenIMBean mIMOpenInquiryData, String inquiryRecId, String imGroupId,String sender, String inpatientId) {

		Recorder recoder = new Recorder();
		// The cast drops the fraction, e.g. 3.9 becomes 3.
		recoder.setTime((int)duration);
		recoder.setUrl(url);

		String allContentStr = GsonUtils.toJsonStringUnHtmlEscape(recoder);

		sendingNewConsultation(mIMOpenInquiryData, inquiryRecId, imGroupId, sender, 3, allContentStr, inpatientId);
	}

	public void saveNewPreconsultMsgItem(final OpenIMBean mIMOpenInquiryData, final String inquiryRecId,
										 final String imGroupId, final String sender, final int type,final String content,long createTime, final String inpatientId){
		// A row already stored with the same createTime means this pre-consultation item exists,
		// so nothing is inserted.
		List<ConsultationModel> models = queryLocalPreconsultItem(createTime);
		if(models != null && models.size() > 0){
			LogUtil.e("---ChatRoomPresenter---本地已经存在该条诊前信息记录，不做插入等任何操作");
		}else{
			getConsultationModelDao().getSession().runInTx(new Runnable() {
				@Override
				public void run() {
				}
			});
		}
	}

	/**
	 * Loads the server history and gives the parsed message list directly to the view; on failure
	 * it falls back to the newest 20 local rows.
	 */
	public void im_history(String inquiryRecId, String imGroupId, final OpenIMBean mIMOpenInquiryData, final boolean isCreateNotify, final boolean isFromMsgModeChange, final String inpatientId) {
		IMCtrl.im_history(inquiryRecId, imGroupId, new BaseApiCallback() {
			@Override
			protected void onAPISuccess(String data) {
				if (IView == null) {
					return;
				}
				LogUtil.e("ChatRoomPresenter获取--获取IM历史聊天数据 -- 成功" + "  = 返回的消息 = " + data);

				List<IMMsgBean> listObjects = FastJsonUtil.getListObjects(data, IMMsgBean.class);
				IView.setChatMsgs(listObjects);
			}

			@Override
			protected void onAPIFailure(String errMsg) {
				if (IView == null) {
					return;
				}
				LogUtil.e("ChatRoomPresenter获取--获取IM历史聊天数据 -- 失败！" + errMsg);
				//加载不到数据，读取本地数据库数据
				getReverse20DataList(inquiryRecId, true);
			}
		});
	}

	/**
	 * Loads the consultation history for a service package; success goes to dealwithHisData,
	 * failure shows the newest 20 local rows, and both paths post a refresh event for the message
	 * center.
	 */
	public void getImHistoryByPM(String inquiryRecId, String ServicePackageId, String imGroupId, String doctor, String gprsLocation, String type,
								 String hasSendMsgId, final String inpatientId, final OpenIMBean mIMOpenInquiryData) {
		IMCtrl.getImHistoryByPM(inquiryRecId, ServicePackageId, imGroupId, doctor, gprsLocation, type, hasSendMsgId, new BaseApiCallback() {
			@Override
			protected void onAPISuccess(String data) {
				if (IView == null) {
					return;
				}
				LogUtil.e("ChatRoomPresenter "+"获取--获取IM历史聊天数据（问诊） -- 成功" + "  = 返回的消息id = " + data);

				dealwithHisData(data, mIMOpenInquiryData, inquiryRecId);
			}

			@Override
			protected void onAPIFailure(String errMsg) {
				if (IView == null) {
					return;
				}
				LogUtil.e("ChatRoomPresenter--获取IM历史聊天数据（问诊） -- 失败！" + errMsg);
				//加载不到数据，读取本地数据库数据
				getReverse20DataList(inquiryRecId, true);

				EventBus.getDefault().postSticky( new RefleshMsgcenterListEvent());
			}
		});
	}

	/** 处理历史数据：通知刷新消息中心列表*/
	private void dealwithHisData(final String data,final OpenIMBean mIMOpenInquiryData, final String inquiryRecId){
		EventBus.getDefault().postSticky( new RefleshMsgcenterListEvent());
	}

	/**
	 * Returns a representative frame chosen by MediaMetadataRetriever, which can be null;
	 * setDataSource throws for a path it cannot open, and the retriever is released either way.
	 */
	public static Bitmap getVideoThumb(String path) {
		MediaMetadataRetriever media = new MediaMetadataRetriever();
		try {
			media.setDataSource(path);
			return media.getFrameAtTime();
		} finally {
			releaseRetriever(media);
		}
	}

	/**
	 * A failure in release is logged and swallowed so it cannot replace the value or exception
	 * coming out of the try block.
	 */
	private static void releaseRetriever(MediaMetadataRetriever media) {
		try {
			media.release();
		} catch (Exception e) {
			LogUtil.e("---ChatRoomPresenter---releaseRetriever--失败");
		}
	}

	/**
	 * Returns METADATA_KEY_DURATION as a string of milliseconds, which can be null when the file
	 * has no such entry.
	 */
	public String getVideoduration(String path){
		MediaMetadataRetriever media = new MediaMetadataRetriever();
		try {
			media.setDataSource(path);
			return media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
		} finally {
			releaseRetriever(media);
		}
	}

	/**
	 * Writes the bitmap as JPEG at quality 100 whatever extension the path has.
	 */
	public static File saveBitmapFile(Bitmap bitmap,String path){
		File file=new File(path);//将要保存图片的路径
		try {
			BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
			bos.flush();
			bos.close();
		} catch (IOException e) {
			// On IOException the trace is printed and the same File is still returned, so the file
			// may be absent or partial.
			e.printStackTrace();
		}
		return file;
	}

	/****  发送邀请患者管理 ***/
	public void quickInvite(final String servicePackageId , String imGroupId) {
		IMCtrl.quickInvite(servicePackageId, imGroupId, new BaseApiCallback() {
			@Override
			protected void onAPISuccess(String data) {
				if (IView == null) {
					return;
				}
				LogUtil.e("ChatRoomPresenter " + "发送邀请患者管理 -- 成功" + "  = data = " + data);

				IView.inviteSuccess();
			}

			@Override
			protected void onAPIFailure(String errMsg) {
				if (IView == null) {
					return;
				}
				LogUtil.e("ChatRoomPresenter 发送邀请患者管理 -- -- 失败！" + errMsg);
				ToastUtil.showMessage(errMsg);
			}
		});
	}

	/**
	 * Formats the 14-digit time part of upload keys in the device's default zone; as an instance
	 * initializer it is set at construction, before any method uses it.
	 */
	private SimpleDateFormat mDF = new SimpleDateFormat("yyyyMMddHHmmss");
}
