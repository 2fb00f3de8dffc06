/*
 * Holds the identifiers handed to a native screen, all stored as strings with plain accessors and
 * no checks; absent fields stay null.
 */
package cn.taltelor.haoyi.doctor.model.web;

/** Parameters of a native screen opened from H5. */
public class WebParametersModel {
    private String inquiryRecId;
    private String patientId;
    private String recipeId;
    /**
     * index is text, not an int, so a caller that needs a position must parse it and handle a null
     * or non-numeric value.
     */
    private String index;
    /**
     * dispType is kept as text, and this class does not check its values.
     */
    private String dispType;

    public String getInquiryRecId() {
        return inquiryRecId;
    }

    public void setInquiryRecId(String inquiryRecId) {
        this.inquiryRecId = inquiryRecId;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public String getRecipeId() {
        return recipeId;
    }

    public void setRecipeId(String recipeId) {
        this.recipeId = recipeId;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getDispType() {
        return dispType;
    }

    public void setDispType(String dispType) {
        this.dispType = dispType;
    }
}
