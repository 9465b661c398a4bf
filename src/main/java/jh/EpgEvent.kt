package jh

/** A resolved stream, ready to play: the player's parameters and the content they belong to. */
data class EpgEvent(val params: PlayerParams, val info: ChannelInfo)
