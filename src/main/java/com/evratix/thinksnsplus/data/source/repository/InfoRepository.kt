/*
 * Forwards each news call to InfoClient and applies onMain, so requests run on the io scheduler
 * and replies land on the main thread.
 */
package com.evratix.thinksnsplus.data.source.repository

import com.evratix.thinksnsplus.data.beans.infomation.InfoBean
import com.evratix.thinksnsplus.data.source.remote.ServiceManager
import rx.Observable
import javax.inject.Inject

/**
 * News articles on the server; every reply comes on the main thread.
 */
class InfoRepository @Inject constructor(serviceManager: ServiceManager) {

    private val mClient = serviceManager.infoClient

    /**
     * include is forwarded untouched and cannot be null from Kotlin callers.
     */
    fun getInfoDetail(id: Long, include: String): Observable<InfoBean> = mClient.getInfoDetail(id, include).onMain()

    fun collectInfo(id: Long): Observable<Any> = mClient.collectInfo(id).onMain()

    fun unCollectInfo(id: Long): Observable<Any> = mClient.unCollectInfo(id).onMain()

    fun likeInfo(id: Long): Observable<Any> = mClient.likeInfo(id).onMain()

    fun unLikeInfo(id: Long): Observable<Any> = mClient.unLikeInfo(id).onMain()
}
