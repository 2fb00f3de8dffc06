/*
 * Holds request address constants: a full preview-page URL ending in "id=" and two relative
 * service paths.
 */
package cn.taltelor.haoyi.doctor.common;

public interface CommonCtrl {

    /** 病历预览(h5) */
  String BL_URL = "https://app.example/h5/pagesY/case/addCase?id=";

    /** 查询当前用户信息*/
    String USER_INFO = "ih-platuser/user/p/getUserById/";


    String VERIFY = "ih-inquiry/inquiry/i/verify";
}
