// Replacement of the web view JS bridge library (cn.a.a, shrunk name of its chrome client) with
// the members the app calls: a WebChromeClient that exposes the public static methods of a Java
// class to page scripts as window.<name>.call(method, args...). The page's call arrives through
// prompt(); the method gets the WebView followed by the arguments, and its String result goes back
// to the script.
package cn.a.a;

import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public class a_2 extends WebChromeClient {

    private static final String PREFIX = "jsbridge:";

    private final String injectedName;
    private final Class injectedClass;
    private boolean injected;

    public a_2(String injectedName, Class injectedClass) {
        this.injectedName = injectedName;
        this.injectedClass = injectedClass;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (newProgress <= 25) {
            injected = false;
        } else if (!injected && injectedName != null) {
            view.loadUrl("javascript:(function(){window." + injectedName + "={call:function(m){"
                    + "var a=Array.prototype.slice.call(arguments,1);"
                    + "return prompt('" + PREFIX + "'+JSON.stringify({method:m,args:a}));}};})()");
            injected = true;
        }
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        if (message == null || !message.startsWith(PREFIX) || injectedClass == null) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }
        result.confirm(call(view, message.substring(PREFIX.length())));
        return true;
    }

    /** Runs the named static method of the injected class; its result as text, or an error text. */
    String call(WebView view, String json) {
        try {
            JSONObject req = new JSONObject(json);
            String name = req.getString("method");
            JSONArray args = req.optJSONArray("args");
            int count = args == null ? 0 : args.length();
            for (Method m : injectedClass.getMethods()) {
                Class<?>[] types = m.getParameterTypes();
                if (!m.getName().equals(name) || !Modifier.isStatic(m.getModifiers())
                        || types.length != count + 1 || !types[0].isAssignableFrom(WebView.class)) {
                    continue;
                }
                Object[] values = new Object[count + 1];
                values[0] = view;
                for (int i = 0; i < count; i++) {
                    Object v = args.get(i);
                    values[i + 1] = types[i + 1] == String.class ? String.valueOf(v)
                            : (types[i + 1] == int.class || types[i + 1] == Integer.class) ? ((Number) v).intValue()
                            : (types[i + 1] == boolean.class || types[i + 1] == Boolean.class) ? (Boolean) v : v;
                }
                Object r = m.invoke(null, values);
                return r == null ? "" : String.valueOf(r);
            }
            return "error: no method " + name;
        } catch (Exception e) {
            return "error: " + e;
        }
    }
}
