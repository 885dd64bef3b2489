/*
 * Adapts NoHttp's callbacks for a single request to the app's HttpListener. When isLoading is
 * true, a progress dialog is shown from onStart until onFinish, and cancelling it cancels the
 * request. A failure first shows an error toast picked by exception type, then goes to the
 * callback, just as a success does.
 */
package com.raldatro.wjh.http;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import com.raldatro.wjh.R;
import com.raldatro.wjh.interfaces.HttpListener;
import com.raldatro.wjh.view.TastyToast;
import com.yolanda.nohttp.error.NetworkError;
import com.yolanda.nohttp.error.NotFoundCacheError;
import com.yolanda.nohttp.error.ParseError;
import com.yolanda.nohttp.error.TimeoutError;
import com.yolanda.nohttp.error.URLError;
import com.yolanda.nohttp.error.UnKnownHostError;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

import java.net.ProtocolException;

public class HttpResponseListener<T> implements OnResponseListener<T> {

    private Activity mActivity;
    private Request<T> mRequest;
    private ProgressDialog mWaitDialog;
    private HttpListener<T> callback;
    private boolean isLoading;

    /**
     * canCancel only controls whether the user can dismiss the dialog. When isLoading is false no
     * dialog is created, so canCancel has no effect.
     */
    public HttpResponseListener(Activity context, Request<T> request, HttpListener<T> httpCallback, boolean canCancel, boolean isLoading) {
        mActivity = context;
        mRequest = request;
        if (isLoading) {
            mWaitDialog = new ProgressDialog(context);
            mWaitDialog.setMessage("loading...");
            mWaitDialog.setCancelable(canCancel);
            mWaitDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // Cancels only the request this listener was built for.
                    mRequest.cancel();
                }
            });
        }
        this.callback = httpCallback;
        this.isLoading = isLoading;
    }

    @Override
    public void onStart(int what) {
        // A dialog cannot be shown for an activity that is finishing, so the start is skipped in
        // that case.
        if (mActivity.isFinishing()) return;
        if (mWaitDialog != null && !mWaitDialog.isShowing())
            mWaitDialog.show();

    }

    @Override
    public void onFinish(int what) {
        if (mWaitDialog != null && mWaitDialog.isShowing())
            mWaitDialog.dismiss();
    }

    @Override
    public void onSucceed(int what, Response<T> response) {
        if (callback != null)
            callback.onSucceed(what, response);
    }

    @Override
    public void onFailed(int what, Response<T> response) {
        Exception exception = response.getException();
        // Network errors get no toast. Every other case shows one error toast with a message from
        // resources. That includes a response with no exception, since instanceof is false for
        // null and the final else handles it.
        if (exception instanceof NetworkError) {
            // no toast for network errors
        } else if (exception instanceof TimeoutError) {
            TastyToast.makeText(mActivity, getResourcesString(R.string.error_timeout), Toast.LENGTH_SHORT, TastyToast.ERROR);

        } else if (exception instanceof UnKnownHostError) {
            TastyToast.makeText(mActivity, getResourcesString(R.string.error_not_found_server), Toast.LENGTH_SHORT, TastyToast.ERROR);

        } else if (exception instanceof URLError) {
            TastyToast.makeText(mActivity, getResourcesString(R.string.error_url_error), Toast.LENGTH_SHORT, TastyToast.ERROR);

        } else if (exception instanceof NotFoundCacheError) {
            TastyToast.makeText(mActivity, getResourcesString(R.string.error_not_found_cache), Toast.LENGTH_SHORT, TastyToast.ERROR);

        } else if (exception instanceof ProtocolException) {
            TastyToast.makeText(mActivity, getResourcesString(R.string.error_system_unsupport_method), Toast.LENGTH_SHORT, TastyToast.ERROR);

        } else if (exception instanceof ParseError) {
            TastyToast.makeText(mActivity, getResourcesString(R.string.error_parse_data_error), Toast.LENGTH_SHORT, TastyToast.ERROR);

        } else {
            TastyToast.makeText(mActivity, getResourcesString(R.string.error_unknow), Toast.LENGTH_SHORT, TastyToast.ERROR);

        }

        // The callback runs for every failure type, network errors included, so the caller can
        // always reset its own state.
        if (callback != null)
            callback.onFailed(what, response);
    }

    /**
     * Reads strings through the activity passed to the constructor.
     */
    private String getResourcesString(int resourcesId) {
        return mActivity.getResources().getString(resourcesId);
    }
}
