package vn.galvalix.vtvgo.model.digitalchannel

/** An item the player's related list shows: a live channel or a video. */
interface ItemChannel
