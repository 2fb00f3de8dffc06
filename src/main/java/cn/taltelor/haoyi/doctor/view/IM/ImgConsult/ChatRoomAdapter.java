/*
 * Backs a RecyclerView chat list of IMMsgBean messages. getItemViewType compares each message's
 * sender with the logged-in user id from MySpManger: the user's own messages get type 21 and all
 * others get 11. getViewHolderByViewType then builds the matching holder. onBindViewHolder fills a
 * right-side or left-side text row from the message's JSON body and shows a timestamp on every
 * fifth row. The list reference is shared with the caller through the constructor and setDataList.
 * setPlayVoice and setVoiceView run a voice animation and reset it when playback ends, and
 * cosTransform resolves a picture address through HomeCtrl, loads it with Glide and reports the
 * changed item through ItemClickInterface.
 */
package cn.taltelor.haoyi.doctor.view.IM.ImgConsult;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.common.BaseApiCallback;
import cn.taltelor.haoyi.doctor.common.localctrl.HomeCtrl;
import cn.taltelor.haoyi.doctor.config.GlideConfig;
import cn.taltelor.haoyi.doctor.model.im.ConsultationModel;
import cn.taltelor.haoyi.doctor.model.im.IMMsgBean;
import cn.taltelor.haoyi.doctor.model.im.SendPictureContentModel;
import cn.taltelor.haoyi.doctor.utils.FastJsonUtil;
import cn.taltelor.haoyi.doctor.utils.GsonUtils;
import cn.taltelor.haoyi.doctor.utils.LogUtil;
import cn.taltelor.haoyi.doctor.utils.MyGlideUrl;
import cn.taltelor.haoyi.doctor.utils.MySpManger;
import cn.taltelor.haoyi.doctor.utils.ScreenUtils;
import cn.taltelor.haoyi.doctor.utils.StringUtils;
import cn.taltelor.haoyi.doctor.widget.IM.MediaManager;

