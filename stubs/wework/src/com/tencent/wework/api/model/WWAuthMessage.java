// Stand-in for WWAuthMessage (com.tencent.wework.api.model), of the WeWork SDK; WeWork can't run here.
package com.tencent.wework.api.model;

/** WeWork login authorisation: the request and its answer. */
public class WWAuthMessage {

    public static class Req extends BaseMessage {
        public String sch;
        public String appId;
        public String agentId;
        public String state;
        public String appName;
        public String appPkg;
    }

    /** errCode 0 success (code set), -1 cancelled, 1 failed. */
    public static class Resp extends BaseMessage {
        public int errCode;
        public String code;
    }
}
