// Stand-in for TUIKit's MessageCustomHolder: one chat row (time, sender icon and name, content frame).
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

import java.util.Date;

public class MessageCustomHolder extends RecyclerView.ViewHolder implements ICustomMessageViewGroup {
    public TextView chatTimeText;
    public ImageView leftUserIcon;
    public TextView usernameText;
    public FrameLayout msgContentFrame;
    private final LinearLayout row;

    public MessageCustomHolder(Context context) {
        super(new LinearLayout(context));
        LinearLayout root = (LinearLayout) itemView;
        root.setOrientation(LinearLayout.VERTICAL);
        root.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        int padding = ScreenUtil.dip2px(8);
        root.setPadding(padding, padding, padding, padding);
        chatTimeText = new TextView(context);
        chatTimeText.setGravity(Gravity.CENTER);
        chatTimeText.setTextColor(Color.GRAY);
        root.addView(chatTimeText, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        row = new LinearLayout(context);
        root.addView(row, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        leftUserIcon = new ImageView(context);
        leftUserIcon.setBackgroundColor(Color.LTGRAY);
        int iconSize = ScreenUtil.dip2px(40);
        row.addView(leftUserIcon, iconSize, iconSize);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setPadding(padding, 0, padding, 0);
        row.addView(column);
        usernameText = new TextView(context);
        usernameText.setTextColor(Color.GRAY);
        column.addView(usernameText);
        msgContentFrame = new FrameLayout(context);
        column.addView(msgContentFrame);
    }

    /** Own messages sit on the right without icon and name; custom ones are drawn by the listener when there is one. */
    public void layoutViews(MessageInfo message, IOnCustomMessageDrawListener onCustomMessageDrawListener) {
        boolean self = message.isSelf();
        row.setGravity(self ? Gravity.END : Gravity.START);
        chatTimeText.setVisibility(View.VISIBLE);
        chatTimeText.setText(DateTimeUtil.getTimeFormatText(new Date(message.getMsgTime() * 1000)));
        leftUserIcon.setVisibility(self ? View.GONE : View.VISIBLE);
        usernameText.setVisibility(self ? View.GONE : View.VISIBLE);
        usernameText.setText(message.getFromUser());
        msgContentFrame.setVisibility(View.VISIBLE);
        msgContentFrame.removeAllViews();
        if (message.getTimMessage().getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM && onCustomMessageDrawListener != null) {
            onCustomMessageDrawListener.onDraw(this, message);
        } else {
            TextView text = new TextView(itemView.getContext());
            int padding = ScreenUtil.dip2px(10);
            text.setPadding(padding, padding, padding, padding);
            text.setBackgroundColor(self ? 0xFFC5E1FF : Color.WHITE);
            text.setText(String.valueOf(message.getExtra()));
            addMessageContentView(text);
        }
    }

    @Override
    public void addMessageContentView(View view) {
        msgContentFrame.removeAllViews();
        msgContentFrame.addView(view);
    }
}
