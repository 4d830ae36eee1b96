package com.calnobex.ipc.mycenter.UI.Interface;

import com.obvalio.commongroup.MvpBase.UIBase.IBaseImpl;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 13}, d1 = {"\0$\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0010 \n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\0\bf\u0018\u00002\u00020\u0001J&\u0010\u0002\u001a\u00020\u00032\u0014\u0010\u0004\u001a\u0010\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u00070\u0006\u0018\u00010\u00052\u0006\u0010\b\u001a\u00020\tH&\u00a8\u0006\n"}, d2 = {"Lcom/calnobex/ipc/mycenter/UI/Interface/IMyCloudPurchaseRecordsImpl;", "Lcom/obvalio/commongroup/MvpBase/UIBase/IBaseImpl;", "onOrderListResp", "", "response", "Lcom/obvalio/provider/MBase/API/Common/Response/Response;", "", "Lcom/obvalio/provider/MBase/API/Common/Response/Data/DataCloudOrderInfo;", "page", "", "MyCenter_release"})
public interface MyCloudPurchaseRecordsView extends IBaseImpl {
}
