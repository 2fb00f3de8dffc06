/*
 * Builds the doctor QR-code URL prefix, which ends in "did=" so a doctor id can be appended.
 */
package cn.taltelor.haoyi.doctor.common.localctrl;

import cn.taltelor.haoyi.doctor.constant.SConstant;

public class QrCodeCtrl {

    public static String getDoctorQrCodeUrl = SConstant.Internet_HOST + "ih-platuser/qr/code/doctor/get?did=";

}
