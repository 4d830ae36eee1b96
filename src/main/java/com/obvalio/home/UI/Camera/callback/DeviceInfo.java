/*
 * Marker interface with no members of its own beyond those inherited from IBaseImpl.
 */
package com.obvalio.home.UI.Camera.callback;

import com.obvalio.commongroup.MvpBase.UIBase.IBaseImpl;

public interface DeviceInfo extends IBaseImpl {

}
