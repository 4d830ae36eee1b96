package com.obvalio.provider.event

/**
 * The message list entered (isHide) or left edit mode: the main screen hides or shows its bottom tabs.
 */
class MainHideBottomEvent(val isHide: Boolean)
