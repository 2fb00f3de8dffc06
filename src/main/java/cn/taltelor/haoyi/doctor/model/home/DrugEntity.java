/*
 * Holds one drug line entirely as strings: name, spec, usage text, dosage with its unit, frequency
 * and day count. Because values that look numeric are strings, any arithmetic, such as a total
 * over dayCount days, needs parsing that can fail on non-numeric text.
 */
package cn.taltelor.haoyi.doctor.model.home;

/** One drug line of a prescription. */
public class DrugEntity {
    private String physicName;
    private String physicSpec;
    private String usageExplain;
    /**
     * dosage and dosageUnit are stored separately, so a display joins them as text, for example
     * "2" and a unit string shown side by side.
     */
    private String dosage;
    private String dosageUnit;
    private String frequency;
    /**
     * A String, so "7" and "07" are different values unless parsed.
     */
    private String dayCount;

    public String getPhysicName() {
        return physicName;
    }

    public void setPhysicName(String physicName) {
        this.physicName = physicName;
    }

    public String getPhysicSpec() {
        return physicSpec;
    }

    public void setPhysicSpec(String physicSpec) {
        this.physicSpec = physicSpec;
    }

    public String getUsageExplain() {
        return usageExplain;
    }

    public void setUsageExplain(String usageExplain) {
        this.usageExplain = usageExplain;
    }

    public String getDosage() {
        return dosage;
    }

    public void setDosage(String dosage) {
        this.dosage = dosage;
    }

    public String getDosageUnit() {
        return dosageUnit;
    }

    public void setDosageUnit(String dosageUnit) {
        this.dosageUnit = dosageUnit;
    }

    public String getFrequency() {
        return frequency;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public String getDayCount() {
        return dayCount;
    }

    public void setDayCount(String dayCount) {
        this.dayCount = dayCount;
    }
}
