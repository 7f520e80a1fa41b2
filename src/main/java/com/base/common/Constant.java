/*
 * Holds static app settings: a debug switch, the backend base URL read from a system property,
 * client credentials, a private key, and fixed platform and terminal codes. Each getter returns a
 * fixed value except getBaseUrl and getH5BaseUrl, which read the property on every call.
 */
package com.base.common;

/**
 * 应用常量：服务地址、客户端凭证与密钥
 */
public class Constant {

    public static final String BUGLY_APPID = "YOUR_BUGLY_APP_ID";

    private static final String CLIENT_ID = "lorneria-android";
    private static final String CLIENT_SECRET = "lorneria-android-secret";
    /**
     * 客户端RSA私钥（PKCS#8，Base64），公钥登记在服务端
     */
    private static final String PRIVATE_KEY = "MIIEvgIBADANBgkqhkiG9w0BAQEFAASCBKgwggSkAgEAAoIBAQCiyq944lCLeeFBU9JeuXcapCmPZsy1aksDSEsgUgb0YQZPv2IneQ+ty0iPWajk0C0b78ZZvmu8LoQRg6Neto3CRjRRAkc2gFHrMHBr6BJQXFWhF4L8LJ7pFgiBMxkeLhNKfBChdJJRugy0NxmddMB3LI69QE0PRg1M9GbRnMADXPLMRpAbsW9V44dyTWNs0sUzyO3dFNx0GnnvmuwVikQeJ/QBUHF9zgWu3wRgG0Jit3rITvO59Cs/knSxKWrwXtJejgX25rTJUCKxHXdp9+yQu84XH+rPC7Gh06fgR/IEmrWaBx1SitpKw36BmXCZ15iI3hamZ52JC9YTv4m1JJ1pZbCNNAHDlcOSMyJt19mPML5YxvHDhTg43AH7nPVRwo2A6mApZQkOzP6nWLxTmmzv9r/MgXuO4tw8+hxBr4cLQUjtapyfWkphtZUsxY/I/Ro7lOcvT9L8vdcqTL4OVzRxSy2EAoyu9yIVSHG5abtOWFMv7wo04vZU5q5UyaRTvmwFyzlogRN//kPUiYdI0i5Z/n7aHvCr/azTb1TeNL3W8epoZlIKJbS9n/i/d1bXRPXnnQdt4qL/tH58FOxIMZ83sVe/KDKUYxdGXauCqxagJHMM22+b79R+b9f2OHc0dVhTE3PDIHQvxkPKRJZajlWm3psc1L0uQ7UyMaTk4JldD1SuSPsKacGCqXZUnYJyRQL/flYf++oNZwGTpfhAbTaxuNZ8+gxv4eMa9Kz1VVKdrs0pPeTQuKI55sgqJD3NoYgwLlbQ9dz91jZQjEVSFwAnOuTIAWXzEcx+30KTR1NShbBb+vEPlsJcEkAronhdD+WBBeRJv5wvSmrDsPNXDBwSF9yFwEhjD7nE0vT8dkIBzQZ7xc3YfLZcgdT/LVz6o3cmzAlo0HkcKvJgGgWUoPMQGPPMu5FaqCHgDWbKF0Skl6Ga5ut1EFxgIY+B8ntzUX78sVJq9sL+5r/bwUXxB77MfsOJ+qIflTAaA41F55crlp67rdniwC3j8XqwGbX2/C4ek669+ZQgAnMIeho4HI8r/KVKyAdah/Oc1ydvaB3EGZ7xGlsZKmD2mrJmzdoPDqovs5Q6BtxXn5OiSUf/7I7Nq0B8cegJDBo/2r7Ek/t8JWbErXdpOuZipOAwPPMsAJVuiZBKI9HR8E2hgODn1n14v1vsO78z2iKcHuSbnZoImUjuLfvsK86rDmhKIdChp/Vr5RLNZaOACADF3QP/fNOUUEizQyGy8uGWIGtT56F7TeLS40oH6V75+CAgWQzwEBXXUbdA0x8mq5juqH9hQ6tiMTePv9pwInW4/cCjoYY2zqat9Vk0rJKABFfcLGPeBoL5YQ55478Qc5VGHo+8TryvEEXeqpdo0+B0NTP4n0SFIvYnffhbWHh2YtZGIAtwuS56mF7YvbuEbV/JWg2Xnue487jku1apD+TcO0psX2UZLxNsbyR46pef7ZbORHTzfJC+7R2IyHcLRVdRDr4U4eAKAVDkVHIGj5UXVfANI0cV8YVHEs6NEJ4c0XQQ3b2itBgWZDu9S0SOgOF1XLfb3q6mDymFnVlPJiAORJci";

    /**
     * Hard-wired to true, so every LogUtils method writes to Logcat.
     */
    public static boolean isDebug() {
        return true;
    }

    /**
     * 服务地址取自系统属性 backend.url（不带结尾的 /），每次调用时读取
     */
    public static String getBaseUrl() {
        // Falls back to the default address when the property is unset. Nothing is cached, so a
        // System.setProperty call made at runtime takes effect on the next call.
        return System.getProperty("backend.url", "https://api.example");
    }

    /**
     * H5页面与接口同一地址
     */
    public static String getH5BaseUrl() {
        // Delegates rather than copying the value, so it follows any change to backend.url.
        return getBaseUrl();
    }

    /**
     * Returns the same fixed string on every call, as getClientSecret does.
     */
    public static String getClientId() {
        return CLIENT_ID;
    }

    public static String getClientSecret() {
        return CLIENT_SECRET;
    }

    /**
     * Returns the Base64 text itself, so callers must decode it before building a key from it.
     */
    public static String getPrivateKey() {
        return PRIVATE_KEY;
    }

    /**
     * 平台编号
     */
    public static int getSysId() {
        // Both getSysId and getClientIdCode return 1, so the two codes are equal by value although
        // they name different things.
        return 1;
    }

    /**
     * 终端类型：安卓
     */
    public static int getClientIdCode() {
        return 1;
    }
}
