/*
 * Turns the JSON payload of a custom chat message into a view inside the message holder. onDraw
 * reads the "code" field and picks one branch per known code. Each branch maps the payload with
 * Gson onto a message class, fills an inflated layout and attaches a click listener that opens a
 * screen or a web page, and the view is then added to the holder. SystemTips is the exception: it
 * rewrites the holder's own views to show an HTML tip and adds no content view. getClickableHtml
 * and setLinkClickable make the links in that tip open in the app's web activity.
 */
package cn.taltelor.haoyi.doctor.view.IM.customMsg;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.taltelor.haoyi.doctor.MyApplication;
import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.constant.SConstant;
import cn.taltelor.haoyi.doctor.modules.fnc_tools.view.DiabetesTestToolActivity;
import cn.taltelor.haoyi.doctor.modules.user.auth.AuthActivity;
import cn.taltelor.haoyi.doctor.utils.MyIntentUtil;
import cn.taltelor.haoyi.doctor.view.IM.ImgConsult.PreConsultMsgActivity;
import cn.taltelor.haoyi.doctor.view.IM.msgConstant.msg.DoctorAuditMsg;
import cn.taltelor.haoyi.doctor.view.IM.msgConstant.msg.EvaluatingFormMsg;
import cn.taltelor.haoyi.doctor.view.IM.msgConstant.msg.InfoBeforeMsg;
import cn.taltelor.haoyi.doctor.view.IM.msgConstant.msg.MedicalHistoryMsg;
import cn.taltelor.haoyi.doctor.view.IM.msgConstant.msg.ServiceRemindMsg;

