/*
 * Carries session, device-token and identity attributes for an event; every field except ssid is
 * nullable, and the extra block fills a mutable Builder whose build call creates the immutable
 * value.
 */
package vn.galvalix.tracking

data class Extra (
    val ssid: String,
    val screen_type: String?,
    val loc: String?,
    val firebase_token_deviceid: String?,
    val firebase_token_platform: String?,
    val src_search_term: String?,
    val identify_name: String?,
    val identify_id: String?,
    val email: String?,
    val firebase_uid: String?,
    val identify_event: String?,
    val identify_time: String?,
    val login_type: String?
) {

        class Builder {
        /**
         * An unset ssid becomes an empty string, never null, while the other unset fields stay
         * null.
         */
        var ssid = ""
        var screen_type: String? = null
        var loc: String? = null
        var firebase_token_deviceid: String? = null
        var firebase_token_platform: String? = null
        var src_search_term: String? = null
        var login_type: String? = null
        var identify_name: String? = null
        var identify_id: String? = null
        var email: String? = null
        var firebase_uid: String? = null
        var identify_event: String? = null
        var identify_time: String? = null

        /**
         * Arguments follow the constructor order, not the Builder's field order, so login_type
         * goes last; reordering would silently swap same-typed String values.
         */
        fun build() = Extra(
            ssid,
            screen_type,
            loc,
            firebase_token_deviceid,
            firebase_token_platform,
            src_search_term,
            identify_name,
            identify_id,
            email,
            firebase_uid,
            identify_event,
            identify_time,
            login_type
        )
    }

    companion object {
        fun extra(block: Builder.() -> Unit): Extra = Builder().apply(block).build()
    }
}
