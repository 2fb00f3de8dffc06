/*
 * Bottom sheet dialog listing the given names. A tap on an item reports it to the listener and
 * then closes the dialog. The cancel text only closes it.
 */
package cn.taltelor.haoyi.doctor.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.List;

import cn.taltelor.haoyi.doctor.R;

/**
 * 底部选项对话框：点一项回调监听并关闭，"取消"只关闭。
 */
public class SelectDialog extends Dialog {

    public interface SelectDialogListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    public SelectDialog(Context context, int theme, final SelectDialogListener listener, List<String> names) {
        super(context, theme);
        setContentView(R.layout.widget_select_dialog);
        // Anchored at the bottom and full width; the height follows the list.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        ListView lvItems = findViewById(R.id.lv_widget_select);
        // Positions in the callback are indexes into names.
        lvItems.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
        lvItems.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener is called before dismiss and must not be null.
                listener.onItemClick(parent, view, position, id);
                dismiss();
            }
        });
        findViewById(R.id.tv_widget_select_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
