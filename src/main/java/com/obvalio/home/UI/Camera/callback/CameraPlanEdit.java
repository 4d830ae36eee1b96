/*
 * Marker interface adding no methods; implementers only need to satisfy IBaseImpl.
 */
package com.obvalio.home.UI.Camera.callback;

import com.obvalio.commongroup.MvpBase.UIBase.IBaseImpl;

public interface CameraPlanEdit extends IBaseImpl {

}
