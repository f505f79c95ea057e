/* Stand-in for the promotion server (the server is not rebuilt here): a small Thrift server on loopback that answers the five promotion calls from their own arguments. */
package com.bririlor.promotion.server;

import java.net.InetSocketAddress;
import java.util.ArrayList;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;
import org.apache.thrift.TProcessor;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TMessageType;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolFactory;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.server.TNonblockingServer;
import org.apache.thrift.transport.TNonblockingServerSocket;
import org.apache.thrift.transport.TTransportException;

import com.bririlor.promotion.sdk.thrift.model.AdInfo;
import com.bririlor.promotion.sdk.thrift.model.AdInfoResponse;
import com.bririlor.promotion.sdk.thrift.model.ErrorCode;
import com.bririlor.promotion.sdk.thrift.model.MoreAdInfo;
import com.bririlor.promotion.sdk.thrift.model.MoreAdResponse;
import com.bririlor.promotion.sdk.thrift.model.PromotionAd;
import com.bririlor.promotion.sdk.thrift.model.PromotionResponse;
import com.bririlor.promotion.sdk.thrift.model.RecommendApp;
import com.bririlor.promotion.sdk.thrift.model.Recommendation;
import com.bririlor.promotion.thrift.GetInProductShareUrlArgs;
import com.bririlor.promotion.thrift.GetPromotionInfoResult;
import com.bririlor.promotion.thrift.PromotionInfo;
import com.bririlor.promotion.thrift.ShareUrl;

/**
 * A TNonblockingServer (framed transport, the given protocol) on 127.0.0.1, served on a daemon
 * thread. Every reply has errCode SUCCESS, errMsg appId + "/" + appKey, and data made from
 * shareSource, shareType and appId; an unknown call gets an UNKNOWN_METHOD exception.
 */
public class PromoServerStandIn {

    private static final TStruct RESULT_DESC = new TStruct("result");
    private static final TField SUCCESS_DESC = new TField("success", TType.STRUCT, (short) 0);

    private final int port;
    private final TProtocolFactory protocolFactory;
    private TNonblockingServerSocket socket;
    private TNonblockingServer server;
    private Thread thread;

    /**
     * port 0 picks any free port; getPort tells which after start.
     */
    public PromoServerStandIn(int port, TProtocolFactory protocolFactory) {
        this.port = port;
        this.protocolFactory = protocolFactory;
    }

    /**
     * Returns once the server is serving, or throws if it has not within 10 seconds.
     */
    public void start() throws TTransportException, InterruptedException {
        socket = new TNonblockingServerSocket(new InetSocketAddress("127.0.0.1", port));
        server = new TNonblockingServer(new TNonblockingServer.Args(socket)
                .processor(new Processor()).protocolFactory(protocolFactory));
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                server.serve();
            }
        }, "PromoServerStandIn");
        thread.setDaemon(true);
        thread.start();
        long deadline = System.currentTimeMillis() + 10000;
        while (!server.isServing()) {
            if (!thread.isAlive() || System.currentTimeMillis() > deadline) {
                stop();
                throw new IllegalStateException("The promotion server stand-in did not start");
            }
            Thread.sleep(10);
        }
    }

    public int getPort() {
        return socket == null ? port : socket.getPort();
    }

    /**
     * Stops serving and waits for the serving thread, which closes the socket, to end.
     */
    public void stop() {
        if (server == null) {
            return;
        }
        server.stop();
        try {
            thread.join(10000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        socket.close();
    }

    /**
     * Reads one call and writes its reply: message name and seqid as called, type REPLY, and a
     * result struct whose field 0 (success) is the answer.
     */
    private static class Processor implements TProcessor {

        @Override
        public boolean process(TProtocol in, TProtocol out) throws TException {
            TMessage call = in.readMessageBegin();
            GetInProductShareUrlArgs args = new GetInProductShareUrlArgs();
            args.read(in);
            in.readMessageEnd();

            TMessage reply = new TMessage(call.name, TMessageType.REPLY, call.seqid);
            String errMsg = args.appId + "/" + args.appKey;
            if ("GetPromotionInfo".equals(call.name)) {
                out.writeMessageBegin(reply);
                new GetPromotionInfoResult(promotionInfo(args, errMsg)).write(out);
            } else if ("GetInProductShareUrl".equals(call.name)) {
                ShareUrl answer = new ShareUrl();
                answer.errCode = ErrorCode.SUCCESS;
                answer.errMsg = errMsg;
                answer.data = args.shareSource + "?type=" + args.shareType;
                beginResult(out, reply);
                answer.write(out);
                endResult(out);
            } else if ("GetPreviewAdsInfo".equals(call.name)) {
                AdInfoResponse answer = new AdInfoResponse();
                answer.errCode = ErrorCode.SUCCESS;
                answer.errMsg = errMsg;
                answer.data = new AdInfo();
                answer.data.topAdImg = args.shareSource + "/top.png";
                answer.data.topAdUrl = args.shareSource + "/top?app=" + args.appId;
                answer.data.bottomAdImg = args.shareSource + "/bottom.png";
                answer.data.bottomAdUrl = args.shareSource + "/bottom?app=" + args.appId;
                beginResult(out, reply);
                answer.write(out);
                endResult(out);
            } else if ("GetMorePromotionAdsInfo".equals(call.name)) {
                MoreAdResponse answer = new MoreAdResponse();
                answer.errCode = ErrorCode.SUCCESS;
                answer.errMsg = errMsg;
                answer.data = new MoreAdInfo();
                answer.data.moreAdImg = args.shareSource + "/more.png";
                answer.data.moreAdUrl = args.shareSource + "/more?app=" + args.appId;
                beginResult(out, reply);
                answer.write(out);
                endResult(out);
            } else if ("GetPopupPromoteInfo".equals(call.name)) {
                PromotionResponse answer = new PromotionResponse();
                answer.errCode = ErrorCode.SUCCESS;
                answer.errMsg = errMsg;
                answer.data = new PromotionAd();
                answer.data.packageName = args.appId;
                answer.data.clickUrl = args.shareSource;
                answer.data.mustClick = args.shareType != 0;
                answer.data.imgUrl = args.shareSource + "/popup.png";
                answer.data.text = args.appKey;
                beginResult(out, reply);
                answer.write(out);
                endResult(out);
            } else {
                out.writeMessageBegin(new TMessage(call.name, TMessageType.EXCEPTION, call.seqid));
                new TApplicationException(TApplicationException.UNKNOWN_METHOD,
                        "Invalid method name: '" + call.name + "'").write(out);
            }
            out.writeMessageEnd();
            out.getTransport().flush();
            return true;
        }

        private static PromotionInfo promotionInfo(GetInProductShareUrlArgs args, String errMsg) {
            RecommendApp app = new RecommendApp();
            app.packageName = args.appId;
            app.appName = args.shareSource;
            PromotionInfo info = new PromotionInfo();
            info.errCode = ErrorCode.SUCCESS;
            info.errMsg = errMsg;
            info.data = new Recommendation();
            info.data.storeUrl = args.shareSource;
            info.data.iconUrlPrefix = args.appKey;
            info.data.apps = new ArrayList<RecommendApp>();
            info.data.apps.add(app);
            return info;
        }

        private static void beginResult(TProtocol out, TMessage reply) throws TException {
            out.writeMessageBegin(reply);
            out.writeStructBegin(RESULT_DESC);
            out.writeFieldBegin(SUCCESS_DESC);
        }

        private static void endResult(TProtocol out) throws TException {
            out.writeFieldEnd();
            out.writeFieldStop();
            out.writeStructEnd();
        }
    }
}
