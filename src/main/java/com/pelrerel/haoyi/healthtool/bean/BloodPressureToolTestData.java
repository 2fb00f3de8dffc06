/*
 * Mutable record with a getter and a setter for each field. It covers patient details, the
 * submitted form details, and the evaluation results and advice. Every field starts as null, or 0
 * for patientGender, until its setter is called.
 */
package com.pelrerel.haoyi.healthtool.bean;

import java.util.List;

/** Blood pressure evaluation record with its results and advice. */
public class BloodPressureToolTestData {
    /**
     * Record id; null until set.
     */
    private String id;
    private String patientName;
    private String patientAge;
    /**
     * Gender is an int, unlike the other patient fields, which are text.
     */
    private int patientGender;
    private String patientHeight;
    private String patientWeight;
    /**
     * BMI is held as text and is not computed here from height and weight.
     */
    private String patientBmi;
    private String userMobile;
    private List<BloodPressureFormDetail> bloodPressureFormDetails;
    /**
     * Both the result and suggestion lists stay null until set, so code iterating them should
     * check for null first.
     */
    private List<BloodPressureEvaluatingResult> bloodPressureEvaluatingResults;
    private List<BloodPressureSuggestion> bloodPressureSuggestions;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getPatientAge() {
        return patientAge;
    }

    public void setPatientAge(String patientAge) {
        this.patientAge = patientAge;
    }

    public int getPatientGender() {
        return patientGender;
    }

    public void setPatientGender(int patientGender) {
        this.patientGender = patientGender;
    }

    public String getPatientHeight() {
        return patientHeight;
    }

    public void setPatientHeight(String patientHeight) {
        this.patientHeight = patientHeight;
    }

    public String getPatientWeight() {
        return patientWeight;
    }

    public void setPatientWeight(String patientWeight) {
        this.patientWeight = patientWeight;
    }

    public String getPatientBmi() {
        return patientBmi;
    }

    public void setPatientBmi(String patientBmi) {
        this.patientBmi = patientBmi;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public List<BloodPressureFormDetail> getBloodPressureFormDetails() {
        return bloodPressureFormDetails;
    }

    /**
     * Stores the list passed in rather than a copy, so the caller's later changes show through the
     * getter.
     */
    public void setBloodPressureFormDetails(List<BloodPressureFormDetail> bloodPressureFormDetails) {
        this.bloodPressureFormDetails = bloodPressureFormDetails;
    }

    public List<BloodPressureEvaluatingResult> getBloodPressureEvaluatingResults() {
        return bloodPressureEvaluatingResults;
    }

    public void setBloodPressureEvaluatingResults(List<BloodPressureEvaluatingResult> bloodPressureEvaluatingResults) {
        // Each result carries its average, deviation and coefficient as text, so no arithmetic
        // happens in this record.
        this.bloodPressureEvaluatingResults = bloodPressureEvaluatingResults;
    }

    public List<BloodPressureSuggestion> getBloodPressureSuggestions() {
        return bloodPressureSuggestions;
    }

    public void setBloodPressureSuggestions(List<BloodPressureSuggestion> bloodPressureSuggestions) {
        this.bloodPressureSuggestions = bloodPressureSuggestions;
    }
}
