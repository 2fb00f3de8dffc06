/*
 * Shows a dialog with a web page whose address is read from the arguments, plus an agree button
 * that closes the dialog and then calls the listener if one was given. onCreateView loads the
 * page, and onResume sizes the window from the screen dimensions.
 */
package cn.taltelor.haoyi.doctor.modules.user.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.utils.ScreenUtils;

public class LoginAgreementFragment extends DialogFragment {
    private String webUrl;
    private LoginActivity.OnDialogDismissListener listener;

    /**
     * The framework recreates the dialog through this constructor; the address comes back from the
     * arguments, the listener does not, so agreeing then only dismisses.
     */
    public LoginAgreementFragment() {
    }

    public LoginAgreementFragment(String webUrl, LoginActivity.OnDialogDismissListener listener) {
        Bundle args = new Bundle();
        args.putString("webUrl", webUrl);
        // Stored under the same "webUrl" key that onCreateView reads back, so the two must stay in
        // step.
        setArguments(args);
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_login_agreement, container, false);
        webUrl = requireArguments().getString("webUrl");

        WebView webView = view.findViewById(R.id.webv_agreement);
        WebSettings webSettings = webView.getSettings();
        // JavaScript is enabled before loadUrl so the page's scripts run on the first load.
        webSettings.setJavaScriptEnabled(true);
        webView.loadUrl(webUrl);

        TextView agreed = view.findViewById(R.id.tv_btn_agree);
        agreed.setOnClickListener(v->{
            // Dismissal comes first and the listener runs after it. With a null listener the tap
            // only closes the dialog.
            getDialog().dismiss();
            if(listener != null) {
                listener.onDialogDismiss();
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        /**
         * 在这里设置dialog窗口的大小：宽为屏幕宽减40，高为屏幕高减320
         */
        getDialog().getWindow().setLayout(ScreenUtils.getScreenWidth(getContext()) - 40, ScreenUtils.getScreenHeight(getContext()) - 320);
    }
}
