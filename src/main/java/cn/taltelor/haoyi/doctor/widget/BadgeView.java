package cn.taltelor.haoyi.doctor.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import cn.taltelor.haoyi.doctor.R;

/**
 * 未读角标：红底白字显示数量（超过 99 显示 99 加后缀），不显示数量时是一个小红点。
 */
public class BadgeView extends AppCompatTextView {

    private int badgeNum;
    private String badgeNumPre = "";
    private boolean showNum;

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.drawable.widget_badge_bg);
        setTextColor(Color.WHITE);
        setTextSize(10);
        setGravity(Gravity.CENTER);
        int padding = (int) (4 * getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
    }

    public void setBadgeNum(int badgeNum) {
        this.badgeNum = badgeNum;
    }

    public void setBadgeNumPre(String badgeNumPre) {
        this.badgeNumPre = badgeNumPre;
    }

    public void setShowNum(boolean showNum) {
        this.showNum = showNum;
    }

    public void redraw() {
        setText(showNum ? Math.min(badgeNum, 99) + badgeNumPre : "");
    }

    public void setBadgeLocation(int x, int y) {
        setTranslationX(x);
        setTranslationY(y);
    }
}
