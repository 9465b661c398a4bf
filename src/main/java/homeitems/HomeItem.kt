package homeitems

/** An item of a home page section: a live channel, a video, a category or a channel. */
interface HomeItem
