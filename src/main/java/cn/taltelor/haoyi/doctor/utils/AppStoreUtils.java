package cn.taltelor.haoyi.doctor.utils;

/** Recognises the account that app-store reviewers log in with. */
public class AppStoreUtils {

    /** Placeholder: the real review account's mobile number is not in the source. */
    private static final String REVIEW_PHONE = "YOUR_REVIEW_PHONE";

    public static boolean isReview(String phone) {
        return REVIEW_PHONE.equals(phone);
    }
}
