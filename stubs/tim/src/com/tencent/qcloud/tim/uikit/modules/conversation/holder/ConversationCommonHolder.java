// Stand-in for TUIKit's ConversationCommonHolder: a row with the conversation's title, last message and time.
package com.tencent.qcloud.tim.uikit.modules.conversation.holder;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

import java.util.Date;

public class ConversationCommonHolder extends ConversationBaseHolder {
    private final TextView titleText;
    private final TextView messageText;
    private final TextView timeText;

    public ConversationCommonHolder(View itemView, TextView titleText, TextView messageText, TextView timeText) {
        super(itemView);
        this.titleText = titleText;
        this.messageText = messageText;
        this.timeText = timeText;
    }

    /** A row built in code, for the UI kit's own list. */
    public static ConversationCommonHolder create(Context context) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        int padding = ScreenUtil.dip2px(12);
        row.setPadding(padding, padding, padding, padding);
        TextView titleText = new TextView(context);
        titleText.setTextSize(16);
        titleText.setTextColor(Color.BLACK);
        TextView messageText = new TextView(context);
        TextView timeText = new TextView(context);
        row.addView(titleText);
        row.addView(messageText);
        row.addView(timeText);
        return new ConversationCommonHolder(row, titleText, messageText, timeText);
    }

    @Override
    public void layoutViews(ConversationInfo conversation, int position) {
        // Only the title, the last message's text and its time are shown, whereas TUIKit's holder
        // also shows the conversation picture and the unread count.
        MessageInfo lastMessage = conversation.getLastMessage();
        titleText.setText(conversation.getTitle());
        messageText.setText(lastMessage == null ? "" : String.valueOf(lastMessage.getExtra()));
        timeText.setText(lastMessage == null ? "" : DateTimeUtil.getTimeFormatText(new Date(lastMessage.getMsgTime() * 1000)));
    }
}
