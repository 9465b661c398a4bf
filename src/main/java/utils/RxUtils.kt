package utils

import io.reactivex.disposables.Disposable

object RxUtils {
    /** Ends a subscription, if there is one still running. */
    @JvmStatic
    fun dispose(disposable: Disposable?) {
        if (disposable != null && !disposable.isDisposed) disposable.dispose()
    }
}
