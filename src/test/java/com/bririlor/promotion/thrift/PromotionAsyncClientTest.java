/*
 * Exercises the generated Thrift promotion client. One test makes the five async calls against
 * PromoServerStandIn on a local port, and one shows that a client runs a single call at a time.
 * The others feed hand-written replies through a memory buffer to the sync client's receive
 * methods, and check that results survive Thrift and Java serialization and compare consistently.
 * Async results reach the test thread through one queue filled by the shared callback.
 */
package com.bririlor.promotion.thrift;

import static org.junit.Assert.*;

import java.io.*;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.concurrent.*;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.async.AsyncMethodCallback;
import org.apache.thrift.async.TAsyncClientManager;
import org.apache.thrift.protocol.*;
import org.apache.thrift.transport.TMemoryBuffer;
import org.apache.thrift.transport.TNonblockingSocket;
import org.junit.Test;

import com.bririlor.promotion.sdk.thrift.model.*;
import com.bririlor.promotion.server.PromoServerStandIn;

public class PromotionAsyncClientTest {

    /**
     * Holds each completed call or error in the order the callbacks fire.
     */
    private final BlockingQueue<Object> done = new LinkedBlockingQueue<Object>();
    private final AsyncMethodCallback<Object> cb = new AsyncMethodCallback<Object>() {
        public void onComplete(Object call) { done.add(call); }
        public void onError(Exception e) { done.add(e); }
    };

    /**
     * Waits up to 5 s for a callback and rethrows an error, so a failed call fails the test with
     * its own exception.
     */
    private Object next() throws Exception {
        Object o = done.poll(5, TimeUnit.SECONDS);
        assertNotNull("no callback", o);
        if (o instanceof Exception) throw (Exception) o;
        return o;
    }

    // The five calls in turn on one client against the server stand-in.
    @Test
    public void fiveCallsAgainstServerStandIn() throws Exception {
        TProtocolFactory pf = new TBinaryProtocol.Factory();
        // Port 0 lets the system choose a free port, which getPort then reports to the client.
        PromoServerStandIn server = new PromoServerStandIn(0, pf);
        server.start();
        TAsyncClientManager manager = new TAsyncClientManager();
        try {
            // The factory returns the client interface, so the result is cast to reach the call
            // methods.
            PromotionAsyncClient c = (PromotionAsyncClient) new PromotionAsyncClientFactory(manager, pf)
                    .getAsyncClient(new TNonblockingSocket("127.0.0.1", server.getPort()));

            c.getInProductShareUrl("id", "key", (short) 2, "http://s", cb);
            // The callback receives the call object, and getResult decodes the reply from it.
            ShareUrl share = ((GetInProductShareUrlCall) next()).getResult();
            // The expected text shows the reply echoes id/key as the message and adds the type to
            // the given address.
            assertEquals("SUCCESS id/key http://s?type=2", share.errCode + " " + share.errMsg + " " + share.data);

            c.getPromotionInfo("id", "key", (short) 0, "http://store", cb);
            Recommendation rec = ((GetPromotionInfoCall) next()).getResult().data;
            assertEquals("http://store key id", rec.storeUrl + " " + rec.iconUrlPrefix + " " + rec.apps.get(0).packageName);

            c.getPreviewAdsInfo("id", "key", (short) 0, "http://ad", cb);
            assertEquals("http://ad/top?app=id", ((GetPreviewAdsInfoCall) next()).getResult().data.topAdUrl);

            c.getMorePromotionAdsInfo("id", "key", (short) 0, "http://m", cb);
            assertEquals("http://m/more?app=id", ((GetMorePromotionAdsInfoCall) next()).getResult().data.moreAdUrl);

            c.getPopupPromoteInfo("pkg", "text", (short) 1, "http://p", cb);
            PromotionAd ad = ((GetPopupPromoteInfoCall) next()).getResult().data;
            assertEquals("pkg http://p text", ad.packageName + " " + ad.clickUrl + " " + ad.text);
            assertTrue(ad.mustClick);
        } finally {
            // Stopping the manager ends its selector thread; the server is stopped even when an
            // assertion fails.
            manager.stop();
            server.stop();
        }
    }

