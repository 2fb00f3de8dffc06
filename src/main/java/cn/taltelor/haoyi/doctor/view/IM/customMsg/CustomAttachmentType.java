/*
 * Holds the code strings that CustomTIMUIController compares with the "code" field of custom
 * message JSON.
 */
package cn.taltelor.haoyi.doctor.view.IM.customMsg;

public interface CustomAttachmentType {
    String ServeInfo = "f7992a09-e8c7-46af-b030-ca64ba77c293";
    String VisitInfo = "e66b0449-e6d6-46b4-bb40-2189c72c8428";
    String MedicalCase = "4fea1c69-70f7-40c1-b72a-d50211c1b863";
    String Rate = "rate";
}
