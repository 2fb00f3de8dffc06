// Stand-in for TUIKit's TitleBarLayout: the title row above a chat or a conversation list.
package com.tencent.qcloud.tim.uikit.component;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

public class TitleBarLayout extends LinearLayout {
    private final TextView titleText;

    public TitleBarLayout(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = ScreenUtil.dip2px(12);
        setPadding(padding, padding, padding, padding);
        titleText = new TextView(context);
        titleText.setTextSize(17);
        addView(titleText);
    }

    /**
     * There is only a centred title here. TUIKit's bar also has left and right parts.
     */
    public void setTitle(String title) {
        titleText.setText(title);
    }
}
