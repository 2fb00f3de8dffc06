/*
 * Lets a tester view and change the API and web host addresses. The two fields start from the
 * current SConstant hosts. Save writes the trimmed text to two preference files and pushes it into
 * SConstant through MyApplication.applyConnectUrl.
 */
package cn.taltelor.haoyi.doctor;

import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import cn.taltelor.haoyi.doctor.constant.SConstant;
import cn.taltelor.haoyi.doctor.utils.ToastUtil;

/**
 * Debug screen that shows and saves the server addresses the app connects to; MyApplication
 * applies them at start.
 */
public class CustomSetIpTestActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_set_ip);
        EditText apiUrl = findViewById(R.id.edit_api_url);
        EditText webUrl = findViewById(R.id.edit_web_url);
        // The fields show the hosts in use now, which already include any saved override that
        // MyApplication applied at start.
        apiUrl.setText(SConstant.Internet_HOST);
        webUrl.setText(SConstant.Web_HOST);
        findViewById(R.id.common_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_save).setOnClickListener(v -> {
            save(this, apiUrl.getText().toString().trim(), webUrl.getText().toString().trim());
            ToastUtil.showMessage("已保存");
            finish();
        });
    }

    /**
     * Saves the API and web addresses and applies them at once.
     */
    public static void save(Context context, String apiUrl, String webUrl) {
        // Each address has its own preference file, but both use the same key. commit writes
        // before returning. A blank field is stored as an empty string, which applyConnectUrl
        // ignores, so the current host stays in place.
        context.getSharedPreferences(SConstant.File_Connect_Url, Context.MODE_PRIVATE).edit()
                .putString(SConstant.Key_Connect_Url, apiUrl).commit();
        context.getSharedPreferences(SConstant.File_Connect_WebUrl, Context.MODE_PRIVATE).edit()
                .putString(SConstant.Key_Connect_Url, webUrl).commit();
        MyApplication.applyConnectUrl(context);
    }
}
