// Stand-in for RxHttp's rxhttp.RxHttp (not served by any registry): posts a form, JSON or multipart body with OkHttp, parses the whole answer with Gson, and keeps answers in an in-memory cache per CacheMode and validity time.
package rxhttp;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import rxhttp.wrapper.cahce.CacheMode;
import rxhttp.wrapper.param.Param;

public class RxHttp {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    /** Answer bodies by Param.getCacheKey(): {time, body}. */
    private static final Map<String, Object[]> CACHE = new ConcurrentHashMap<>();

    private final Param param;
    private CacheMode cacheMode = CacheMode.ONLY_NETWORK;
    private long cacheValidTime = Long.MAX_VALUE;

    private RxHttp(Param param) {
        this.param = param;
    }

    public static RxHttp postForm(String url) {
        return new RxHttp(Param.postForm(url));
    }

    public static RxHttp postJson(String url) {
        return new RxHttp(Param.postJson(url));
    }

    public static RxHttp with(Param param) {
        return new RxHttp(param);
    }

    /** A null value is not sent. */
    public RxHttp add(String key, Object value) {
        param.add(key, value);
        return this;
    }

    public RxHttp setCacheValidTime(long ms) {
        cacheValidTime = ms;
        return this;
    }

    public RxHttp setCacheMode(CacheMode mode) {
        cacheMode = mode;
        return this;
    }

    /** The answer parsed into type, fetched on Schedulers.io() at each subscription. */
    public <T> Observable<T> asClass(Class<T> type) {
        return Observable.<T>create(emitter -> {
            try {
                String key = param.getCacheKey();
                // Only this mode reads or writes the cache here. Any other CacheMode behaves as
                // ONLY_NETWORK, unlike RxHttp, where REQUEST_NETWORK_FAILED_READ_CACHE falls back
                // to the cache when the request fails.
                boolean useCache = cacheMode == CacheMode.READ_CACHE_FAILED_REQUEST_NETWORK;
                Object[] hit = CACHE.get(key);
                String body;
                Object[] entry = null;
                if (useCache && hit != null && System.currentTimeMillis() - (long) hit[0] <= cacheValidTime) {
                    body = (String) hit[1];
                } else {
                    Call call = CLIENT.newCall(param.buildRequest());
                    emitter.setCancellable(call::cancel);
                    try (Response response = call.execute()) {
                        body = response.body().string();
                        if (!response.isSuccessful()) throw new IOException("HTTP " + response.code() + " for " + call.request().url());
                    }
                    entry = new Object[]{System.currentTimeMillis(), body};
                }
                T value = new Gson().fromJson(body, type);
                if (value == null) throw new IOException("empty answer");
                if (useCache && entry != null) CACHE.put(key, entry);
                emitter.onNext(value);
                emitter.onComplete();
            } catch (Throwable e) {
                emitter.tryOnError(e);
            }
        }).subscribeOn(Schedulers.io());
    }
}
