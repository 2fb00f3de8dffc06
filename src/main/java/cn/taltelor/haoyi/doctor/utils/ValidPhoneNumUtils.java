package cn.taltelor.haoyi.doctor.utils;

import java.util.regex.Pattern;

/** Mainland China mobile number check. */
public class ValidPhoneNumUtils {

    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /** Eleven digits starting with 1 and a second digit from 3 to 9. */
    public static boolean isRightPhoneText(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }
}
