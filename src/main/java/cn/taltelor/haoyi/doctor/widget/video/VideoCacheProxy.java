package cn.taltelor.haoyi.doctor.widget.video;

/**
 * Stand-in for the local caching proxy (AndroidVideoCache's HttpProxyCacheServer shape). No caching
 * server is available here, so the player is given the original URL.
 */
public class VideoCacheProxy {

    public String getProxyUrl(String url) {
        return url;
    }
}
