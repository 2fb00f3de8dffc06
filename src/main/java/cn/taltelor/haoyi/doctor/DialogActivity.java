package cn.taltelor.haoyi.doctor;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.taltelor.haoyi.doctor.config.CommonMethod;

/**
 * Dialog-styled screen shown when the server reports an expired session (code 1000): it shows
 * the message from the "value" extra, and its button signs out and leads back to login.
 */
public class DialogActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog);
        setFinishOnTouchOutside(false);
        ((TextView) findViewById(R.id.tv_dialog_message)).setText(getIntent().getStringExtra("value"));
        findViewById(R.id.tv_dialog_confirm).setOnClickListener(v -> CommonMethod.LogoutNoToast(this, true));
    }

    @Override
    public void onBackPressed() {
        CommonMethod.LogoutNoToast(this, true);
    }
}
