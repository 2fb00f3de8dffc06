/*
 * Request body whose fields are all set once through the constructor, with no setters. The patient
 * measures are held as strings, while gender is an int.
 */
package com.pelrerel.haoyi.healthtool.bean;

import java.util.List;

/** Request body of a blood pressure evaluation; the field names are the JSON keys. */
public class BloodPressureSaveBody {
    /**
     * Stores the list reference given to the constructor, so later changes to that list appear
     * here.
     */
    private List<BloodPressureFormDetail> bloodPressureFormDetails;
    private String patientAge;
    private String patientBmi;
    private int patientGender;
    private String patientHeight;
    private String patientName;
    private String patientWeight;
    private String userMobile;

    /**
     * Takes eight arguments, several of them adjacent strings, so swapping two of them still
     * compiles.
     */
    public BloodPressureSaveBody(List<BloodPressureFormDetail> bloodPressureFormDetails, String patientAge, String patientBmi,
                                 int patientGender, String patientHeight, String patientName, String patientWeight, String userMobile) {
        this.bloodPressureFormDetails = bloodPressureFormDetails;
        this.patientAge = patientAge;
        this.patientBmi = patientBmi;
        this.patientGender = patientGender;
        this.patientHeight = patientHeight;
        this.patientName = patientName;
        this.patientWeight = patientWeight;
        this.userMobile = userMobile;
    }

    public List<BloodPressureFormDetail> getBloodPressureFormDetails() {
        return bloodPressureFormDetails;
    }

    public String getPatientAge() {
        return patientAge;
    }

    public String getPatientHeight() {
        return patientHeight;
    }

    public String getPatientName() {
        return patientName;
    }

    public String getPatientWeight() {
        return patientWeight;
    }

    public String getUserMobile() {
        return userMobile;
    }
}
