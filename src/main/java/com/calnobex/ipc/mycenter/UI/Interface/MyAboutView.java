package com.calnobex.ipc.mycenter.UI.Interface;

import com.obvalio.commongroup.MvpBase.UIBase.IBaseImpl;

import kotlin.Metadata;

/**
 * MyAboutView
 */
public interface MyAboutView extends IBaseImpl {
}
