package ch.valneza.disco.model

/** What the gift sheet shows: how many articles the reader may still gift. */
data class GiftInfoModel(val remainingGifts: Int)
