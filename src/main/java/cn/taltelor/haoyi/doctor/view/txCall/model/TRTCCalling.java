package cn.taltelor.haoyi.doctor.view.txCall.model;

/** Video calling: reports call events to the registered delegates. */
public interface TRTCCalling {
    void addDelegate(TRTCCallingDelegate delegate);

    void removeDelegate(TRTCCallingDelegate delegate);
}
