package cn.taltelor.haoyi.doctor.view.txCall.model;

/** Video calling: places, answers and ends one-to-one calls and reports their events to the registered delegates. */
public interface TRTCCalling {
    int TYPE_VIDEO_CALL = 2;

    void addDelegate(TRTCCallingDelegate delegate);

    void removeDelegate(TRTCCallingDelegate delegate);

    /** Invites the user; the answer comes as onUserEnter, onReject, onLineBusy or onNoResp. */
    void call(String userId, int type);

    /** Accepts the invitation that onInvited reported. */
    void accept();

    /** Rejects the invitation that onInvited reported. */
    void reject();

    /** Ends the call: cancels an unanswered invitation, rejects an incoming one, or leaves the room. */
    void hangup();
}
