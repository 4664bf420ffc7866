/* Stand-in for the nbhope smart-home library (cn.nbhope.smarthomelib), which no registry serves:
   the callback of HttpRequest.Post, called on the main thread with the xUtils 2 result types. */
package cn.nbhope.smarthomelib.app.uitls;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

public abstract class ResponseHandler {

    /** responseInfo.result holds the reply body. */
    public abstract void onSuccess(ResponseInfo<String> responseInfo);

    public abstract void onFailure(HttpException error, String msg);
}