    // A peer that never answers keeps the first call running.
    @Test
    public void secondCallWhileOneRunsIsRefused() throws Exception {
        TAsyncClientManager manager = new TAsyncClientManager();
        // The socket accepts connections but never reads or replies, so the first call stays
        // pending.
        try (ServerSocket silent = new ServerSocket(0)) {
            PromotionAsyncClient c = new PromotionAsyncClientFactory(manager, new TBinaryProtocol.Factory())
                    .newPromotionAsyncClient(new TNonblockingSocket("127.0.0.1", silent.getLocalPort()));
            c.getPromotionInfo("id", "key", (short) 0, "s", cb);
            // A Thrift async client allows only one call at a time. A second call fails with
            // IllegalStateException, and the message names the class of the call still running.
            String refused = assertThrows(IllegalStateException.class,
                    () -> c.getPreviewAdsInfo("id", "key", (short) 0, "s", cb)).getMessage();
            // still busy with the first call: not failed, not replaced
            assertTrue(refused, refused.endsWith("another method: " + GetPromotionInfoCall.class.getName()));
        } finally {
            manager.stop();
        }
    }

    // Exception reply, reply without success, cut-off reply.
    @Test
    public void failedRepliesThrowTApplicationException() throws Exception {
        // The buffer is both written and read, so each receive reads back what was just written.
        // It grows past its initial 64 bytes as needed.
        TProtocol p = new TBinaryProtocol(new TMemoryBuffer(64));
        // An EXCEPTION message makes receive decode a TApplicationException and throw it with its
        // type and message.
        p.writeMessageBegin(new TMessage("GetPromotionInfo", TMessageType.EXCEPTION, 0));
        new TApplicationException(TApplicationException.INTERNAL_ERROR, "boom").write(p);
        p.writeMessageEnd();
        TApplicationException e = receive(p, true);
        assertEquals(TApplicationException.INTERNAL_ERROR, e.getType());
        assertEquals("boom", e.getMessage());

        // A result struct with no success field is only a stop marker, so it decodes as either
        // result type and yields MISSING_RESULT for both receive methods.
        for (boolean info : new boolean[] {true, false}) {
            p.writeMessageBegin(new TMessage("m", TMessageType.REPLY, 0));
            new GetPromotionInfoResult().write(p);
            p.writeMessageEnd();
            assertEquals(TApplicationException.MISSING_RESULT, receive(p, info).getType());
        }

        // This reply ends inside the success field header, and the client must report that as
        // PROTOCOL_ERROR.
        p.writeMessageBegin(new TMessage("m", TMessageType.REPLY, 0));
        p.writeStructBegin(new TStruct("r"));
        p.writeFieldBegin(new TField("success", TType.STRUCT, (short) 0));
        assertEquals(TApplicationException.PROTOCOL_ERROR, receive(p, false).getType());
    }

    /**
     * The client uses p both for input and for output, but only its receive side is exercised
     * here.
     */
    private static TApplicationException receive(TProtocol p, boolean info) {
        PromoServiceClient c = new PromoServiceClient(p);
        return assertThrows(TApplicationException.class, () -> {
            if (info) c.receivePromotionInfo(); else c.receiveInProductShareUrl();
        });
    }

    @Test
    public void promotionInfoResultRoundTripsEqualityAndOrder() throws Exception {
        // Round trip through the compact protocol must give an equal result.
        GetPromotionInfoResult r = new GetPromotionInfoResult(info("a", "s"));
        TMemoryBuffer buf = new TMemoryBuffer(64);
        r.write(new TCompactProtocol(buf));
        GetPromotionInfoResult back = new GetPromotionInfoResult();
        back.read(new TCompactProtocol(buf));
        assertEquals(r, back);

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(r);
        }
        // Java serialization must restore an equal result as well.
        assertEquals(r, new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject());

        GetPromotionInfoResult unset = new GetPromotionInfoResult();
        assertEquals(unset, new GetPromotionInfoResult());
        assertNotEquals(r, unset);
        assertNotEquals(r, new GetPromotionInfoResult(info("b", "s")));
        assertNotEquals(r, new GetPromotionInfoResult(info("a", "t")));

        // Thrift's compareTo checks whether a field is set before comparing values, so an unset
        // result sorts first. Two set results then order by errMsg, so "a" sorts before "b".
        assertTrue(unset.compareTo(r) < 0);
        assertTrue(r.compareTo(new GetPromotionInfoResult(info("b", "s"))) < 0);
    }

    /**
     * Builds a successful PromotionInfo with one empty RecommendApp. Only errMsg and storeUrl vary
     * between instances.
     */
    private static PromotionInfo info(String errMsg, String storeUrl) {
        PromotionInfo i = new PromotionInfo();
        i.errCode = ErrorCode.SUCCESS;
        i.errMsg = errMsg;
        i.data = new Recommendation();
        i.data.storeUrl = storeUrl;
        i.data.apps = Arrays.asList(new RecommendApp());
        return i;
    }
}
