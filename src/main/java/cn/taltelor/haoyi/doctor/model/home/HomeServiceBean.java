package cn.taltelor.haoyi.doctor.model.home;

import cn.taltelor.haoyi.doctor.model.ServeCountModel;

/**
 * The home page's service counts: the day, week and month visit numbers of ServeCountModel.
 */
public class HomeServiceBean extends ServeCountModel {
}
