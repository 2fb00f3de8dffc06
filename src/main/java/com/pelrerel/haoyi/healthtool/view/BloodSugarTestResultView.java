/*
 * Rebuilds its rows on each fillResults call. It adds one row per blood sugar index, with the
 * value tinted by indicateColor, then one row per suggestion, with its HTML rendered by
 * Html.fromHtml. Either list may be null, in which case that part is left out.
 */
package com.pelrerel.haoyi.healthtool.view;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pelrerel.haoyi.healthtool.R;
import com.pelrerel.haoyi.healthtool.bean.EvaluatingSuggestion;
import com.pelrerel.haoyi.healthtool.bean.EvaluationIndexResult;

import java.util.List;

/**
 * Result of a diabetes evaluation: each index with its value coloured by its state, then the advice.
 */
public class BloodSugarTestResultView extends LinearLayout {

    public BloodSugarTestResultView(Context context) {
        this(context, null);
    }

    public BloodSugarTestResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void fillResults(List<EvaluationIndexResult> indices, List<EvaluatingSuggestion> suggestions) {
        // Clearing first means a second call replaces the rows instead of appending to them.
        removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        if (indices != null) {
            for (EvaluationIndexResult index : indices) {
                View row = inflater.inflate(R.layout.item_blood_sugar_index, this, false);
                ((TextView) row.findViewById(R.id.tv_title)).setText(index.getEvaluationName());
                TextView value = row.findViewById(R.id.tv_value);
                value.setText(index.getEvaluationValue());
                // indicateColor returns a colour resource id, which ContextCompat resolves to the
                // actual colour here.
                value.setTextColor(ContextCompat.getColor(getContext(), indicateColor(index.getIndicate())));
                addView(row);
            }
        }
        if (suggestions != null) {
            for (EvaluatingSuggestion suggestion : suggestions) {
                // Suggestion rows reuse the blood pressure advice layout, which must contain
                // tv_title and tv_value.
                View row = inflater.inflate(R.layout.item_blood_pressure_advise, this, false);
                ((TextView) row.findViewById(R.id.tv_title)).setText(suggestion.getEvaluationName());
                ((TextView) row.findViewById(R.id.tv_value)).setText(Html.fromHtml(suggestion.getSuggestion()));
                addView(row);
            }
        }
    }

    /** HEIGHT and LOW get their own colours; NORMAL and anything else the plain text colour. */
    private static int indicateColor(String indicate) {
        // Calling equals on the constant keeps a null indicate from throwing; null falls through
        // to light_text.
        if ("HEIGHT".equals(indicate)) {
            return R.color.blood_sugar_height;
        }
        if ("LOW".equals(indicate)) {
            return R.color.blood_sugar_low;
        }
        return R.color.light_text;
    }
}
