/*
 * Static helpers for form input: text reads from EditText and TextView that tolerate null, an
 * emptiness check, clearing, and a validator that shows a toast.
 */
package cn.taltelor.haoyi.doctor.modules.utils;

import android.widget.EditText;
import android.widget.TextView;

import cn.taltelor.haoyi.doctor.utils.StringUtils;
import cn.taltelor.haoyi.doctor.utils.ToastUtil;

public class ViewUtils {

    /**
     * Returns false and shows name followed by a "cannot be empty" message when value is empty, so
     * the caller can stop at the first bad field.
     */
    public static boolean checkNotNull(String value,String name){
        if(StringUtils.isEmpty(value)){
            ToastUtil.showMessage(name+"不能为空");
            return false;
        }
        return true;
    }
    /**
     * Returns an empty string instead of null when the view or its text is missing, so string
     * methods can be called on the result directly.
     */
    public static String getEditTextStr(EditText editText){
        if(editText==null||editText.getText()==null){
            return "";
        }
        return editText.getText().toString();
    }

    public static String getTextViewStr(TextView textView){
        if(textView==null||textView.getText()==null){
            return "";
        }
        return textView.getText().toString();
    }

    /**
     * Counts whitespace as content: a field holding only spaces returns true.
     */
    public static boolean checkNotEmpty(EditText editText){
        if(editText==null||editText.getText()==null|| editText.getText().length()<=0){
            return false;
        }
          return true;
    }

    public static void clearText(EditText editText){
        if(editText!=null){
            editText.setText("");
        }
    }
}
