package cn.taltelor.haoyi.doctor.view.txCall.model.impl;

import android.content.Context;

import cn.taltelor.haoyi.doctor.view.txCall.model.TRTCCalling;
import cn.taltelor.haoyi.doctor.view.txCall.model.TRTCCallingDelegate;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the TRTC calling component: holds the delegates, but with no TRTC SDK or IM signalling here no call ever arrives. */
public class TRTCCallingImpl implements TRTCCalling {
    private static TRTCCallingImpl sInstance;

    private final List<TRTCCallingDelegate> delegates = new ArrayList<>();

    public static synchronized TRTCCalling sharedInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TRTCCallingImpl();
        }
        return sInstance;
    }

    /** Would listen for call invitations over IM signalling, which the IM stand-in does not carry. */
    public void initListener() {
    }

    @Override
    public void addDelegate(TRTCCallingDelegate delegate) {
        delegates.add(delegate);
    }

    @Override
    public void removeDelegate(TRTCCallingDelegate delegate) {
        delegates.remove(delegate);
    }
}
