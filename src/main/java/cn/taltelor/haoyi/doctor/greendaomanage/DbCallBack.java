package cn.taltelor.haoyi.doctor.greendaomanage;

/** Result of an asynchronous database write, delivered on the main thread. */
public interface DbCallBack {

    void doDbSuccess();

    void doDbFailed();
}
