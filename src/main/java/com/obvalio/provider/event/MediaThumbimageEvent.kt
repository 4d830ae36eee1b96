package com.obvalio.provider.event

/**
 * A thumbnail image from the station was saved at path.
 */
class MediaThumbimageEvent(val path: String)
