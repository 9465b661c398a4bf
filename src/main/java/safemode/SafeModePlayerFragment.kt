/*
 * Plays a list of stream links in one ExoPlayer that is built when the view is created and
 * released when the view is destroyed. A player listener drives the views. Buffering shows the
 * loading bar and restarts a delayed offer of the reload button. Ready hides both and cancels the
 * offer. An error moves on to the next link, or after the last one shows the stopped state.
 * onDestroyView clears the player and all view references, so none of them outlives the view.
 */
package safemode

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import config.AppConfigProvider
import vn.galvalix.vtvgo.R
import vn.galvalix.vtvgo.presenter.SplashActivity

/**
 * The splash's safe-mode player (the role of the old `MainSafeModeActivity`'s nested player), on a
 * Media3 player: it plays the safe-mode stream that the splash stored in [AppConfigProvider]. Exit
 * asks the host's exit question (its back handling); reload, offered when loading lasts
 * [RELOAD_AFTER_MS] or the stream fails, runs the splash's checks again.
 */
open class SafeModePlayerFragment : Fragment(R.layout.fragment_splash_player) {
    private var player: ExoPlayer? = null
    private var playerView: PlayerView? = null
    private var loadingBar: View? = null
    private var reloadButton: View? = null
    /**
     * This is posted on the fragment's view, so it must be removed from that same view; every path
     * that stops or tears down playback removes it first.
     */
    private val offerReload = Runnable { reloadButton?.visibility = View.VISIBLE }

    /** The links to play, in order: one that fails gives way to the next. */
    protected open fun streamLinks(): List<String> =
        listOfNotNull(AppConfigProvider.getSafeMode()?.streamUrl?.takeIf { it.isNotEmpty() })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        playerView = view.findViewById(R.id.player_view)
        loadingBar = view.findViewById(R.id.loading)
        // Reload only acts when the host is SplashActivity; under any other host the tap does
        // nothing.
        reloadButton = view.findViewById<View>(R.id.btn_hard_reload).apply {
            setOnClickListener { (activity as? SplashActivity)?.resetSplash() }
        }
        view.findViewById<View>(R.id.exit).setOnClickListener {
            // Exit goes through the back dispatcher, so the host's back callbacks decide what
            // happens.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        startPlayback()
    }

    private fun startPlayback() {
        val links = streamLinks()
        // With no link, no player is built: a toast appears, then the stopped state with the
        // reload button shown, and player stays null.
        if (links.isEmpty()) {
            Toast.makeText(requireContext(), "Server response invalid data!!!", Toast.LENGTH_SHORT).show()
            showStopped()
            return
        }
        val exoPlayer = ExoPlayer.Builder(requireContext()).build()
        exoPlayer.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                when (playbackState) {
                    Player.STATE_BUFFERING -> {
                        loadingBar?.visibility = View.VISIBLE
                        view?.removeCallbacks(offerReload)
                        // Removing the callback before posting keeps a single pending offer. For
                        // example, buffering at 0 s and again at 10 s offers reload at 25 s, not
                        // at 15 s.
                        view?.postDelayed(offerReload, RELOAD_AFTER_MS)
                    }
                    Player.STATE_READY -> {
                        view?.removeCallbacks(offerReload)
                        loadingBar?.visibility = View.GONE
                        reloadButton?.visibility = View.GONE
                    }
                }
            }

            override fun onPlayerError(error: PlaybackException) {
                // Links are tried in order. With two links, an error on the first seeks to the
                // second and prepares again, while an error on the second shows the stopped state.
                if (exoPlayer.hasNextMediaItem()) {
                    exoPlayer.seekToNextMediaItem()
                    exoPlayer.prepare()
                } else {
                    showStopped()
                }
            }
        })
        exoPlayer.setMediaItems(links.map { MediaItem.fromUri(it) })
        exoPlayer.playWhenReady = true
        exoPlayer.prepare()
        playerView?.player = exoPlayer
        player = exoPlayer
    }

    private fun showStopped() {
        view?.removeCallbacks(offerReload)
        loadingBar?.visibility = View.GONE
        reloadButton?.visibility = View.VISIBLE
    }

    override fun onDestroyView() {
        // The callback is removed while the view still exists, so offerReload cannot fire after
        // its views are dropped.
        view?.removeCallbacks(offerReload)
        playerView?.player = null
        player?.release()
        player = null
        playerView = null
        loadingBar = null
        reloadButton = null
        super.onDestroyView()
    }

    companion object {
        /**
         * Buffering must last fifteen seconds before the reload button is offered.
         */
        const val RELOAD_AFTER_MS = 15_000L
    }
}
