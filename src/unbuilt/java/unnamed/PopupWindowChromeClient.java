/*
 * Answers a page's request to open a new window. It creates a fresh WebView in the activity's
 * context, gives it a popup client and hands it back through the transport carried by the message.
 */
package unnamed;

import android.os.Message;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import io.flutter.plugins.urllauncher.WebViewActivity;

public final class PopupWindowChromeClient extends WebChromeClient {
   public final WebViewActivity activity;

   public PopupWindowChromeClient(WebViewActivity activity) {
      this.activity = activity;
   }

   @Override
   public final boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
      PopupWebViewClient client = new PopupWebViewClient(0, this);
      WebView popup = new WebView(this.activity.L.getContext());
      popup.setWebViewClient(client);
      ((WebView.WebViewTransport)resultMsg.obj).setWebView(popup);
      resultMsg.sendToTarget();
      // sendToTarget delivers the new WebView first; returning true tells WebView that a window
      // was supplied.
      return true;
   }
}
