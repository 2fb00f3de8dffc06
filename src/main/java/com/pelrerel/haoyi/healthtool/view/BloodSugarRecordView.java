package com.pelrerel.haoyi.healthtool.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelrerel.haoyi.healthtool.R;
import com.pelrerel.haoyi.healthtool.bean.DiabetesRecordData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Blood sugar entry form: one row per time slot of the day, each taking a value in mmol/L.
 */
public class BloodSugarRecordView extends LinearLayout {

    /** Slot codes sent as diabetesRecordType, with their labels. */
    private static final String[][] SLOTS = {
            {"FASTING", "空腹"},
            {"AFTER_BREAKFAST", "早餐后2小时"},
            {"BEFORE_LUNCH", "午餐前"},
            {"AFTER_LUNCH", "午餐后2小时"},
            {"BEFORE_DINNER", "晚餐前"},
            {"AFTER_DINNER", "晚餐后2小时"},
            {"BEFORE_SLEEP", "睡前"}
    };

    private final EditText[] inputs = new EditText[SLOTS.length];
    /** Record time of each slot as loaded by fillRecords; null for a reading entered here. */
    private final String[] times = new String[SLOTS.length];

    public BloodSugarRecordView(Context context) {
        this(context, null);
    }

    public BloodSugarRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater inflater = LayoutInflater.from(context);
        for (int i = 0; i < SLOTS.length; i++) {
            View row = inflater.inflate(R.layout.item_blood_sugar_record, this, false);
            ((TextView) row.findViewById(R.id.tv_title)).setText(SLOTS[i][1]);
            inputs[i] = row.findViewById(R.id.et_value);
            addView(row);
        }
    }

    /**
     * At least one slot must hold a number; otherwise a toast says what is missing.
     */
    public boolean checkNotEmpty() {
        boolean filled = false;
        for (EditText input : inputs) {
            String value = input.getText().toString().trim();
            if (value.isEmpty()) {
                continue;
            }
            try {
                Double.parseDouble(value);
            } catch (NumberFormatException e) {
                Toast.makeText(getContext(), "血糖值格式不正确!", Toast.LENGTH_SHORT).show();
                return false;
            }
            filled = true;
        }
        if (filled) {
            return true;
        }
        Toast.makeText(getContext(), "请至少填写一个时段的血糖值!", Toast.LENGTH_SHORT).show();
        return false;
    }

    /**
     * The filled slots; a reading entered here is stamped with the current time.
     */
    public List<DiabetesRecordData> getRecords() {
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
        List<DiabetesRecordData> records = new ArrayList<>();
        for (int i = 0; i < SLOTS.length; i++) {
            String value = inputs[i].getText().toString().trim();
            if (!value.isEmpty()) {
                records.add(new DiabetesRecordData(times[i] != null ? times[i] : now, SLOTS[i][0], value));
            }
        }
        return records;
    }

    /**
     * Shows saved readings; records of an unknown slot are skipped.
     */
    public void fillRecords(List<DiabetesRecordData> records) {
        clearRecords();
        if (records == null) {
            return;
        }
        for (DiabetesRecordData record : records) {
            for (int i = 0; i < SLOTS.length; i++) {
                if (SLOTS[i][0].equals(record.getDiabetesRecordType())) {
                    inputs[i].setText(record.getDiabetesRecordValue());
                    times[i] = record.getDiabetesRecordTime();
                }
            }
        }
    }

    public void clearRecords() {
        for (int i = 0; i < SLOTS.length; i++) {
            inputs[i].setText("");
            times[i] = null;
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        for (EditText input : inputs) {
            input.setEnabled(enabled);
        }
    }
}
