/*
 * Pairs an ICD-10 diagnosis name with its code, both stored as plain strings without validation.
 */
package cn.taltelor.haoyi.doctor.model;

/** ICD-10 diagnosis entry. */
public class IcdListModel {

    /**
     * The name and the code are independent fields, and nothing here keeps them consistent.
     */
    private String icd10Name;
    private String icd10Code;

    public String getIcd10Name() {
        return icd10Name;
    }

    public void setIcd10Name(String icd10Name) {
        this.icd10Name = icd10Name;
    }

    public String getIcd10Code() {
        return icd10Code;
    }

    public void setIcd10Code(String icd10Code) {
        this.icd10Code = icd10Code;
    }
}
