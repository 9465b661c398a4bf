package extensions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.paging.CombinedLoadStates
import androidx.paging.PagingDataAdapter

/**
 * Adds [listener] to the adapter until [owner] is destroyed: an adapter that outlives a fragment's
 * view gets one listener per view, not one more each time the view is rebuilt.
 */
fun PagingDataAdapter<*, *>.addLoadStateListener(owner: LifecycleOwner, listener: (CombinedLoadStates) -> Unit) {
    addLoadStateListener(listener)
    owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) removeLoadStateListener(listener)
    })
}
