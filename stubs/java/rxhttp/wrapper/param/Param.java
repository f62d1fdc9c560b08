// Stand-in for RxHttp's rxhttp.wrapper.param.Param (not served by any registry): the url and parameters of one POST and its OkHttp request (form or JSON body).
package rxhttp.wrapper.param;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class Param {
    final String url;
    private final boolean json;
    final Map<String, Object> params = new LinkedHashMap<>();

    Param(String url, boolean json) {
        this.url = url;
        this.json = json;
    }

    public static FormParam postForm(String url) {
        return new FormParam(url);
    }

    public static Param postJson(String url) {
        return new Param(url, true);
    }

    public Param add(String key, Object value) {
        if (value != null) params.put(key, value);
        return this;
    }

    public String getCacheKey() {
        return (json ? "json " : "form ") + url + params;
    }

    public Request buildRequest() throws IOException {
        return new Request.Builder().url(url).post(buildBody()).build();
    }

    RequestBody buildBody() throws IOException {
        if (json) return RequestBody.create(MediaType.get("application/json; charset=utf-8"), new Gson().toJson(params));
        FormBody.Builder form = new FormBody.Builder();
        params.forEach((k, v) -> form.add(k, String.valueOf(v)));
        return form.build();
    }
}
