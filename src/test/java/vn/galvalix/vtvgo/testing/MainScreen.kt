package vn.galvalix.vtvgo.testing

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.lifecycle.ViewModelProvider
import org.robolectric.Robolectric
import vn.galvalix.vtvgo.model.url.stream.ContentType
import vn.galvalix.vtvgo.presenter.MainActivity
import vn.galvalix.vtvgo.presenter.PlayerViewModel
import vn.galvalix.vtvgo.presenter.ui.exoplayer.model.MediaConfig

/** The main screen, for the player's tests; its tabs are other jobs' screens, plain fragments stand in for them. */
fun launchMainWithoutTabs(): MainActivity {
    val controller = Robolectric.buildActivity(MainActivity::class.java)
    controller.get().supportFragmentManager.fragmentFactory = object : FragmentFactory() {
        override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
            if (className.startsWith("vn.galvalix.vtvgo.presenter.ui.")) Fragment()
            else super.instantiate(classLoader, className)
    }
    return controller.setup().get()
}

/** Asks the main screen to play a video, as its tabs do. */
fun MainActivity.playVideo(videoId: Long) =
    ViewModelProvider(this)[PlayerViewModel::class.java].playMedia(MediaConfig(videoId, ContentType.VOD), null)
