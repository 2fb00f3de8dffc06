package cn.org.bjca.sdk.core.kit;

/** Stand-in for the BJCA YWX signature SDK's YWXListener: receives an SDK result as JSON {status, message}. */
public interface YWXListener {
    void callback(String value);
}
