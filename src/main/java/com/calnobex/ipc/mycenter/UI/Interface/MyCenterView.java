package com.calnobex.ipc.mycenter.UI.Interface;

import com.obvalio.commongroup.MvpBase.UIBase.IBaseImpl;

import kotlin.Metadata;

/**
 * MyCenter View
 */
public interface MyCenterView extends IBaseImpl {
}
