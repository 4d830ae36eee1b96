package com.calnobex.ipc.mycenter.UI.Interface;

import com.obvalio.commongroup.MvpBase.UIBase.IBaseImpl;

import kotlin.Metadata;

/**
 * MyUserGuideView
 */
@Metadata(mv = {1, 1, 13}, d1 = {"\0\n\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\bf\u0018\u00002\u00020\u0001\u00a8\u0006\u0002"}, d2 = {"Lcom/calnobex/ipc/mycenter/UI/Interface/IMyUserGuideImpl;", "Lcom/obvalio/commongroup/MvpBase/UIBase/IBaseImpl;", "MyCenter_release"})
public interface MyUserGuideView extends IBaseImpl {
}
