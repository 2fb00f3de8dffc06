/*
 * Implements the message contract's model, which declares no methods.
 */
package cn.taltelor.haoyi.doctor.modules.im.model;

import cn.taltelor.haoyi.doctor.modules.im.contract.MessageContract;

public class MessageModel implements MessageContract.Model {
}
