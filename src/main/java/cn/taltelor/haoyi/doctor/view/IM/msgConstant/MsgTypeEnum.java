/*
 * Collects string keys that name message kinds, such as audit notices, system tips, service
 * reminders and service evaluations; as interface fields they are implicitly public static final.
 */
package cn.taltelor.haoyi.doctor.view.IM.msgConstant;

public interface MsgTypeEnum {
    /**
     * 医生审核提示
     */
    String DOCTOR_AUDIT = "DoctorAuditNotification";

    /**
     * 系统提示
     */
    String SYSTEM_TIP = "SystemTips";

    /**
     * 服务提醒
     */
    String SERVICE_REMIND = "f7992a09-e8c7-46af-b030-ca64ba77c293";

    /**
     * 发送病历信息
     */
    String MEDICAL_HISTORY = "4fea1c69-70f7-40c1-b72a-d50211c1b863";

    /**
     * 病例信息: 发送信息前
     */
    String INFO_BEFORE = "e66b0449-e6d6-46b4-bb40-2189c72c8428";

    /**
     * 患者服务评价
     */
    String EVALUATING_FORM = "EvaluatingForm";
}
