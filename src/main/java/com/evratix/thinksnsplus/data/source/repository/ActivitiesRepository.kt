/*
 * Wraps each ActivitiesClient call with onMain, so the request runs on the io scheduler and its
 * reply is observed on the Android main thread. Nothing is sent until a caller subscribes, and
 * each method maps one-to-one onto the client.
 */
package com.evratix.thinksnsplus.data.source.repository

import com.evratix.thinksnsplus.data.beans.activities.ActivitiesBean
import com.evratix.thinksnsplus.data.beans.activities.ActivitiesCategoryBean
import com.evratix.thinksnsplus.data.beans.activities.PublishActivityRequestBean
import com.evratix.thinksnsplus.data.source.remote.ServiceManager
import rx.Observable
import javax.inject.Inject

/**
 * Activities on the server; every reply comes on the main thread.
 */
class ActivitiesRepository @Inject constructor(serviceManager: ServiceManager) {

    private val mClient = serviceManager.activitiesClient

    /**
     * The defaults ask for the first 15 categories; Kotlin callers can override either by name.
     */
    fun getCategories(offset: Int = 0, limit: Int = 15): Observable<List<ActivitiesCategoryBean>> =
            mClient.getCategories(offset, limit).onMain()

    fun createActivity(request: PublishActivityRequestBean): Observable<ActivitiesBean> =
            mClient.createActivity(request).onMain()

    fun editActivity(id: Long, request: PublishActivityRequestBean): Observable<ActivitiesBean> =
            mClient.editActivity(id, request).onMain()

    fun getActivity(id: Long): Observable<ActivitiesBean> = mClient.getActivity(id).onMain()

    /**
     * The client's Object replies surface as Any, with no bean to read.
     */
    fun deleteActivity(id: Long): Observable<Any> = mClient.deleteActivity(id).onMain()

    fun intrestActivity(id: Long): Observable<Any> = mClient.intrestActivity(id).onMain()

    fun cancelIntrestActivity(id: Long): Observable<Any> = mClient.cancelIntrestActivity(id).onMain()
}
