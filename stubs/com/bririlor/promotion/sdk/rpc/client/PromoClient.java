/* Stand-in for the promotion SDK's blocking client (the SDK is not available): there is no server, so each call answers null unless a test has set its answer. */
package com.bririlor.promotion.sdk.rpc.client;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.bririlor.promotion.sdk.thrift.model.AdInfoResponse;
import com.bririlor.promotion.sdk.thrift.model.MoreAdResponse;
import com.bririlor.promotion.sdk.thrift.model.PromotionResponse;
import com.bririlor.promotion.thrift.PromotionInfo;
import com.bririlor.promotion.thrift.ShareUrl;

/**
 * Each call returns the answer last set for its return type, or null. The arguments are ignored.
 */
public final class PromoClient {

    private static final Map<Class<?>, Object> ANSWERS = new ConcurrentHashMap<Class<?>, Object>();

    private PromoClient() {
    }

    /**
     * Stores answer under its own class, replacing any earlier answer of that class.
     */
    public static void setAnswer(Object answer) {
        ANSWERS.put(answer.getClass(), answer);
    }

    public static void clearAnswers() {
        ANSWERS.clear();
    }

    public static AdInfoResponse getAdInfo(String packageName, int clientVersion, String channel) {
        return (AdInfoResponse) ANSWERS.get(AdInfoResponse.class);
    }

    public static PromotionInfo getAppList(String packageName, int clientVersion, String channel) {
        return (PromotionInfo) ANSWERS.get(PromotionInfo.class);
    }

    public static MoreAdResponse getMoreAdInfo(String packageName, int clientVersion,
            String channel) {
        return (MoreAdResponse) ANSWERS.get(MoreAdResponse.class);
    }

    public static ShareUrl getShareUrl(String packageName, int clientVersion, String channel) {
        return (ShareUrl) ANSWERS.get(ShareUrl.class);
    }

    public static PromotionResponse getPromotionInfo(String packageName, int clientVersion,
            String channel) {
        return (PromotionResponse) ANSWERS.get(PromotionResponse.class);
    }
}
