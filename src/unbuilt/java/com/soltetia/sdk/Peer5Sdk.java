/*
 * Static entry point that passes a URL through PlaylistResolver only when it contains ".m3u8" or
 * ".mpd" and the SDK is enabled. Otherwise, or on any exception, it returns the input unchanged.
 */
package com.soltetia.sdk;

public class Peer5Sdk {

    /**
     * Copied once when the class initialises, so later changes to Peer5Config.enabled go unseen.
     */
    static boolean enabled = Peer5Config.enabled;
	
	private Peer5Sdk() {
	}
	
	@Deprecated
	public static String getPeer5Url(String url) {
		Logger.flush();
		return getPeer5StreamUrl(url);
	}

	public static String getPeer5StreamUrl(String url) {
		try {
			boolean isPlaylist = url.contains(".m3u8") || url.contains(".mpd");
			if (!isPlaylist) {
				Logger.debug(new StringBuilder("URL [").append(url).append("] is not a playlist").toString());
				Logger.logStack();
				return url;
			}
			if (!enabled) {
				return url;
			}
			String streamUrl = PlaylistResolver.resolve(url);
			Logger.debug("Accepted playlist Uri " + url + " -> " + streamUrl);
			return streamUrl;
		} catch (Exception e) {
			Logger.error(e);
			return url;
		}
	}
}
