package cn.taltelor.haoyi.doctor.model.base;

import java.io.Serializable;

/** Base of beans that are cached by serialization. */
public class SelectedBean implements Serializable {
}
