// Stand-in for BaseMessage (com.tencent.wework.api.model), of the WeWork SDK; WeWork can't run here.
package com.tencent.wework.api.model;

/** A request to or answer from WeWork. */
public class BaseMessage {
}
