// Stand-in for TUIKit's ICustomMessageViewGroup: where the app puts the view of a custom message.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.view.View;

public interface ICustomMessageViewGroup {
    void addMessageContentView(View view);
}
