// Stand-in for RxHttp's rxhttp.wrapper.cahce.CacheMode (not served by any registry): how a request uses the RxHttp stand-in's cache.
package rxhttp.wrapper.cahce;

public enum CacheMode {
    /** Network only, nothing cached (the default). */
    ONLY_NETWORK,
    /** A valid cached answer if there is one, otherwise the network (and cache its answer). */
    READ_CACHE_FAILED_REQUEST_NETWORK
}
