// Stand-in for the anywheresoftware.b4a runtime (not served by any registry).
package anywheresoftware.b4a.objects;

import android.webkit.WebView;

/** Wraps a WebView; this game loads none into it. */
public class WebViewWrapper extends ViewWrapper<WebView> {
}
