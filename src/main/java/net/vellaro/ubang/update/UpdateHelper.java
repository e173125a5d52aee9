/*
 * Runs one update check. check() queues a GET through AgileVolley, UpdateInfoRequest parses the
 * body with JSONHandler, and the result goes to updateListener. updateListener compares verCode
 * with the installed versionCode and shows the dialog only for a higher number. Network and parse
 * errors end in an empty error listener, so the user sees nothing then. The Builder only carries
 * the context and URL; that context both shows the dialog and starts the viewer, so an Activity is
 * expected.
 */
package net.vellaro.ubang.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.error.ParseError;
import com.android.volley.error.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.hwcx.core.utils.AgileVolley;
import com.litesuits.common.utils.AppUtil;

import java.io.ByteArrayInputStream;

import net.vellaro.ubang.update.listener.OnUpdateListener;
import net.vellaro.ubang.update.pojo.UpdateInfo;
import net.vellaro.ubang.update.utils.JSONHandler;

/**
 * Checks the update URL for a newer version and, when there is one, offers it in a dialog whose
 * confirm opens the download address, leaving download and install to the system.
 */
public class UpdateHelper {
    private final Context mContext;
    private final String checkUrl;

    /**
     * Receives the finished check and offers the version when it is newer than the installed
     * one. Downloading is not done here, so the download callbacks have nothing to do.
     */
    private final OnUpdateListener updateListener = new OnUpdateListener() {
        @Override
        public void onFinishCheck(UpdateInfo data) {
            // For verCode " 12 " and an installed versionCode of 11, the trimmed 12 is greater, so
            // the dialog shows; an equal or lower code shows nothing.
            if (isNewer(data)) {
                showUpdateDialog(data);
            }
        }

        @Override
        public void onFinshDownload() {
        }

        @Override
        public void onStartDownload() {
        }

        @Override
        public void onDownloading(int progress) {
        }

        @Override
        public void onStartCheck() {
        }
    };

    private UpdateHelper(Builder builder) {
        mContext = builder.context;
        checkUrl = builder.checkUrl;
    }

    public static class Builder {
        private final Context context;
        private String checkUrl;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder checkUrl(String checkUrl) {
            this.checkUrl = checkUrl;
            return this;
        }

        /**
         * The package is installed by the system once its download, opened from the dialog, is
         * done, so this changes nothing.
         */
        public Builder isAutoInstall(boolean isAutoInstall) {
            return this;
        }

        public UpdateHelper build() {
            return new UpdateHelper(this);
        }
    }

    /**
     * Sends the check on the app's request queue; a failed or unreadable answer is ignored.
     */
    public void check() {
        AgileVolley.getRequestQueue().add(new UpdateInfoRequest(checkUrl, new Response.Listener<UpdateInfo>() {
            @Override
            public void onResponse(UpdateInfo response) {
                updateListener.onFinishCheck(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }));
    }

    /**
     * True when verCode is a number above the installed versionCode.
     */
    private boolean isNewer(UpdateInfo info) {
        try {
            return Integer.parseInt(info.getVerCode().trim()) > AppUtil.getPackageInfo(mContext).versionCode;
        } catch (NumberFormatException e) {
            // JSONHandler leaves verCode "" when the answer has none.
            return false;
        }
    }

    private void showUpdateDialog(final UpdateInfo info) {
        // The title and message come straight from the server answer; 以后再说 only closes the dialog.
        new AlertDialog.Builder(mContext)
                .setTitle(info.getUpdateTips())
                .setMessage(info.getChangeLog())
                .setNegativeButton("以后再说", null)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The download address is handed to whatever app handles ACTION_VIEW for
                        // it.
                        mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.getAppurl())));
                    }
                })
                .show();
    }

    /**
     * GET of the check URL, parsed by JSONHandler off the main thread.
     */
    private static class UpdateInfoRequest extends Request<UpdateInfo> {
        private final Response.Listener<UpdateInfo> listener;

        UpdateInfoRequest(String url, Response.Listener<UpdateInfo> listener, Response.ErrorListener errorListener) {
            super(Method.GET, url, errorListener);
            this.listener = listener;
            // Caching is off, so every check reaches the server and a newer version is never
            // hidden behind an earlier stored answer.
            setShouldCache(false);
        }

        @Override
        protected Response<UpdateInfo> parseNetworkResponse(NetworkResponse response) {
            try {
                UpdateInfo info = JSONHandler.toUpdateInfo(new ByteArrayInputStream(response.data));
                return Response.success(info, HttpHeaderParser.parseCacheHeaders(response));
            } catch (Exception e) {
                return Response.error(new ParseError(e));
            }
        }

        @Override
        protected void deliverResponse(UpdateInfo response) {
            // Runs on the queue's delivery thread; the dialog built further on from here needs
            // that to be the main thread.
            listener.onResponse(response);
        }
    }
}
