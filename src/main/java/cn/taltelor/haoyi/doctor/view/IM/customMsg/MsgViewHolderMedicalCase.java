/*
 * Declares an empty class with no fields, methods or supertype.
 */
package cn.taltelor.haoyi.doctor.view.IM.customMsg;

public class MsgViewHolderMedicalCase {
}
