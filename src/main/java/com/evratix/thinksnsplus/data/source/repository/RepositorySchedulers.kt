@file:JvmName("RepositorySchedulers")

package com.evratix.thinksnsplus.data.source.repository

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/** Runs the request on the io scheduler and replies on the main thread, as the repositories do. */
fun <T> Observable<T>.onMain(): Observable<T> = subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
