/*
 * Shows a dialog that cannot be cancelled, holding the layout's agreement text with two clickable
 * ranges. These ranges open the user agreement and the privacy agreement pages through
 * MyIntentUtil.WebActivity, and callers attach their own listeners to the agree and decline views.
 * The ranges are fixed character offsets into the layout string, so they depend on that text's
 * wording.
 */
package cn.taltelor.haoyi.doctor.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.constant.SConstant;
import cn.taltelor.haoyi.doctor.utils.MyIntentUtil;

public class AgreementDialog extends Dialog {

    private TextView tvNoUse, tvAgree;

    public AgreementDialog(Context context) {
        super(context);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
        // A transparent window background lets the layout's own background show.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_agreement);
        TextView tvAgreement = findViewById(R.id.tv_agreement);
        tvNoUse = findViewById(R.id.tv_no_user);
        tvAgree = findViewById(R.id.tv_agree);
        // A copy of the layout text that can carry the spans.
        SpannableStringBuilder builder = new SpannableStringBuilder(tvAgreement.getText());
        ClickableSpan clickableSpanA = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                String url = SConstant.Web_HOST + SConstant.USER_AGREEMENT;
                MyIntentUtil.WebActivity(context, url, true);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Only the color is set and super is not called, so the link is drawn without the
                // default underline.
                ds.setColor(context.getColor(R.color.color518B));//设置文字颜色
            }
        };
        ClickableSpan clickableSpanB = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                String url = SConstant.Web_HOST + SConstant.PRIVATE_AGREEMENT;
                MyIntentUtil.WebActivity(context, url, true);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(context.getColor(R.color.color518B));//设置文字颜色
            }
        };
        // The ends are exclusive, so characters 9 to 14 and 16 to 21 are clickable and character
        // 15 is not; text shorter than 22 characters makes setSpan throw.
        builder.setSpan(clickableSpanA, 9, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(clickableSpanB, 16, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the ClickableSpans would not get taps.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        tvAgreement.setText(builder);
        // Back presses and outside taps do not close the dialog, so closing it is left to the
        // listeners set below.
        setCancelable(false);
    }

    public void setOnAgreeClickListener(View.OnClickListener onClickListener) {
        // Replaces any earlier listener; tapping does not dismiss the dialog unless the listener
        // does.
        tvAgree.setOnClickListener(onClickListener);
    }

    public void setOnNoUserClickListener(View.OnClickListener onClickListener) {
        tvNoUse.setOnClickListener(onClickListener);
    }
}
