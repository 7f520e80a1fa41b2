// Stands in for DSBridge (wendu.dsbridge): a WebView whose page calls @JavascriptInterface methods of registered Java objects.
package wendu.dsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * The page calls window._dsbridge.call("namespace.method", '{"data": arg, "_dscbstub": "cb"}'),
 * the method name without "namespace." for the object registered under "". A method
 * m(Object arg) answers synchronously: call() returns '{"code":0,"data":result}'. A method
 * m(Object arg, CompletionHandler handler) answers later: handler.complete(result) runs
 * window.cb(result) in the page, on the main thread. Unknown methods give code -1.
 */
public class DWebView extends WebView {
    private final Map<String, Object> mJavaScriptNamespaceInterfaces = new HashMap<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public DWebView(Context context) {
        super(context);
        init();
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Object() {
            @JavascriptInterface
            public String call(String methodName, String argStr) {
                return callJava(methodName, argStr);
            }
        }, "_dsbridge");
    }

    /** Registers object's @JavascriptInterface methods under namespace ("" or null: none). */
    public void addJavascriptObject(Object object, String namespace) {
        mJavaScriptNamespaceInterfaces.put(namespace == null ? "" : namespace, object);
    }

    private String callJava(String methodName, String argStr) {
        JSONObject ret = new JSONObject();
        try {
            ret.put("code", -1);
            int dot = methodName.lastIndexOf('.');
            Object target = mJavaScriptNamespaceInterfaces.get(dot < 0 ? "" : methodName.substring(0, dot));
            String name = methodName.substring(dot + 1);
            if (target == null) return ret.toString();
            JSONObject args = new JSONObject(argStr == null || argStr.isEmpty() ? "{}" : argStr);
            Object data = args.opt("data");
            final String callback = args.optString("_dscbstub", null);
            Method method = find(target, name, Object.class, CompletionHandler.class);
            if (method != null) {
                method.invoke(target, data, (CompletionHandler<Object>) value -> answer(callback, value));
                ret.put("code", 0);
                return ret.toString();
            }
            method = find(target, name, Object.class);
            if (method != null) {
                Object value = method.invoke(target, data);
                ret.put("code", 0);
                ret.put("data", value == null ? "" : value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret.toString();
    }

    private static Method find(Object target, String name, Class<?>... parameterTypes) {
        try {
            Method method = target.getClass().getMethod(name, parameterTypes);
            return method.isAnnotationPresent(JavascriptInterface.class) ? method : null;
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    private void answer(final String callback, Object value) {
        if (callback == null) return;
        final String json = JSONObject.quote(value == null ? "" : String.valueOf(value));
        mMainHandler.post(() -> evaluateJavascript("try{window." + callback + "(" + json + ");delete window."
                + callback + ";}catch(e){}", null));
    }
}
