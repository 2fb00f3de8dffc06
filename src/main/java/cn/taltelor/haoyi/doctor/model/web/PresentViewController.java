package cn.taltelor.haoyi.doctor.model.web;

/** H5 bridge parameters: open a screen from the bottom (the same fields as a pushed screen). */
public class PresentViewController extends PushViewController {
}
