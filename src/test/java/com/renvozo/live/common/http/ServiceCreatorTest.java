/*
 * Checks the Retrofit service that ServiceCreator builds, against a local MockWebServer. setUp
 * starts the server and fills AppHolder with a channel, an app id and a login provider, and
 * service() points a new creator at the server's root. Each test queues one JSON reply, calls an
 * endpoint, then reads both the decoded body and the request the server recorded. The two tests
 * cover a signed form POST and a GET whose own query must survive the added common parameters;
 * tearDown clears the login provider so no later test inherits it.
 */
package com.renvozo.live.common.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.renvozo.live.common.account.AppHolder;
import com.renvozo.live.common.account.LiveUser;
import com.renvozo.live.common.account.LoginProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

@RunWith(RobolectricTestRunner.class)
public class ServiceCreatorTest {

    interface FollowService {
        @FormUrlEncoded
        @POST("/friendships/create.json")
        Call<FollowResult> follow(@Field("id") long id);

        @GET("/live/info.json")
        Call<FollowResult> liveInfo(@Query("id") String id);
    }

    static class FollowResult {
        /**
         * Filled from the snake_case key error_code; the tests rely on the converter mapping that
         * key onto this field.
         */
        int errorCode;
        boolean following;
        int fansCount;
    }

    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        // The channel given here, test-channel, is what the POST test expects to find in the form.
        AppHolder.init(false, RuntimeEnvironment.getApplication(), "key", "test-channel", "salt");
        AppHolder.appId = "app-1";
        AppHolder.setLoginProvider(new LoginProvider() {
            @Override
            public String getAccessToken() {
                return "token-9";
            }

            @Override
            public long getLoginUserId() {
                return 9;
            }

            @Override
            public LiveUser getLoginUser() {
                return null;
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        AppHolder.setLoginProvider(null);
        server.shutdown();
    }

    private FollowService service() {
        return new ServiceCreator<>(FollowService.class, server.url("/").toString()).getData();
    }

    @Test
    public void postIsSentAsSignedFormAndItsErrorCodeMapsToResponseCode() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"error_code\":10111,\"following\":1,\"fans_count\":\"\"}"));

        Response<FollowResult> response = service().follow(42).execute();

        FollowResult result = response.body();
        // 10111 is expected to map to ACCESS_TOKEN_EXPIRED; following is sent as 1 and fans_count
        // as an empty string, which decode to true and 0.
        assertEquals(ResponseCode.ACCESS_TOKEN_EXPIRED, ResponseCode.codeNumOf(result.errorCode));
        assertTrue(result.following);
        assertEquals(0, result.fansCount);
        RecordedRequest request = server.takeRequest();
        assertEquals("token-9", request.getHeader("Access-Token"));
        // Putting a dummy URL in front of the form body lets HttpUrl decode it as a query string,
        // so each field can be read by name.
        HttpUrl form = HttpUrl.parse("http://form/?" + request.getBody().readUtf8());
        assertEquals("42", form.queryParameter("id"));
        assertEquals("app-1", form.queryParameter("client_id"));
        assertEquals("test-channel", form.queryParameter("channel"));
        // Only the signature's length, 64 characters, is checked, not its value.
        assertEquals(64, form.queryParameter("sig").length());
    }

    @Test
    public void getKeepsItsOwnQueryOnceAndUnknownCodesBecomeOtherWithTheirNumber() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"error_code\":555}"));

        FollowResult result = service().liveInfo("7").execute().body();

        ResponseCode code = ResponseCode.codeNumOf(result.errorCode);
        assertEquals(ResponseCode.OTHER, code);
        // A number the enum does not list, such as 555, yields OTHER, whose code field is expected
        // to read 555.
        assertEquals(555, code.code);
        assertFalse(result.following);
        HttpUrl url = server.takeRequest().getRequestUrl();
        // The id query must appear once even after the common parameters are added to the URL.
        assertEquals(1, url.queryParameterValues("id").size());
        assertEquals("app-1", url.queryParameter("client_id"));
        assertTrue(url.queryParameterNames().contains("sigTime"));
    }
}
