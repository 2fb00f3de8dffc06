// Stand-in for TUIKit's InputLayout: a text box with a send button and a "more" panel holding the app's actions.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.inputmore.InputMoreActionUnit;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

public class InputLayout extends LinearLayout {
    public interface MessageHandler {
        void sendMessage(String text);
    }

    private final EditText textInput;
    private final LinearLayout morePanel;
    private MessageHandler messageHandler;

    public InputLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        addView(bar, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        textInput = new EditText(context);
        bar.addView(textInput, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        Button moreButton = new Button(context);
        moreButton.setText("+");
        bar.addView(moreButton);
        // The send button is always shown here. TUIKit swaps it with the "+" button as the text
        // box fills and empties.
        Button sendButton = new Button(context);
        sendButton.setText("发送");
        bar.addView(sendButton);
        morePanel = new LinearLayout(context);
        morePanel.setVisibility(GONE);
        addView(morePanel, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        moreButton.setOnClickListener(v -> morePanel.setVisibility(morePanel.getVisibility() == VISIBLE ? GONE : VISIBLE));
        sendButton.setOnClickListener(v -> {
            String text = textInput.getText().toString();
            if (!TextUtils.isEmpty(text)) {
                messageHandler.sendMessage(text);
                textInput.setText("");
            }
        });
    }

    public void setMessageHandler(MessageHandler messageHandler) {
        this.messageHandler = messageHandler;
    }

    public EditText getInputText() {
        return textInput;
    }

    /** This stand-in sends text only, so there is no file action to disable. */
    public void disableSendFileAction(boolean disable) {
    }

    /** This stand-in has no emoji panel to hide. */
    public void hideEmoji() {
    }

    public void addAction(InputMoreActionUnit action) {
        TextView item = new TextView(getContext());
        item.setGravity(Gravity.CENTER);
        int padding = ScreenUtil.dip2px(12);
        item.setPadding(padding, padding, padding, padding);
        item.setCompoundDrawablesWithIntrinsicBounds(0, action.getIconResId(), 0, 0);
        if (action.getTitleId() != 0) {
            item.setText(action.getTitleId());
        }
        item.setOnClickListener(action.getOnClickListener());
        morePanel.addView(item);
    }
}