import com.google.gson.Gson;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageCustomHolder;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomTIMUIController {
    /**
     * Takes the holder to draw into, the raw JSON and the Context used to start activities, while
     * inflation uses the application context. Only org.json failures are caught: a payload with no
     * "code", or a SystemTips payload lacking "content", "key" or "desc", prints a stack trace and
     * adds nothing.
     */
    public static void onDraw(ICustomMessageViewGroup parent, String data,Context mContext){
        Log.e("tag","------onDraw--------"+data);
        Gson gson=new Gson();
        try {
            JSONObject json=new JSONObject(data);
            String code=json.getString("code");
            // Stays null when the code matches no branch, and the check before adding relies on
            // that.
            View contentView=null;
            if(CustomAttachmentType.VisitInfo.equals(code)){
                // A null root with attachToRoot false returns the layout unattached, so it can be
                // handed to addMessageContentView below.
                contentView= LayoutInflater.from(MyApplication.getContext()).inflate(R.layout.layout_session_visit_info_message_item, null,false);
                InfoBeforeMsg infoBeforeMsg=gson.fromJson(data,InfoBeforeMsg.class);
                TextView visit_info_description=contentView.findViewById(R.id.message_item_visit_info_description);
                String pName = infoBeforeMsg.getValues().getPName();
                String pState = infoBeforeMsg.getValues().getPState();
                String pGender = infoBeforeMsg.getValues().getPGender();
                // Builds four labelled lines for name, age, gender and condition description; a
                // missing value prints as "null", e.g. age 30 with no gender gives "年龄：30" then
                // "性别：null".
                String msg = "姓名："+pName+'\n'+"年龄："+infoBeforeMsg.getValues().getPAge()+'\n'+"性别："+pGender+'\n'+"病情描述："+pState;
                // The inquiry id is read once, at draw time, and captured by the listener, which
                // sends it as the "inquiry" extra to PreConsultMsgActivity.
                String inquiryId=infoBeforeMsg.getValues().getInquiryId();
                visit_info_description.setText(msg);
                contentView.setOnClickListener(v->{
                    Intent intent =new Intent(mContext, PreConsultMsgActivity.class);
                    intent.putExtra("inquiry",inquiryId);
                    mContext.startActivity(intent);
                });
            }else if(CustomAttachmentType.MedicalCase.equals(code)){
                contentView= LayoutInflater.from(MyApplication.getContext()).inflate(R.layout.layout_session_medical_case_message_item, null,false);
                MedicalHistoryMsg medicalHistoryMsg=gson.fromJson(data,MedicalHistoryMsg.class);
                TextView message_item_medical_case_description=(TextView)contentView.findViewById(R.id.message_item_medical_case_description);
                // The title view shows the patient name field and the description view shows the
                // message text.
                TextView message_item_medical_case_title=contentView.findViewById(R.id.textView7);
                ImageView imageView=contentView.findViewById(R.id.imageView5);
                imageView.setImageResource(R.drawable.icon_medical_case);
                String message=medicalHistoryMsg.getValues().getMsg();
                String title = medicalHistoryMsg.getValues().getPName();
                message_item_medical_case_description.setText(message);
                message_item_medical_case_title.setText(title);
                contentView.setOnClickListener(v->{
                    // The inquiry id is read at click time and treated as a link; a value that
                    // starts with "http", which includes "https", is used as it is.
                    String url=medicalHistoryMsg.getValues().getInquiryId();
                    if(!url.startsWith("http")){
                        // The second test matches a JSON-escaped slash, a backslash followed by a
                        // slash; taking the substring from the first '/' drops the backslash, so
                        // "\/case/1" becomes Internet_HOST + "/case/1".
                        if(url.startsWith("/") || url.startsWith("\\/")){
                            url= SConstant.Internet_HOST+url.substring(url.indexOf('/'));
                        }else{
                            // Any other value is taken as a bare id, so "abc" opens Web_HOST +
                            // "pagesY/case/addCase?id=abc".
                            url=SConstant.Web_HOST+"pagesY/case/addCase?id="+url;
                        }
                    }
                    MyIntentUtil.WebActivity(mContext,url,true);
                });
            }else if(CustomAttachmentType.ServeInfo.equals(code)){
                // Service reminders use the title-and-content layout that the audit notice branch
                // also uses.
                contentView= LayoutInflater.from(MyApplication.getContext()).inflate(R.layout.item_service_remind,  null, false);
                ServiceRemindMsg remindMsg=gson.fromJson(data,ServiceRemindMsg.class);
                String title=remindMsg.getValues().getTitle();
                String content=remindMsg.getValues().getContent();
                TextView tvTitle = contentView.findViewById(R.id.tv_title);
                TextView tvContent=contentView.findViewById(R.id.tv_content);
                tvTitle.setText(title);
                tvContent.setText(content);
                // As in the visit info branch, the id is captured at draw time and sent as the
                // "inquiry" extra.
                String inquiryId=remindMsg.getValues().getInquiryId();
                contentView.setOnClickListener(v->{
                    Intent intent =new Intent(mContext, PreConsultMsgActivity.class);
                    intent.putExtra("inquiry",inquiryId);
                    mContext.startActivity(intent);
                });
            }else if("DoctorAuditNotification".equals(code)){
                // Audit notices use the same layout with the fixed title "审核通知", and a tap opens
                // AuthActivity with no extras.
                contentView= LayoutInflater.from(MyApplication.getContext()).inflate(R.layout.item_service_remind,  null, false);
                DoctorAuditMsg doctorAuditMsg = gson.fromJson(data, DoctorAuditMsg.class);
                String content = doctorAuditMsg.getContent().getText();
                TextView tvTitle = contentView.findViewById(R.id.tv_title);
                TextView tvContent = contentView.findViewById(R.id.tv_content);
                tvTitle.setText("审核通知");
                tvContent.setText(content);
                contentView.setOnClickListener(v-> {
                    Intent intent=new Intent(mContext, AuthActivity.class);
                    mContext.startActivity(intent);
                });
            }
            else if ("SystemTips".equals(code)){
                // The payload is parsed a second time to reach the nested "content" object and its
                // "key" and "desc" strings.
                JSONObject contentObj = new JSONObject(data).getJSONObject("content");
                // The cast requires the holder passed in to be the UI kit's MessageCustomHolder,
                // which exposes the row's name, avatar, content frame and time views.
                MessageCustomHolder holder = (MessageCustomHolder) parent;
                String tipId = contentObj.getString("key");
                String tipDesc = contentObj.getString("desc");
                // Only these three keys change the row. Any other key leaves the holder as it is,
                // and in both cases the return below adds no content view.
                if ("GROUP_INQUIRY_END".equals(tipId) || "INFO".equals(tipId) || "GROUP_INQUIRY_START".equals(tipId)){
                    // Hiding the name, avatar and content frame and reusing the time text makes
                    // the tip show in the time line rather than in a bubble.
                    holder.usernameText.setVisibility(View.GONE);
                    holder.leftUserIcon.setVisibility(View.GONE);
                    holder.msgContentFrame.setVisibility(View.GONE);
                    holder.chatTimeText.setVisibility(View.VISIBLE);
                    holder.chatTimeText.setAutoLinkMask(Linkify.ALL);
                    // The cast holds because getClickableHtml returns the SpannableStringBuilder
                    // it built.
                    SpannableStringBuilder tip = (SpannableStringBuilder) getClickableHtml(mContext, tipDesc);
                    // Deletes the first "，去问诊" from the shown text, so "A，去问诊" becomes "A".
                    // Indices from toString match the builder's, and the builder shifts its spans
                    // to follow the deletion.
                    int cut = tip.toString().indexOf("，去问诊");
                    if (cut >= 0) {
                        tip.delete(cut, cut + "，去问诊".length());
                    }
                    holder.chatTimeText.setText(tip);
                    // LinkMovementMethod lets the clickable spans receive taps; without it the
                    // links are drawn but do nothing.
                    holder.chatTimeText.setMovementMethod(LinkMovementMethod.getInstance());
                }
                // Returning here skips the step that adds contentView, so SystemTips never adds a
                // view.
                return;
            }else if ("EvaluatingForm".equals(code)){
                // Uses the tool message layout with the blood sugar icon, filled with the title
                // and message from the content.
                contentView= LayoutInflater.from(MyApplication.getContext()).inflate(R.layout.layout_session_tool_message_item, null,false);
                EvaluatingFormMsg entity=gson.fromJson(data,EvaluatingFormMsg.class);
                TextView message_item_medical_case_description=(TextView)contentView.findViewById(R.id.message_item_medical_case_description);
                TextView message_item_medical_case_title=contentView.findViewById(R.id.textView7);
                ImageView imageView=contentView.findViewById(R.id.imageView5);
                imageView.setImageResource(R.drawable.icon_msg_blood_sugar);
                String message=entity.getContent().getMessage();
                String title = entity.getContent().getTitle();
                message_item_medical_case_description.setText(message);
                message_item_medical_case_title.setText(title);
                contentView.setOnClickListener(v->{
                    Intent intent=new Intent(mContext, DiabetesTestToolActivity.class);
                    // The form id is read at click time and passed as the "record_id" extra to
                    // DiabetesTestToolActivity.
                    intent.putExtra("record_id",entity.getContent().getEvaluatingFormId());
                    mContext.startActivity(intent);
                });
            }
            // A code this app does not know draws nothing.
            if (contentView != null) {
                parent.addMessageContentView(contentView);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Lays a ClickableSpan over the exact range and flags of one URLSpan, so a tap opens that URL
     * through MyIntentUtil.WebActivity. The original URLSpan is not removed; the new span is added
     * alongside it.
     */
    private static void setLinkClickable(Context context, final SpannableStringBuilder clickableHtmlBuilder, final URLSpan urlSpan) {
        int start = clickableHtmlBuilder.getSpanStart(urlSpan);
        int end = clickableHtmlBuilder.getSpanEnd(urlSpan);
        int flags = clickableHtmlBuilder.getSpanFlags(urlSpan);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                String url = urlSpan.getURL();
                MyIntentUtil.WebActivity(context, url, true);
            }
        };
        clickableHtmlBuilder.setSpan(clickableSpan, start, end, flags);
    }

    private static CharSequence getClickableHtml(Context context, String html) {
        // Html.fromHtml, in its single-argument form, turns markup such as <a href> into spans on
        // the plain text.
        Spanned spannedHtml = Html.fromHtml(html);
        // The text is copied into a mutable builder because a Spanned cannot take new spans, and
        // the caller later deletes text from it.
        SpannableStringBuilder clickableHtmlBuilder = new SpannableStringBuilder(spannedHtml);
        // Every URLSpan across the whole text gets a clickable wrapper, and text with no links
        // comes back with no clickable spans added.
        URLSpan[] urls = clickableHtmlBuilder.getSpans(0, spannedHtml.length(), URLSpan.class);
        for (final URLSpan span : urls) {
            setLinkClickable(context, clickableHtmlBuilder, span);
        }
        return clickableHtmlBuilder;
    }
}
