/*
 * Holds the seven remote service objects passed to its constructor and hands each back through its
 * own getter, so repositories reach every endpoint through one injected object.
 */
package com.evratix.thinksnsplus.data.source.remote;

import com.renvenix.data.api.ApiService;
import com.renvenix.data.api.DiagApiService;

/**
 * The app's remote services in one place; AppComponent hands it to the repositories.
 */
public class RemoteApi {
    private final ApiService apiService;
    private final DiagApiService diagApiService;
    private final OrderClient orderClient;
    private final RegisterClient registerClient;
    private final UserInfoClient userInfoClient;
    private final RankClient rankClient;
    private final TopicClient topicClient;

    /**
     * Stores the references as given, with no null checks; a null passed here comes back from its
     * getter and fails only where the caller uses it.
     */
    public RemoteApi(ApiService apiService, DiagApiService diagApiService, OrderClient orderClient,
                     RegisterClient registerClient, UserInfoClient userInfoClient, RankClient rankClient, TopicClient topicClient) {
        this.apiService = apiService;
        this.diagApiService = diagApiService;
        this.orderClient = orderClient;
        this.registerClient = registerClient;
        this.userInfoClient = userInfoClient;
        this.rankClient = rankClient;
        this.topicClient = topicClient;
    }

    /**
     * Getters return the stored reference itself, so every caller of one getter shares the same
     * service object.
     */
    public ApiService getApiService() {
        return apiService;
    }

    public DiagApiService getDiagApiService() {
        return diagApiService;
    }

    public OrderClient getOrderClient() {
        return orderClient;
    }

    public RegisterClient getRegisterClient() {
        return registerClient;
    }

    public UserInfoClient getUserInfoClient() {
        return userInfoClient;
    }

    public RankClient getRankClient() {
        return rankClient;
    }

    public TopicClient getTopicClient() {
        return topicClient;
    }
}
