/*
 * Holds shared key strings for three values: an add-record flag, a record id and a share URL.
 */
package cn.taltelor.haoyi.doctor.modules.fnc_tools

/**
 *des:常量池
 */
class Constants {
    companion object {
        const val EXTRA_KEY_ADD_RECORD = "add_record"
        const val EXTRA_KEY_RECORD_ID = "record_id"
        const val EXTRA_KEY_SHARE_URL = "share_url"
    }
}
