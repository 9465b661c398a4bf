/*
 * Builds a transparent WebView with JavaScript and multiple windows enabled for an ad, and loads
 * the ad content according to the view type. Ordinal 0 loads the content as inline HTML and
 * ordinal 2 loads it as a URL. Any other type is logged and makes create return null.
 */
package unnamed;

import android.content.Context;
import android.util.Base64;
import android.webkit.WebView;

import com.google.ads.interactivemedia.v3.impl.data.AdViewData;

import java.util.function.Function;

public final class AdWebView extends WebView {
   public AdWebView(Context context) {
      super(context);
   }

   public static AdWebView create(Context context, Function function, UrlFilter urlFilter, AdViewData.Type type, String content) {
      AdWebView webView = new AdWebView(context);
      webView.getSettings().setJavaScriptEnabled(true);
      webView.getSettings().setSupportMultipleWindows(true);
      // Color 0 is fully transparent in ARGB, so whatever lies behind the view shows through.
      webView.setBackgroundColor(0);
      webView.setWebChromeClient(new AdWebChromeClient(context, urlFilter, function));
      AdViewData.Type htmlType = AdViewData.Type.Html;
      int ordinal = type.ordinal();
      String typeName;
      // Callers must handle null, because every type other than ordinals 0 and 2 ends in the error
      // path.
      if (ordinal != 0) {
         if (ordinal != 2) {
            typeName = String.valueOf(type);
            int length = typeName.length();
            // The 41 extra characters are the fixed text around the type name: 12 for "AdView type
            // " and 29 for the closing phrase.
            StringBuilder message = new StringBuilder(length + 41);
            message.append("AdView type ");
            message.append(typeName);
            message.append(" is not valid for a AdWebView");
            Diagnostics.logError(message.toString());
            return null;
         }

         webView.loadUrl(content);
      } else {
         // The HTML is passed as base64 with the matching encoding argument, and flag 1 is
         // Base64.NO_PADDING. getBytes uses the platform default charset.
         webView.loadData(Base64.encodeToString(content.getBytes(), 1), "text/html", "base64");
      }

      return webView;
   }
}
