/* Stand-in for the nbhope smart-home library (cn.nbhope.smarthomelib), which no registry serves:
   posts a JSON command to the music server on a worker thread and hands the reply to the
   ResponseHandler on the main thread. */
package cn.nbhope.smarthomelib.app.uitls;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpRequest {
    private static final int TIMEOUT_MS = 10000;
    private static HttpRequest sRequest;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public static synchronized HttpRequest GetRequest() {
        if (sRequest == null) {
            sRequest = new HttpRequest();
        }
        return sRequest;
    }

    public void Post(final String url, final String json, final ResponseHandler handler) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final String body = post(url, json);
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            handler.onSuccess(new ResponseInfo<String>(null, body, false));
                        }
                    });
                } catch (final HttpException e) {
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            handler.onFailure(e, e.getMessage());
                        }
                    });
                }
            }
        }, "HttpRequest").start();
    }

    private static String post(String url, String json) throws HttpException {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = conn.getOutputStream();
            out.write(json.getBytes("UTF-8"));
            out.close();
            int code = conn.getResponseCode();
            if (code / 100 != 2) {
                throw new HttpException(code, conn.getResponseMessage());
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                bytes.write(buf, 0, n);
            }
            in.close();
            return bytes.toString("UTF-8");
        } catch (IOException e) {
            throw new HttpException(e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