import com.bumptech.glide.Glide;
import com.rockerhieu.emojicon.EmojiconTextView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatRoomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for inflation and for the login lookup on every view-type and bind call. cosTransform
     * casts it to Activity, so an Activity context is required on that path.
     */
    private Context mContext;
    /**
     * Held by reference, not copied, so changes the owner makes show only after a notify call. It
     * may be null, which getItemCount reports as zero rows.
     */
    private List<IMMsgBean> mDataList;
    private final LayoutInflater mLayoutInflater;
    private ItemClickInterface mItemClickListener;

    //声音的最大最小长度
    private int mMaxLength_voice = ScreenUtils.dip2px(200);
    /**
     * Both voice lengths are pixel values, converted from 200 dp and 60 dp when the adapter is
     * created.
     */
    private int mMinLength_voice = ScreenUtils.dip2px(60);

    /**
     * 是否是第一次点击
     */
    private boolean isFirstClick = true;

    /*
    更新条目时回调使用的资源id
     */
    private int mUpdateItemResId = 9999;

    /*
    刷新列表
     */
    public void resetClickVoice() {
        for (int i = 0; i < mDataList.size(); i++) {

        }
        // Forces every row to rebind from the current mDataList.
        notifyDataSetChanged();
    }


    /**
     * Swaps only the list reference. The adapter does not refresh itself, so the caller must
     * follow with notifyDataSetChanged or resetClickVoice for the rows to redraw.
     */
    public void setDataList(List<IMMsgBean> dataList) {
        this.mDataList = dataList;
    }

    /**
     * Implemented by the owner. In this class it is called only from cosTransform, with index -1
     * and mUpdateItemResId as the resource id, to hand back an item whose content was rewritten.
     */
    public interface ItemClickInterface {
        /**
         * 当前点击的视图
         *
         * @param data             当前点击的数据
         * @param index            数据索引
         * @param resourceId       资源id
         **/

        void onItemClick(ConsultationModel data, int index, int resourceId);
    }

    /**
     * Real items yield only two view types, 21 and 11. The base value passed in is the fallback
     * for an empty list or a null item; RecyclerView.Adapter's default is 0, which
     * getViewHolderByViewType sends to the default left text holder.
     */
    @Override
    public int getItemViewType(int position) {
        return MyGetItemViewType(position, super.getItemViewType(position));
    }

    private int MyGetItemViewType(int position, int itemViewType) {
        // Guards an empty or null list so the position lookup below never runs on it, returning
        // the caller's base type instead.
        if (mDataList == null || mDataList.size() <= 0) {
            return itemViewType;
        }

        IMMsgBean data = mDataList.get(position);
        if (data == null) {
            return itemViewType;
        }

        //自己发送的消息显示在右侧
        if (MySpManger.getLoginUserInfoModel(mContext).getUserId().equals(data.getFromAccid())) {
            // onBindViewHolder uses this same sender test, which keeps its holder cast consistent
            // with the type chosen here. A message whose sender is null falls through to 11,
            // because equals(null) is false.
            return 21;
        }
        return 11;
    }

    /**
     * Creates the inflater once from the given context. The list and listener are stored as given;
     * a null list is tolerated by the guards, and cosTransform checks the listener before using
     * it.
     */
    public ChatRoomAdapter(Context mContext, List<IMMsgBean> mDataList, ItemClickInterface mItemClickListener) {
        this.mContext = mContext;
        this.mDataList = mDataList;
        this.mItemClickListener = mItemClickListener;
        mLayoutInflater = LayoutInflater.from(mContext);
    }


    /**
     * Delegates to getViewHolderByViewType. Inflation there does not attach to viewGroup, which
     * only supplies layout parameters.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return getViewHolderByViewType(viewType, viewGroup);
    }

    /**
     * Fills a row in one of two branches, chosen by the same sender test as getItemViewType:
     * right-side text holders for the user's own messages, left-side text holders for everyone
     * else.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // An empty list or a null item binds nothing, so the recycled holder keeps whatever it
        // showed before.
        if (mDataList == null || mDataList.size() <= 0) {
            return;
        }
        IMMsgBean intelliCityInquiryInfo = mDataList.get(position);
        if (intelliCityInquiryInfo == null) {
            return;
        }

        // Whether the time shows depends on row position, not on the message: rows 0, 5, 10 and so
        // on show it. For position 7, 7 % 5 is 2, so the time view is hidden. A shown row whose
        // time fails the isEmptyWithNullStr check or has one character keeps timeStr empty, so the
        // view is visible but blank.
        String timeStr = "";
        boolean isShowTimeStr = false;
        if (position % 5 == 0) {//每5条显示一次时间
            isShowTimeStr = true;
            if (!StringUtils.isEmptyWithNullStr(intelliCityInquiryInfo.getTime()) && intelliCityInquiryInfo.getTime().length() > 1) {
                timeStr = intelliCityInquiryInfo.getTime();
            }
        }
        //自己发送的消息
        if (MySpManger.getLoginUserInfoModel(mContext).getUserId().equals(intelliCityInquiryInfo.getFromAccid())) {
            // The cast holds because getItemViewType returned 21 for the same test, and type 21
            // builds a ChatRightTextHolder.
            ChatRightTextHolder rightholder = (ChatRightTextHolder) holder;
            String msgBodyStr = intelliCityInquiryInfo.getBody();
            // The progress bar is hidden and the text cleared first, so a recycled holder does not
            // keep the previous row's text when parsing fails below.
            rightholder.progress_right.setVisibility(View.GONE);
            rightholder.content_right.setText("");

            try {
                // The body must be a JSON object with a "msg" key. If it is missing, or the body
                // does not parse, the exception is only printed and the text stays empty. The
                // same happens when "msg" is empty.
                JSONObject jsonObject = new JSONObject(msgBodyStr);
                String msg = jsonObject.getString("msg");
                if (!TextUtils.isEmpty(msg)) {
                    rightholder.content_right.setText(msg);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            //时间
            if (isShowTimeStr) {
                // The time view is switched on or off at every bind, because a recycled holder may
                // come from a row with the opposite setting.
                rightholder.time_right.setVisibility(View.VISIBLE);
                rightholder.time_right.setText(timeStr);
            } else {
                rightholder.time_right.setVisibility(View.GONE);
            }

            //其他角色发起的消息
        } else {
            // For the types getItemViewType returns, anything that is not 21 was built as a left
            // text holder (type 11, or the default case), so this cast holds.
            ChatLeftTextHolder holder1 = (ChatLeftTextHolder) holder;
            String msgBodyStr = intelliCityInquiryInfo.getBody();
            // Cleared before parsing for the same recycling reason as in the right-side branch.
            holder1.content_left.setText("");

            try {
                JSONObject jsonObject = new JSONObject(msgBodyStr);


                String msg = jsonObject.getString("msg");
                if (!TextUtils.isEmpty(msg)) {
                    holder1.content_left.setText(msg);
                }

                // msgBody is read after the text has been set, so a body without msgBody still
                // shows its msg. The exception thrown here is caught below and only printed.
                String content = jsonObject.getString("msgBody");
                JSONObject object2 = new JSONObject(content);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            //时间
            if (isShowTimeStr) {
                holder1.time_left.setVisibility(View.VISIBLE);
                holder1.time_left.setText(timeStr);
            } else {
                holder1.time_left.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A null list counts as zero rows, matching the guards in onBindViewHolder and
     * MyGetItemViewType.
     */
    @Override
    public int getItemCount() {
        return mDataList != null ? mDataList.size() : 0;
    }


    /**
     * view ItemViewType
     */
    private RecyclerView.ViewHolder getViewHolderByViewType(int viewType, ViewGroup viewGroup) {
        // Every layout below is inflated on each call, whatever viewType is asked for. Only the
        // one matching viewType is wrapped in the returned holder; the others are not used
        // further.
        RecyclerView.ViewHolder viewHolder = null;
        View view = mLayoutInflater.inflate(R.layout.item_chatmsg_left_text, viewGroup, false);
        View view_leftImg = mLayoutInflater.inflate(R.layout.item_chatmsg_left_image, viewGroup, false);
        View view_leftVoice = mLayoutInflater.inflate(R.layout.item_chatmsg_left_voice, viewGroup, false);
        View view_leftVideo = mLayoutInflater.inflate(R.layout.item_chatmsg_left_video, viewGroup, false);
        View view_leftMenzhen = mLayoutInflater.inflate(R.layout.item_chatmsg_left_menzhen, viewGroup, false);
        View view_leftContiuation = mLayoutInflater.inflate(R.layout.item_chatmsg_left_continuation, viewGroup, false);
        View view_leftVideoCall = mLayoutInflater.inflate(R.layout.item_chatmsg_left_call_video, viewGroup, false);
        View view_leftInhospitaldoc = mLayoutInflater.inflate(R.layout.item_chat_left_inhospitaldoc, viewGroup, false);


        View view_rightText = mLayoutInflater.inflate(R.layout.item_chat_msg_right_text, viewGroup, false);
        View view_rightImg = mLayoutInflater.inflate(R.layout.item_chat_msg_right_image, viewGroup, false);
        View view_rightVoice = mLayoutInflater.inflate(R.layout.item_chat_msg_right_voice, viewGroup, false);
        View view_rightVideo = mLayoutInflater.inflate(R.layout.item_chat_msg_right_video, viewGroup, false);
        View view_rightEduDoc = mLayoutInflater.inflate(R.layout.item_chat_msg_right_edudoc, viewGroup, false);
        View view_rightAskADoc = mLayoutInflater.inflate(R.layout.item_chat_msg_right_askdoc, viewGroup, false);
        View view_rightInhospitaldoc = mLayoutInflater.inflate(R.layout.item_chat_right_inhospital, viewGroup, false);
        View view_rightVideoCall = mLayoutInflater.inflate(R.layout.item_chat_msg_right_call_video, viewGroup, false);

        View view_endinquiry = mLayoutInflater.inflate(R.layout.item_chatcenter_endinquiryflag, viewGroup, false);
        View view_unanswer = mLayoutInflater.inflate(R.layout.item_chatcenter_un_answer, viewGroup, false);



        // Cases under the left banner build left-side or center rows, and cases under the right
        // banner build right-side rows, though getItemViewType returns only 11 and 21 for real
        // items. Several types share a holder class: 100 and 110 both get the end-inquiry holder,
        // 131 uses that same class with the un-answer layout, and 116 and 216 reuse the text
        // holders with the video-call layouts.
        switch (viewType) {
            /***************left******************/
            //文本消息
            case 11:
                viewHolder = new ChatLeftTextHolder(view);
                break;
            //图片消息
            case 12:
                viewHolder = new ChatLeftImageHolder(view_leftImg);
                break;
            //语音消息
            case 13:
                viewHolder = new ChatLeftVoiceHolder(view_leftVoice);
                break;
            //视频消息
            case 14:
                viewHolder = new ChatLeftVideoHolder(view_leftVideo);
                break;
            // 门诊信息
            case 16:
                viewHolder = new ChatLeftMenzhenHolder(view_leftMenzhen);
                break;
            // 续方消息
            case 19:
                viewHolder = new ChatLeftContinuationHolder(view_leftContiuation);
                break;
            // 结束问诊消息
            case 100:
            case 110:
                viewHolder = new ChatCenterEndInquiryHolder(view_endinquiry);
                break;
            //左侧 视频通话消息
            case 116:
                viewHolder = new ChatLeftTextHolder(view_leftVideoCall);
                break;
            //左侧入院提醒消息
            case 122:
                viewHolder = new ChatLeftInhospitalHolder(view_leftInhospitaldoc);
                break;
            //未应答 和 通话状态 消息
            case 131:
                viewHolder = new ChatCenterEndInquiryHolder(view_unanswer);
                break;




            /***************right******************/
            //文本消息
            case 21:
                viewHolder = new ChatRightTextHolder(view_rightText);
                break;
            //图片消息
            case 22:
                viewHolder = new ChatRightImageHolder(view_rightImg);
                break;
            //语音消息
            case 23:
                viewHolder = new ChatRightVoiceHolder(view_rightVoice);
                break;
            //视频消息
            case 24:
                viewHolder = new ChatRightVideoHolder(view_rightVideo);
                break;
            //宣教消息
            case 25:
                viewHolder = new ChatRightEdudocHolder(view_rightEduDoc);
                break;
            //提问消息
            case 26:
                viewHolder = new ChatRightASQDdocHolder(view_rightAskADoc);
                break;

            //右侧 视频通话消息
            case 216:
                viewHolder = new ChatRightTextHolder(view_rightVideoCall);
                break;
            //右侧 入院通知消息
            case 222:
                viewHolder = new ChatRightInhospitaldocHolder(view_rightInhospitaldoc);
                break;
            // Any unlisted type, including the base type 0 returned for an empty list or a null
            // item, falls back to the left text layout.
            default:
                viewHolder = new ChatLeftTextHolder(view);
                break;
        }
        return viewHolder;
    }

    //门诊信息
    public class ChatLeftMenzhenHolder extends RecyclerView.ViewHolder {
        /**
         * Holder built for view type 16. Its child views are looked up once here, so later binding
         * does not search the view tree again.
         */
        TextView time_left, tv_title, tv_time, tv_Content;
        ImageView imghead_left;
        View lay_menzhenContent;
        RecyclerView recyclerview_img;

        ChatLeftMenzhenHolder(View itemView) {
            super(itemView);
            lay_menzhenContent = itemView.findViewById(R.id.lay_menzhenContent);
            time_left = (TextView) itemView.findViewById(R.id.time_left);
            imghead_left = (ImageView) itemView.findViewById(R.id.imghead_left);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_Content = (TextView) itemView.findViewById(R.id.tv_Content);
            recyclerview_img = (RecyclerView) itemView.findViewById(R.id.recyclerview_img);
        }
    }

    //续方消息
    public class ChatLeftContinuationHolder extends RecyclerView.ViewHolder {
        /**
         * Holder for view type 19. Like the other holders, it caches its child views once when it
         * is created.
         */
        TextView tv_diagnose, time_left, tv_time, tv_Content;
        ImageView imghead_left;
        View lay_continuation;

        ChatLeftContinuationHolder(View itemView) {
            super(itemView);
            lay_continuation = itemView.findViewById(R.id.lay_continuation);
            tv_diagnose = (TextView) itemView.findViewById(R.id.tv_diagnose);
            time_left = (TextView) itemView.findViewById(R.id.time_left);
            imghead_left = (ImageView) itemView.findViewById(R.id.imghead_left);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_Content = (TextView) itemView.findViewById(R.id.tv_Content);
        }
    }


    //左侧 文本消息
    public class ChatLeftTextHolder extends RecyclerView.ViewHolder {

        /**
         * Used for type 11, the default case and type 116. onBindViewHolder writes content_left
         * and time_left; the other views are only looked up here.
         */
        View lay_chatleft;
        TextView time_left, tv_otherSideName;
        EmojiconTextView content_left;
        ImageView imghead_left;

        ChatLeftTextHolder(View itemView) {
            super(itemView);
            lay_chatleft = itemView.findViewById(R.id.lay_chatleft);
            time_left = (TextView) itemView.findViewById(R.id.time_left);
            content_left = (EmojiconTextView) itemView.findViewById(R.id.content_left);
            imghead_left = (ImageView) itemView.findViewById(R.id.imghead_left);
            tv_otherSideName = (TextView) itemView.findViewById(R.id.tv_otherSideName);
        }
    }

    //左侧图片消息
    public class ChatLeftImageHolder extends RecyclerView.ViewHolder {

        /**
         * Holder for type 12. It finds its image under the id img_content, while the right-side
         * image holder uses image_content.
         */
        View lay_chatleft;
        ImageView image_content;
        TextView time_left;
        TextView tv_otherSideName;
        ImageView imghead_left;


        ChatLeftImageHolder(View itemView) {
            super(itemView);
            lay_chatleft = itemView.findViewById(R.id.lay_chatleft);
            image_content = (ImageView) itemView.findViewById(R.id.img_content);
            time_left = (TextView) itemView.findViewById(R.id.time_left);
            tv_otherSideName = (TextView) itemView.findViewById(R.id.tv_otherSideName);
            imghead_left = (ImageView) itemView.findViewById(R.id.imghead_left);
        }
    }

    //左侧语音消息
    public class ChatLeftVoiceHolder extends RecyclerView.ViewHolder {
        /**
         * Holder for type 13. view_voiceGif is a plain View because setVoiceView works on its
         * background, which any View has.
         */
        TextView time_left, tv_voiceContent, tv_voiceTime, tv_otherSideName;
        ImageView imghead_left;
        View view_voiceGif;

        ChatLeftVoiceHolder(View itemView) {
            super(itemView);
            time_left = (TextView) itemView.findViewById(R.id.time_left);
            tv_voiceContent = (TextView) itemView.findViewById(R.id.tv_voiceContent);
            tv_voiceTime = (TextView) itemView.findViewById(R.id.tv_voiceTime);
            tv_otherSideName = (TextView) itemView.findViewById(R.id.tv_otherSideName);
            imghead_left = (ImageView) itemView.findViewById(R.id.imghead_left);
            view_voiceGif = itemView.findViewById(R.id.view_voiceGif);
        }
    }

    //左侧视频消息
    public class ChatLeftVideoHolder extends RecyclerView.ViewHolder {

        /**
         * Holder for type 14, using the same view ids as the left image holder.
         */
        View lay_chatleft;
        ImageView image_content;
        TextView time_left, tv_otherSideName;
        ImageView imghead_left;

        ChatLeftVideoHolder(View itemView) {
            super(itemView);
            lay_chatleft = itemView.findViewById(R.id.lay_chatleft);
            image_content = (ImageView) itemView.findViewById(R.id.img_content);
            time_left = (TextView) itemView.findViewById(R.id.time_left);
            tv_otherSideName = (TextView) itemView.findViewById(R.id.tv_otherSideName);
            imghead_left = (ImageView) itemView.findViewById(R.id.imghead_left);
        }
    }

    //左侧入院通知消息
    public class ChatLeftInhospitalHolder extends RecyclerView.ViewHolder {
        /**
         * Holder for type 122.
         */
        TextView time_left, tv_subject, sumary;
        ImageView imghead_left;
        View lay_inhospitalView;

        ChatLeftInhospitalHolder(View itemView) {
            super(itemView);
            lay_inhospitalView = itemView.findViewById(R.id.lay_inhospitalView);
            time_left = (TextView) itemView.findViewById(R.id.time_left);
            tv_subject = (TextView) itemView.findViewById(R.id.tv_subject);
            sumary = (TextView) itemView.findViewById(R.id.sumary);
            imghead_left = (ImageView) itemView.findViewById(R.id.imghead_left);
        }
    }

    //中间提示 结束问诊、未应答和通话状态消息
    public class ChatCenterEndInquiryHolder extends RecyclerView.ViewHolder {

        /**
         * Shared by types 100, 110 and 131, so both the end-inquiry and un-answer layouts must
         * contain these ids for the fields to be non-null, since findViewById returns null for an
         * id it cannot find.
         */
        View lay_chatCenter;
        TextView tv_time,tv_content;

        ChatCenterEndInquiryHolder(View itemView) {
            super(itemView);
            lay_chatCenter = itemView.findViewById(R.id.lay_chatCenter);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
        }
    }


    //-------------------------right-------------

    //右侧 文本
    public class ChatRightTextHolder extends RecyclerView.ViewHolder {

        /**
         * Built for types 21 and 216. onBindViewHolder hides progress_right and sets content_right
         * and time_right; resend_right is only looked up.
         */
        View lay_chatRight;
        TextView time_right;
        EmojiconTextView content_right;
        ImageView resend_right;
        ProgressBar progress_right;

        ChatRightTextHolder(View itemView) {
            super(itemView);
            lay_chatRight = itemView.findViewById(R.id.lay_chatRight);
            time_right = (TextView) itemView.findViewById(R.id.time_right);
            content_right = (EmojiconTextView) itemView.findViewById(R.id.content_right);
            resend_right = (ImageView) itemView.findViewById(R.id.resend_right);
            progress_right = (ProgressBar) itemView.findViewById(R.id.progress_right);
        }
    }

    //右侧图片消息
    public class ChatRightImageHolder extends RecyclerView.ViewHolder {


        /**
         * Holder for type 22.
         */
        View lay_chatRight;
        TextView time_right;
        ImageView image_content;
        ImageView resend_right;
        ProgressBar progress_right;

        ChatRightImageHolder(View itemView) {
            super(itemView);
            lay_chatRight = itemView.findViewById(R.id.lay_chatRight);
            time_right = (TextView) itemView.findViewById(R.id.time_right);
            image_content = (ImageView) itemView.findViewById(R.id.image_content);
            resend_right = (ImageView) itemView.findViewById(R.id.resend_right);
            progress_right = (ProgressBar) itemView.findViewById(R.id.progress_right);
        }
    }

    //右侧语音消息
    public class ChatRightVoiceHolder extends RecyclerView.ViewHolder {

        /**
         * Holder for type 23. setVoiceView gives voice views the right-side idle frame when its
         * type argument is 1.
         */
        TextView time_right;
        View view_voiceGif;
        TextView tv_voiceContent;
        TextView tv_voiceTime;
        ImageView resend_right;
        ProgressBar progress_right;

        ChatRightVoiceHolder(View itemView) {
            super(itemView);
            time_right = (TextView) itemView.findViewById(R.id.time_right);
            view_voiceGif = itemView.findViewById(R.id.view_voiceGif);
            tv_voiceContent = (TextView) itemView.findViewById(R.id.tv_voiceContent);
            tv_voiceTime = (TextView) itemView.findViewById(R.id.tv_voiceTime);
            resend_right = (ImageView) itemView.findViewById(R.id.resend_right);
            progress_right = (ProgressBar) itemView.findViewById(R.id.progress_right);
        }
    }

    //右侧视频消息
    public class ChatRightVideoHolder extends RecyclerView.ViewHolder {


        /**
         * Holder for type 24.
         */
        View lay_chatRight;
        TextView time_right;
        ImageView image_content;
        ImageView resend_right;
        ProgressBar progress_right;

        ChatRightVideoHolder(View itemView) {
            super(itemView);
            lay_chatRight = itemView.findViewById(R.id.lay_chatRight);
            time_right = (TextView) itemView.findViewById(R.id.time_right);
            image_content = (ImageView) itemView.findViewById(R.id.image_content);
            resend_right = (ImageView) itemView.findViewById(R.id.resend_right);
            progress_right = (ProgressBar) itemView.findViewById(R.id.progress_right);
        }
    }

    //右侧宣教消息
    public class ChatRightEdudocHolder extends RecyclerView.ViewHolder {
        /**
         * Holder for type 25.
         */
        TextView time_right, tv_eduContent, tv_content;
        ImageView resend_right;
        ProgressBar progress_right;
        View lay_xuanjiaoContent;

        ChatRightEdudocHolder(View itemView) {
            super(itemView);
            lay_xuanjiaoContent = itemView.findViewById(R.id.lay_xuanjiaoContent);
            time_right = (TextView) itemView.findViewById(R.id.time_right);
            tv_eduContent = (TextView) itemView.findViewById(R.id.tv_eduContent);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            resend_right = (ImageView) itemView.findViewById(R.id.resend_right);
            progress_right = (ProgressBar) itemView.findViewById(R.id.progress_right);
        }
    }

    //右侧提问消息
    public class ChatRightASQDdocHolder extends RecyclerView.ViewHolder {
        /**
         * Holder for type 26. It uses the same ids as the type-25 holder, including
         * lay_xuanjiaoContent.
         */
        TextView time_right, tv_eduContent, tv_content;
        ImageView resend_right;
        ProgressBar progress_right;
        View lay_xuanjiaoContent;

        ChatRightASQDdocHolder(View itemView) {
            super(itemView);
            lay_xuanjiaoContent = itemView.findViewById(R.id.lay_xuanjiaoContent);
            time_right = (TextView) itemView.findViewById(R.id.time_right);
            tv_eduContent = (TextView) itemView.findViewById(R.id.tv_eduContent);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            resend_right = (ImageView) itemView.findViewById(R.id.resend_right);
            progress_right = (ProgressBar) itemView.findViewById(R.id.progress_right);
        }
    }

    //右侧入院通知消息
    public class ChatRightInhospitaldocHolder extends RecyclerView.ViewHolder {
        /**
         * Holder for type 222.
         */
        TextView time_right, tv_eduContent, tv_content;
        ImageView resend_right;
        ProgressBar progress_right;
        View lay_inhospitalView;

        ChatRightInhospitaldocHolder(View itemView) {
            super(itemView);
            lay_inhospitalView = itemView.findViewById(R.id.lay_inhospitalView);
            time_right = (TextView) itemView.findViewById(R.id.time_right);
            tv_eduContent = (TextView) itemView.findViewById(R.id.tv_eduContent);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            resend_right = (ImageView) itemView.findViewById(R.id.resend_right);
            progress_right = (ProgressBar) itemView.findViewById(R.id.progress_right);
        }
    }

    /*
    播放语音
     */
    private void setPlayVoice(String content, final View view_voiceGif, ConsultationModel data, int position, int type) {
        // Starts playback of content through MediaManager and restores the idle voice view in
        // either of two cases: the completion listener fires when the sound finishes, or playSound
        // reports false and the reset happens at once.
        boolean isSucess = MediaManager.playSound(content, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                LogUtil.e("-- 音乐播放完毕 --");
                setVoiceView(view_voiceGif, data, position, type);
            }
        });

        if (!isSucess) {
            LogUtil.e("-- 音乐播放错误，完毕 --");
            setVoiceView(view_voiceGif, data, position, type);
        }
    }


    /**
     * Stops the frame animation and shows the static frame for the side given by type (1 means
     * right, any other value means left). It then clears the item's selected flag and rebinds
     * every row.
     */
    private void setVoiceView(final View view_voiceGif, ConsultationModel data, int position, int type) {
        // The background may be null or not an AnimationDrawable. The null case is checked, and a
        // failed cast is swallowed, so the static frame below is still set.
        try {
            AnimationDrawable voiceAnimation = (AnimationDrawable) view_voiceGif.getBackground();
            if (voiceAnimation != null) voiceAnimation.stop();
        } catch (Exception e) {

        }

        if (1 == type) {
            view_voiceGif.setBackgroundResource(R.drawable.playvoice_right_3);
        } else {
            view_voiceGif.setBackgroundResource(R.drawable.playvoice_left_3);
        }
        data.setSelected(false);
        notifyDataSetChanged();
    }


    /**
     * 图片的Url转化为有效的地址
     *
     * @param localPicUrl
     * @param photoView
     * @param itemData
     * @param modelData
     */
    public void cosTransform(String localPicUrl, final ImageView photoView, final ConsultationModel itemData, final SendPictureContentModel modelData) {
        // Asks HomeCtrl to turn localPicUrl into a usable address. On success it shows the address
        // in photoView and writes it back into the item; each guard below returns silently and
        // leaves both unchanged.
        HomeCtrl.cosTransform(localPicUrl, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data) {
                LogUtil.e("ChatRoomAdapter--获取cos对应的有效地址（半小时内）--成功,data = " + data);

                // The response is parsed into SendPictureContentModel. A null result, or a url
                // that fails isEmptyWithNullStr, stops processing here.
                SendPictureContentModel model = FastJsonUtil.getObject(data, SendPictureContentModel.class);
                if (model == null) {
                    return;
                }
                if (StringUtils.isEmptyWithNullStr(model.getUrl())) {
                    return;
                }

                String url = model.getUrl();
                // The callback runs after the request completes, when the screen or row may
                // already be gone, so the context and view are checked here.
                if (mContext == null) {
                    return;
                }
                if (photoView == null) {
                    return;
                }

                // An Activity context is required because of this cast. Glide.with rejects a
                // destroyed Activity, so that state is checked before loading.
                if (((Activity) mContext).isDestroyed()) {
                    return;
                }

                // Loads through MyGlideUrl, with GlideConfig's rounded-corner options and radius
                // argument 10.
                Glide.with(mContext).load(new MyGlideUrl(url))
                        .apply(GlideConfig.getOptionsWithRoundTransform(mContext, 10))
                        .into(photoView);


                // The model is updated only when a listener exists. Its url is replaced, it is
                // serialized to JSON without HTML escaping, and that string becomes the item's
                // content. The listener gets index -1 and mUpdateItemResId (9999) instead of a row
                // index.
                if (mItemClickListener != null) {
                    modelData.setUrl(url);
                    String content = GsonUtils.toJsonStringUnHtmlEscape(modelData);
                    itemData.setContent(content);
                    mItemClickListener.onItemClick(itemData, -1, mUpdateItemResId);
                }
            }

            @Override
            protected void onAPIFailure(String msg) {
                // On failure, photoView keeps what it was showing and the item's content is left
                // unchanged.
                LogUtil.e("ChatRoomAdapter--获取cos对应的有效地址（半小时内）-----失败！" + msg);

            }
        });
    }

}
