/*
 * Reads and edits the doctor's patient tags: listing all, self-defined and system tags, adding,
 * deleting and editing tags, and assigning tags to a patient. Every call posts through
 * postNormalAPI to an inline ih-plauser path. The three list calls send an empty raw HashMap. The
 * other calls send a string map, and every one of them except deleteTag includes the organisation
 * code.
 */
package cn.taltelor.haoyi.doctor.common.localctrl;

import cn.taltelor.haoyi.doctor.common.ApiRequest;
import cn.taltelor.haoyi.doctor.common.BaseApiCallback;
import cn.taltelor.haoyi.doctor.constant.SConstant;

import java.util.HashMap;
import java.util.Map;

public class TagManageCtrl {

    public static void getSearchTagList(final BaseApiCallback baseApiCallback) {
        // No filter keys are sent; the map is there only because postNormalAPI takes one.
        HashMap map = new HashMap();
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + "ih-plauser/ih/api/org/staff/patient/tag/rec/list", map, baseApiCallback);
    }

    //自定义标签
    public static void getDefineTagList(final BaseApiCallback baseApiCallback) {
        HashMap map = new HashMap();
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + "ih-plauser/ih/api/org/staff/patient/tag/rec/self/define/list", map, baseApiCallback);
    }

    //系统标签
    public static void getSysTagList(final BaseApiCallback baseApiCallback) {
        HashMap map = new HashMap();
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + "ih-plauser/ih/api/org/staff/patient/tag/rec/sys/list", map, baseApiCallback);
    }

    //添加标签
    public static void addTag(String tagName, final BaseApiCallback baseApiCallback) {
        Map<String, String> map = new HashMap<>();
        map.put("orgCode", SConstant.getOrgCode());
        map.put("tagName", tagName);
        // tagType is fixed at "2" for every tag added here; the caller supplies only the name.
        map.put("tagType", "2");
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + "ih-plauser/ih/api/org/staff/patient/tag/rec/add", map, baseApiCallback);
    }

    //删除标签
    public static void deleteTag(String tagId, final BaseApiCallback baseApiCallback) {
        Map<String, String> map = new HashMap<>();
        map.put("id", tagId);
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + "ih-plauser/ih/api/org/staff/patient/tag/rec/delete", map, baseApiCallback);
    }

    //修改或者新建标签
    public static void editOrSaveTag(String tagId, String tagName, final BaseApiCallback baseApiCallback) {
        Map<String, String> map = new HashMap<>();
        map.put("orgCode", SConstant.getOrgCode());
        // id is put without an empty check, so a null tagId is still sent as a key with a null
        // value.
        map.put("id", tagId);
        map.put("tagName", tagName);
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + "ih-plauser/ih/api/org/staff/patient/tag/rec/edit", map, baseApiCallback);
    }

    //为患者设置标签接口
    public static void setTag(String patientId, String staffId, String tagIdList, final BaseApiCallback baseApiCallback) {
        Map<String, String> map = new HashMap<>();
        map.put("orgCode", SConstant.getOrgCode());
        map.put("patientId", patientId);
        map.put("staffId", staffId);
        // tagIdList is one string, so the caller must join the tag ids into a single value before
        // calling.
        map.put("tagIdList", tagIdList);
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + "ih-plauser/ih/api/org/staff/patient/tag/rlat/setTag", map, baseApiCallback);
    }
}
