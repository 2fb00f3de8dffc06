/*
 * Checks the login store round trip: a JSON login string saved under the test context is read back
 * as a model whose getters match the JSON keys, and after clearing, the same read returns null.
 */
package cn.taltelor.haoyi.doctor.utils;

import cn.taltelor.haoyi.doctor.support.AppTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The saved login: written as JSON, read back as the model, cleared on logout.
 */
public class MySpMangerTest extends AppTest {

    @Test
    public void loginModelIsSavedReadAndCleared() {
        MySpManger.saveLoginUserInfoModel(context,
                "{\"userId\":\"u9\",\"id\":\"d9\",\"token\":\"t9\",\"staffName\":\"李医生\",\"type\":\"DOCTOR\"}");
        // Each assertion reads the store afresh, so every field is checked against what was
        // persisted, not against one cached model.
        assertEquals("u9", MySpManger.getLoginUserInfoModel(context).getUserId());
        assertEquals("李医生", MySpManger.getLoginUserInfoModel(context).getStaffName());
        assertEquals("t9", MySpManger.getLoginUserInfoModel(context).getToken());
        MySpManger.clearLoginUserInfoModel(context);
        assertNull(MySpManger.getLoginUserInfoModel(context));
    }
}
