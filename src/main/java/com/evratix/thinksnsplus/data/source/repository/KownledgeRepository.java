/*
 * Java wrapper over KownledgeClient that passes each call through the Kotlin onMain extension,
 * imported statically from RepositorySchedulers. Each request runs on the io scheduler once
 * subscribed.
 */
package com.evratix.thinksnsplus.data.source.repository;

import static com.evratix.thinksnsplus.data.source.repository.RepositorySchedulers.onMain;

import com.evratix.thinksnsplus.data.beans.knowledge.KownCategorysBean;
import com.evratix.thinksnsplus.data.beans.knowledge.KownledgeBean;
import com.evratix.thinksnsplus.data.source.remote.KownledgeClient;
import com.evratix.thinksnsplus.data.source.remote.ServiceManager;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

/**
 * Knowledge on the server; replies come on the main thread.
 */
public class KownledgeRepository {

    private final KownledgeClient mClient;

    @Inject
    public KownledgeRepository(ServiceManager serviceManager) {
        mClient = serviceManager.getKownledgeClient();
    }

    public Observable<List<KownCategorysBean>> getKnowledgeCategories() {
        return onMain(mClient.getKnowledgeCategories());
    }

    /**
     * category and keyword may be null to be left out of the request; offset and limit page the
     * list.
     */
    public Observable<List<KownledgeBean>> getKnowledgeList(Long category, String keyword, int offset, int limit) {
        return onMain(mClient.getKnowledgeList(category, keyword, offset, limit));
    }

    /** Buys the knowledge with the user's currency. */
    public Observable<KownledgeBean> buyKnowledge(long id) {
        // The reply is the bought knowledge item.
        return onMain(mClient.buyKnowledge(id));
    }
}
