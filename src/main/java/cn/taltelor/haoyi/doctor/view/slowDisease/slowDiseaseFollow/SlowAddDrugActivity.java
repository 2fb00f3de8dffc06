package cn.taltelor.haoyi.doctor.view.slowDisease.slowDiseaseFollow;

/**
 * The management plan's 添加药品 entry: the add-drug screen SlowSelectDrugActivity (ButterKnife finds
 * its binding through the superclass).
 */
public class SlowAddDrugActivity extends SlowSelectDrugActivity {
}
