package ch.valneza.unity.sdk.model.data

/** State of a load, such as the remote config fetch. */
enum class Status { LOADING, SUCCESS, ERROR }
