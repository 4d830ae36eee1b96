/*
 * Checks that a stored access token past its lifetime is replaced before the next request: the
 * test backdates the saved user's start time, fetches the camera list through FactoryIPC, then
 * compares the stored token with the one from sign-in.
 */
package com.calnobex.ipc

import com.obvalio.provider.IPC.DB.DataManager.GreenDaoHelp
import com.obvalio.provider.MBase.API.Common.ApiFactory.FactoryIPC
import com.obvalio.provider.MBase.API.Common.Response.Data.DataCameraList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

class ServerTest : AppTestBase() {

    @Test
    fun expiredTokenIsRefreshedBeforeTheNextRequest() {
        val first = signIn().data.access_token
        val user = GreenDaoHelp.getUserInfo()
        // Start time is in milliseconds and expiresIn is scaled by 1000, so it is taken as
        // seconds; backdating by expiresIn + 1 seconds puts the token one second past its end.
        user.startTime = System.currentTimeMillis() - (user.expiresIn + 1) * 1000
        GreenDaoHelp.saveUserInfo(user)

        var list: DataCameraList? = null
        FactoryIPC.getCameraList(app).subscribe({ list = it.data }, { throw it })
        waitUntil { list != null }
        val refreshed = GreenDaoHelp.getUserInfo().accessToken
        assertNotEquals(first, refreshed)
        // A freshly signed-in user has no stations, so a null or empty station list both count as
        // zero.
        assertEquals(0, list!!.stationList?.size ?: 0)
    }
}
