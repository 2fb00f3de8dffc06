package cn.taltelor.haoyi.doctor.modules.bean

/**
 * desc:血糖工具结果分享
 */
class BloodSugarResultShareData {
    // 描述
    var desc: String = ""

    // 链接地址
    var h5Url: String = ""

    // 二维码地址
    var qrCodeUrl: String = ""

    // 标题
    var title: String = ""
}
