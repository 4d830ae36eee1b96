/*
 * Empty interface extending IBaseImpl; it declares no methods of its own.
 */
package com.obvalio.home.UI.callback;

import com.obvalio.commongroup.MvpBase.UIBase.IBaseImpl;

public interface BlindCamera extends IBaseImpl {
}
