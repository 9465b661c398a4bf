/*
 * The request body: a user id and device context fixed at construction, with the events replaced
 * before each send.
 */
package vn.galvalix.tracking.network.model

import vn.galvalix.tracking.Event

class PostData(uid: String, context: ContextConfig) {

    val uid: String
    val context: ContextConfig
    var events: List<Event> = emptyList()

    init {
        this.uid = uid
        this.context = context
    }
}
