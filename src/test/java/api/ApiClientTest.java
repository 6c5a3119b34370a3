/*
 * Checks ApiClient against the local test server started before each test. A guest login must
 * yield an authorization, and that authorization must fetch the same user, marked as a visitor. A
 * rejected token and an unreachable host must both reach onError with the expected codes.
 */
package api;

import static org.junit.Assert.assertEquals;
import static com.jaltaren.jing.ApiTestServer.answer;
import static org.junit.Assert.assertTrue;

import com.hhjz.adlib.vip.bean.UserInfo;
import com.jaltaren.jing.ApiTestServer;
import com.jaltaren.jing.bean.LoginNewBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.wallpaper.core.net.ApiHolder;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    @Before
    public void setUp() throws Exception {
        ApiTestServer.start();
    }

    @Test
    public void guestLoginThenUserInfoWithItsAuthorization() throws Exception {
        // answer runs the call and returns what reached its callback: data, code or msg.
        LoginNewBean login = (LoginNewBean) answer(a -> ApiClient.guestLogin(a)).data;
        assertTrue(login.getAuthorization().length() > 0);

        UserInfo user = (UserInfo) answer(a -> ApiClient.getUserInfo(login.getAuthorization(), a)).data;
        assertEquals(login.getUserId(), user.getUuid());
        assertTrue(user.isVisitor());
    }

    @Test
    public void serverErrorsAndUnreachableServerReachOnError() throws Exception {
        ApiTestServer.Answer refused = answer(a -> ApiClient.getUserInfo("no-such-token", a));
        assertEquals("401", refused.code);
        assertEquals("请先登录", refused.msg);

        // Points at a port with no server, which ApiClient reports as code -1; the finally
        // restores the shared base URL so later tests reach the server again.
        ApiHolder.instance.baseUrl = "http://127.0.0.1:1/";
        try {
            assertEquals("-1", answer(a -> ApiClient.guestLogin(a)).code);
        } finally {
            ApiHolder.instance.reset();
        }
    }
}
