// Stand-in for TUIKit's ConversationIconView: a conversation's picture with rounded corners.
package com.tencent.qcloud.tim.uikit.modules.conversation.base;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

public class ConversationIconView extends ImageView {
    public ConversationIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRadius(int radius) {
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
    }

    /** Loads the first of the conversation's picture urls. */
    public void setConversation(ConversationInfo conversation) {
        // Only the first url is loaded, whereas TUIKit's own view combines a group's several
        // member pictures into one image.
        List<Object> urls = conversation.getIconUrlList();
        if (!urls.isEmpty()) {
            Glide.with(this).load(urls.get(0)).into(this);
        }
    }
}
