/*
 * Declares nothing beyond IBaseImpl, so implementing it only requires IBaseImpl's members.
 */
package com.obvalio.home.UI.callback;

import com.obvalio.commongroup.MvpBase.UIBase.IBaseImpl;

public interface Main extends IBaseImpl {
}
