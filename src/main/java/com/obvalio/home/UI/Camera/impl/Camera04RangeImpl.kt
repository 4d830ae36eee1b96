package com.obvalio.home.UI.Camera.Impl

/** The detection area screen of cameras on VA-GW02/04 stations is the same screen. */
typealias Camera04RangeImpl = com.obvalio.home.UI.Camera.impl.CameraRangeImpl
