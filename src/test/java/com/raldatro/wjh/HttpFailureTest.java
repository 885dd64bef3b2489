/*
 * Checks that HttpResponseListener maps each kind of failed request to its own string resource,
 * shown as a toast. The URL error is produced by a real request against an unusable server
 * address. The other failures are passed straight to onFailed inside a Response built around the
 * exception.
 */
package com.raldatro.wjh;

import com.raldatro.wjh.activity.VisitorRegistration;
import com.raldatro.wjh.http.HttpResponseListener;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.error.NotFoundCacheError;
import com.yolanda.nohttp.error.ParseError;
import com.yolanda.nohttp.error.TimeoutError;
import com.yolanda.nohttp.error.UnKnownHostError;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.ProtocolException;

import static org.junit.Assert.assertEquals;

/** Each kind of failed request shows its own message. */
public class HttpFailureTest extends AppTestBase {

    @Test
    public void eachFailureShowsItsOwnMessage() {
        VisitorRegistration reg = visitorScreen();

        // a bad server address: the screen's own code request fails with a URL error
        System.setProperty("nohttp.server", "no address");
        try {
            type(reg, R.id.input_phone, "13300002001");
            reg.findViewById(R.id.obtain_identifying).performClick();
            waitFor(() -> reg.getString(R.string.error_url_error).equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            System.setProperty("nohttp.server", server.url());
        }

        // the other failures, as the queue hands them to the screen's listener
        Request<String> request = NoHttp.createStringRequest("http://wapserver.example/ClanWap.ashx?op=sendvalcode",
                RequestMethod.POST);
        // The registration activity is passed both as the context and as the callback.
        HttpResponseListener<String> listener = new HttpResponseListener<>(reg, request, reg, false, false);
        assertMessage(listener, new TimeoutError("read timed out", null), R.string.error_timeout);
        assertMessage(listener, new UnKnownHostError("wapserver.example", null), R.string.error_not_found_server);
        assertMessage(listener, new NotFoundCacheError("no cache", null), R.string.error_not_found_cache);
        // ProtocolException is the type that maps to the unsupported-method message.
        assertMessage(listener, new ProtocolException("BREW"), R.string.error_system_unsupport_method);
        assertMessage(listener, new ParseError("bad body", null), R.string.error_parse_data_error);
        // An exception of any type not matched above falls through to the unknown-error message.
        assertMessage(listener, new IllegalStateException("other"), R.string.error_unknow);
    }

    private static void assertMessage(HttpResponseListener<String> listener, Exception failure, int message) {
        // Toasts are cleared first so that the toast from the previous call cannot satisfy this
        // assert.
        ShadowToast.reset();
        listener.onFailed(1, new Response<String>(null, failure));
        // The failure's class name is used as the assert message, so a failure report names the
        // mapping that broke.
        assertEquals(failure.getClass().getSimpleName(), RuntimeEnvironment.getApplication().getString(message),
                ShadowToast.getTextOfLatestToast());
    }
}
