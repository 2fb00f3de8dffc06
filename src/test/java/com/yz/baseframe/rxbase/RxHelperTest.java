/*
 * Pushes one BaseResponse through RxHelper.handleResult into an RxSubscriber bound to a freshly
 * built test activity. The subscriber records what reaches _onNext and _onError, and whether the
 * loading dialog was up at subscription. run returns only once one of those callbacks has fired,
 * and each test then checks the recorded fields. The cases are success code "0" with data, a
 * failing code carrying a server message, and "0" with null data.
 */
package com.yz.baseframe.rxbase;

import cn.taltelor.haoyi.doctor.support.AppTest;
import cn.taltelor.haoyi.doctor.view.TestBaseActivity;

import com.yz.baseframe.base.BasePresenter;
import com.yz.baseframe.base.BaseResponse;
import com.yz.baseframe.widgets.LoadingDialog;

import io.reactivex.Observable;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * A presenter's request as RxHelper unwraps it and RxSubscriber reports it.
 */
public class RxHelperTest extends AppTest {
    /**
     * Filled only from the subscriber's callbacks; JUnit builds a new instance per test, so they
     * start null and run's wait condition sees only the current test's result.
     */
    private Object next;
    private String error;
    private boolean dialogShown;

    private static <T> BaseResponse<T> response(String code, String msg, T data) {
        BaseResponse<T> response = new BaseResponse<>();
        response.setCode(code);
        response.setMsg(msg);
        response.setData(data);
        return response;
    }

    private <T> void run(BaseResponse<T> response, boolean showDialog) {
        TestBaseActivity activity = Robolectric.buildActivity(TestBaseActivity.class).setup().get();
        BasePresenter presenter = new BasePresenter() {
        };
        Observable.just(response).compose(RxHelper.<T>handleResult())
                .subscribe(new RxSubscriber<T>(presenter, activity, showDialog) {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        super.onSubscribe(d);
                        // Read after super.onSubscribe, so it reflects what the base subscriber
                        // did to the dialog; the first test, run with showDialog true, expects it
                        // shown here and closed afterwards.
                        dialogShown = LoadingDialog.isShowing();
                    }

                    @Override
                    protected void _onNext(T t) {
                        next = t;
                    }

                    @Override
                    protected void _onError(String message) {
                        error = message;
                    }
                });
        // Blocks until either callback has set its field; a response reaching neither would leave
        // both null.
        waitFor(() -> next != null || error != null);
    }

    @Test
    public void successDeliversDataAndClosesTheLoadingDialog() {
        run(response("0", "ok", "data"), true);
        assertEquals("data", next);
        assertTrue(dialogShown);
        assertFalse(LoadingDialog.isShowing());
    }

    @Test
    public void failureCodeReachesOnErrorWithTheServerMessage() {
        // The data is set but must not reach _onNext: a non-"0" code goes to _onError with msg as
        // the message.
        run(response("1", "验证码错误", "ignored"), false);
        assertNull(next);
        assertEquals("验证码错误", error);
    }

    @Test
    public void successWithoutDataStillDeliversAPlaceholder() {
        // RxJava 2 cannot emit null, so the test expects handleResult to hand _onNext some
        // non-null, non-String placeholder instead of the missing data.
        run(response("0", "ok", null), false);
        assertNotNull(next);
        assertFalse(next instanceof String);
        assertNull(error);
    }
}
