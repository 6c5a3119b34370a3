package api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hhjz.adlib.vip.bean.UserInfo;
import com.jaltaren.jing.ApiTestServer;
import com.jaltaren.jing.bean.LoginNewBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.wallpaper.core.net.ApiHolder;
import app.wallpaper.core.net.callback.RequestCallback;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    /** Keeps what a request answered. */
    static class Answer implements RequestCallback {
        Object data;
        String code;
        String msg;

        @Override
        public void onSuccess(Object data) {
            this.data = data;
            code = "0";
        }

        @Override
        public void onError(String code, String msg, String url) {
            this.code = code;
            this.msg = msg;
        }
    }

    @Before
    public void setUp() throws Exception {
        ApiTestServer.start();
    }

    Answer await(Answer answer) throws InterruptedException {
        ApiTestServer.await(() -> answer.code != null);
        return answer;
    }

    @Test
    public void guestLoginThenUserInfoWithItsAuthorization() throws Exception {
        LoginNewBean login = (LoginNewBean) await(call(a -> ApiClient.guestLogin(a))).data;
        assertTrue(login.getAuthorization().length() > 0);

        UserInfo user = (UserInfo) await(call(a -> ApiClient.getUserInfo(login.getAuthorization(), a))).data;
        assertEquals(login.getUserId(), user.getUuid());
        assertTrue(user.isVisitor());
    }

    @Test
    public void serverErrorsAndUnreachableServerReachOnError() throws Exception {
        Answer refused = await(call(a -> ApiClient.getUserInfo("no-such-token", a)));
        assertEquals("401", refused.code);
        assertEquals("请先登录", refused.msg);

        ApiHolder.instance.baseUrl = "http://127.0.0.1:1/";
        try {
            assertEquals("-1", await(call(a -> ApiClient.guestLogin(a))).code);
        } finally {
            ApiHolder.instance.reset();
        }
    }

    static Answer call(java.util.function.Consumer<Answer> request) {
        Answer answer = new Answer();
        request.accept(answer);
        return answer;
    }
}
