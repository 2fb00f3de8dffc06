/*
 * Wraps a list of PrescriptionLisBean entries from the home package. getData returns the stored
 * list, which is null until setData is called.
 */
package cn.taltelor.haoyi.doctor.model;

import cn.taltelor.haoyi.doctor.model.home.PrescriptionLisBean;
import java.util.List;

/** Prescriptions waiting for audit. */
public class PrescriptionModel {

    private List<PrescriptionLisBean> data;

    public List<PrescriptionLisBean> getData() {
        return data;
    }

    public void setData(List<PrescriptionLisBean> data) {
        this.data = data;
    }
}
